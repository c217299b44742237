/*
 * Registers a broadcast receiver bound to a ChannelManager and opens activity web pages. Each
 * construction registers a new ActActivityReceiver on the given context for one custom action.
 * openActPage fills the URL template with the current session token from SessionUtils and the
 * given entry id and type. It then opens WebViewActivity with that URL in the "URL" extra.
 */
package com.telmevia.sdk.manager.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.telmevia.sdk.base.ui.activity.WebViewActivity;
import com.telmevia.sdk.manager.ChannelManager;
import com.telmevia.sdk.manager.receiver.ActActivityReceiver;

public class ActActivityUtils {


    /**
     * Holds three %s slots, filled in order with the token, entryId and entryType.
     */
    public static final String act_url = "https://api.sdkhost.example/view/activityPage/global.html?from=android&token=%s&entryId=%s&entryType=%s";

    public ActActivityUtils(Context context, ChannelManager mChannelManager) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.juefeng.sdk.act.receiver");
        context.registerReceiver(new ActActivityReceiver(mChannelManager), filter);
    }

    public void openActPage(final Activity activity, String entryId, String entryType) {
        String act_url_format = String.format(act_url,
                SessionUtils.getInstance().getYYHToken(), entryId, entryType);
        Log.d("YYH_MANAGER", String.format("打开活动 url = %s", act_url_format));

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("URL", act_url_format);
        activity.startActivity(intent);
    }
}
