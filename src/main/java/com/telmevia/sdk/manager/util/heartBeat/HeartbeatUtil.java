/*
 * Sends one signed heartbeat request carrying the session's token, channel id, user id, channel
 * name and a timestamp, then handles the reply. Codes 901–903 show a HealthTipDialog wired to the
 * listener given at construction, 908 forces real-name verification, and other codes are ignored.
 * The activity is saved by syncHeartbeatUtil and read by refreshHeartBeat, so the request must be
 * sent before its reply is handled.
 */
package com.telmevia.sdk.manager.util.heartBeat;

import android.app.Activity;

import com.telmevia.sdk.base.bean.BaseResult;
import com.telmevia.sdk.base.myhttp.ProxyUtils;
import com.telmevia.sdk.base.util.SecurityUtils;
import com.google.gson.Gson;
import com.telmevia.sdk.manager.realname.RealNameVerifyUtil;
import com.telmevia.sdk.manager.util.SessionUtils;
import com.telmevia.sdk.manager.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 心跳检测统一管理
 */
public class HeartbeatUtil {
    private static final String TAG = "YYHSDK";
    private HealthTipDialog.HealthTipEvent event;
    private Activity activity;
    public HeartbeatUtil(HealthTipDialog.HealthTipEvent healthTipEvent){
        this.event=healthTipEvent;
    }

    private Gson mGson = new Gson();
    public void syncHeartbeatUtil(Activity mContext) {
        activity=mContext;
        Map<String, String> map = new HashMap<>();
        map.put("token", SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdToken()));
        map.put("appInfo", SecurityUtils.encodeBase64String(SessionUtils.getInstance().getChannelId()));
        map.put("timestamp", SecurityUtils.encodeBase64String(System.currentTimeMillis() + ""));
        map.put("thirdUserId", SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdUserId()));
        map.put("thirdType", SecurityUtils.encodeBase64String(SessionUtils.getInstance().getChannelName()));
        // The timestamp is read from the signed map, so the sent and signed values match; the
        // signature uses buildMysign's fixed suffix.
        ProxyUtils.getHttpProxy().heartBeat(this,
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdToken()),
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getChannelId()),
                map.get("timestamp"),
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdUserId()),
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getChannelName()),
                SignUtil.buildMysign(map));
    }

    public void refreshHeartBeat(BaseResult result) {
        // Codes not listed fall through with no action, including success replies.
        switch (result.getCode()){
            //弹出提示框
            case "903":
            case "902":
            case "901":
                new HealthTipDialog(activity, result.getCode(), result.getMsg())
                        .setCallback(event)
                        .show();
                break;
            //强制实名
            case "908":
                RealNameVerifyUtil.getInstance().forceVerify(activity);
                break;
        }

    }

    /**
     * Network errors are ignored; the next scheduled run of HeartbeatTask sends a new heartbeat.
     */
    public void refreshErrorHeartBeat(Integer code, String msg) {

    }


}
