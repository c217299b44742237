/*
 * Starts the channel's splash activity. Its class is looked up by name at run time, so it need not
 * be present when this code is built. The ClassNotFoundException is left to the caller. The
 * parameters travel in the "channelParams" extra, and INIT_SPLASH_CODE lets the caller's
 * onActivityResult recognize the return.
 */
package com.telmevia.sdk.manager.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class IntentUtils {

    public static final int INIT_SPLASH_CODE = 193;

    public static void startSplashActivity(final Activity activity, String channelParams) throws ClassNotFoundException {
        Log.d("YYH_BASE", "startSplashActivity() called with: " + "activity = [" + activity + "], channelParams = [" + channelParams + "]");
        Class<?> pluginClass = null;
        ClassLoader loader = activity.getClassLoader();
        pluginClass = loader.loadClass("com.telmevia.sdk.channel.ChannelSplashActivity");
        Intent intent = new Intent(activity, pluginClass);
        intent.putExtra("channelParams",channelParams);
        activity.startActivityForResult(intent, INIT_SPLASH_CODE);
    }
}
