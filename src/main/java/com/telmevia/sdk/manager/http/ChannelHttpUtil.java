/*
 * Sends the channel SDK's HTTP requests through the proxy from ProxyUtils, reading nearly every
 * parameter from the SessionUtils singleton. Init, role-report and second real-name requests name
 * ChannelHttpHandle as receiver, while token-save and logout requests name this object. Login runs
 * saveToken, then refreshSaveToken, which stores the YYH user ID and token in the session and in
 * DataUtils. It then either opens a notice web page and stops, or fills in age, birthday and
 * third-party user ID before secondRealName hands the result to ChannelHttpHandle. senAppId
 * separately posts the game ID to the protocol endpoint and passes the reply to the listener kept
 * in CallBackManager.
 */
package com.telmevia.sdk.manager.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.telmevia.sdk.base.base.CallBackManager;
import com.telmevia.sdk.base.bean.FusionBean;
import com.telmevia.sdk.base.inter.CallYYHApplicationListener;
import com.telmevia.sdk.base.myhttp.ProxyUtils;
import com.telmevia.sdk.base.ui.activity.WebViewActivity;
import com.telmevia.sdk.base.util.Constance;
import com.telmevia.sdk.base.util.DataUtils;
import com.telmevia.sdk.base.util.SecurityUtils;
import com.telmevia.sdk.base.util.SystemUtils;
import com.telmevia.sdk.base.util.YileUtil;
import com.google.gson.Gson;
import com.telmevia.sdk.base.xutils.common.Callback;
import com.telmevia.sdk.base.xutils.http.RequestParams;
import com.telmevia.sdk.base.xutils.x;
import com.telmevia.sdk.manager.ChannelManager;
import com.telmevia.sdk.manager.util.ExtInfoBean;
import com.telmevia.sdk.manager.util.SIMCardInfo;
import com.telmevia.sdk.manager.util.SessionUtils;
import com.telmevia.sdk.manager.util.YYHInitUtil;

import java.util.Map;

public class ChannelHttpUtil {

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the constructor must
     * run on a thread that has one.
     */
    private Handler handler;
    private final Activity context;
    private final ChannelHttpHandle channelHttpHandle;
    private final ChannelManager mChannelManager;

    public ChannelHttpUtil(Activity context, ChannelHttpHandle channelHttpHandle, ChannelManager channelManager) {
        this.context = context;
        this.channelHttpHandle = channelHttpHandle;
        mChannelManager = channelManager;
        handler = new Handler();
    }

    public void init() {
        // Channels starting with "QK" are sent just as "QK" (so "QK123" becomes "QK"); any other
        // channel name is sent whole.
        ProxyUtils.getHttpProxy().init(channelHttpHandle, SessionUtils.getInstance().getYYHAppid(),
                SessionUtils.getInstance().getChannelName().startsWith("QK") ? "QK" : SessionUtils.getInstance().getChannelName());
    }

    public void saveRoleInfo(Map<String, String> map) {
        String level = map.get("level");
        String experience = map.get("experience");
        String roleId = map.get("roleId");
        String roleName = map.get("roleName");
        String serverId = map.get("serverId");
        String serverName = map.get("serverName");
        String attach = map.get("attach");
        // Missing map keys are sent as empty strings, except "type", which is passed as read.
        ProxyUtils.getHttpProxy().saveRoleInfo(channelHttpHandle, SessionUtils.getInstance().getYYHAppid(),
                SessionUtils.getInstance().getChannelName(), SessionUtils.getInstance().getThirdUserId(),
                map.get("type"),
                level == null ? "" : level,
                roleId == null ? "" : roleId,
                roleName == null ? "" : roleName,
                serverId == null ? "" : serverId,
                serverName == null ? "" : serverName,
                experience == null ? "" : experience,
                attach == null ? "" : attach);
    }

    public void saveToken() {
        // The third-party token, channel token, ID card and Base64 extra info all come from the
        // session or getExtInfo at call time, so login data must be in SessionUtils first.
        ProxyUtils.getHttpProxy().saveToken(this, SessionUtils.getInstance().getThirdToken(),
                SessionUtils.getInstance().getUserName(), SessionUtils.getInstance().getChannelName(),
                SessionUtils.getInstance().getYYHAppid(), SessionUtils.getInstance().getThirdAppid(),
                SystemUtils.getDeviceInfo(), SessionUtils.getInstance().getThirdUserId(),
                SessionUtils.getInstance().getChannelToken(), SessionUtils.getInstance().getUserIdCard(),
                getExtInfo(), SessionUtils.getInstance().getPi(), SessionUtils.getInstance().getRemark());
    }

    /**
     * 隐私协议判断
     */
    public void senAppId(Context context, CallYYHApplicationListener apllicationListener) {
        //设置监听回调
        CallBackManager.getInstance().setCallYYHApplicationListener(apllicationListener);

        // The listener is registered before the request, because both result paths look it up from
        // CallBackManager. The game ID comes from the manifest meta-data "YYH_APPID".
        RequestParams params = new RequestParams("https://api.game-sdk.example/api/protocol/gameProtocol");
        params.addBodyParameter("jfGameId", SystemUtils.getMetaData("YYH_APPID", context));
        // The post is asynchronous. Success goes to endInitMsg and a network error reports a fixed
        // failure message. Cancel and finish do nothing.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                endInitMsg(s);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                CallBackManager.getInstance().getCallAppIDListener().onCallBackAppIdEr("隐私权限请求失败");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    public void endInitMsg(String msg) {
        // Replies of three characters or fewer count as an error code and go to onCallBackAppIdEr;
        // for example "0" is an error and a JSON body is passed on as the protocol. Only the
        // success path catches exceptions thrown by the listener.
        if (msg.length() > 3) {
            try {
                CallBackManager.getInstance().getCallAppIDListener().onCallBackAppIdEnd(msg);
            } catch (Exception e) {
                Log.d("Exception", "隐私协议错误");
            }
        } else {
            Log.d("权限", msg);
            CallBackManager.getInstance().getCallAppIDListener().onCallBackAppIdEr(msg);
        }
    }

    public void refreshSaveToken(FusionBean bean) {
        // Code "1" means the token was accepted; any other code fails login with the server
        // message.
        if ("1".equals(bean.getCode())) {
            // String.valueOf turns a null data value into the text "null". ID and token are kept
            // in the session and also persisted through DataUtils.
            SessionUtils.getInstance().setYYHUserId(String.valueOf(bean.getData()));
            SessionUtils.getInstance().setYYHToken(bean.getToken());
            DataUtils.putYYHToken(bean.getToken());
            DataUtils.putYYHUserId(String.valueOf(bean.getData()));

            // In login switch mode, a web page gets the YYH token and channel ID as query values.
            // The return skips the age, third-party ID and second real-name steps, and no login
            // callback fires on this path.
            if (YYHInitUtil.switchType_login.equals(SessionUtils.getInstance().getSwitchType())) {
                String url = String.format("%s?appType=android&token=%s&appInfo=%s",
                        Constance.transferNotice_afterLogin,
                        SessionUtils.getInstance().getYYHToken(),
                        SessionUtils.getInstance().getChannelId());
                WebViewActivity.createWebViewActivity(context, url);
                return;
            }

            // The server age is used only when the session has none (zero or less) and the server
            // gives a positive age. Birthday is derived from that age only if none is stored.
            if (SessionUtils.getInstance().getAge() <= 0 && bean.getRealNameInfo().getAge() > 0) {
                SessionUtils.getInstance().setAge(bean.getRealNameInfo().getAge());
                if (SessionUtils.getInstance().getBirthday() == null || SessionUtils.getInstance().getBirthday().length() == 0) {
                    SessionUtils.getInstance().setBirthday(YileUtil.getBirthdayByAge(bean.getRealNameInfo().getAge()));
                }

            }
            // A non-empty third-party ID from the server replaces the session one, is persisted,
            // and is pushed to the channel through syncUserId.
            if (bean.getRealNameInfo().getThirdUserId() != null && !"".equals(bean.getRealNameInfo().getThirdUserId())) {
                String thirdUserId = bean.getRealNameInfo().getThirdUserId();
                SessionUtils.getInstance().setThirdUserId(thirdUserId);
                DataUtils.putThirdUserId(thirdUserId);
                mChannelManager.getChannelInterface().syncUserId(thirdUserId);
            }
            // Runs last because its parameters read the third-party ID from the session, which the
            // steps above may have just updated.
            secondRealName();
        } else {
            mChannelManager.getCallback().onLoginFail(bean.getMsg());
        }
    }

    public void refreshErrorSaveToken(Integer code, String msg) {
        // The error is only shown as a short toast.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Logout outcomes are not acted on.
     */
    public void refreshErrorLogout(Integer code, String msg) {
    }

    public void refreshLogout(FusionBean bean) {
    }

    public void exitGame() {
        // Every field is Base64-encoded, including the current time in milliseconds, so each
        // logout request carries a fresh timestamp.
        ProxyUtils.getHttpProxy().logout(this, SecurityUtils.encodeBase64String(
                SessionUtils.getInstance().getYYHToken()), SecurityUtils.encodeBase64String("5"),
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getChannelName()),
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getYYHAppid()),
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdAppid()),
                SecurityUtils.encodeBase64String(String.valueOf(System.currentTimeMillis())),
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdUserId()));
    }

    private void secondRealName() {
        // The reply goes to ChannelHttpHandle, whose second real-name handler finishes login with
        // the age gate.
        ProxyUtils.getHttpProxy().secondRealname(channelHttpHandle, SessionUtils.getInstance().getThirdToken(),
                SessionUtils.getInstance().getThirdUserId(), SessionUtils.getInstance().getChannelName(),
                SessionUtils.getInstance().getYYHAppid(), SessionUtils.getInstance().getThirdAppid(),
                SystemUtils.getDeviceInfo(), SessionUtils.getInstance().getThirdUserId());
    }

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            saveToken();
        }
    };

    private String getExtInfo() {
        ExtInfoBean bean = new ExtInfoBean();
        // The phone number is read from the SIM only when a mobile config is stored; otherwise it
        // is sent empty. The bean is turned into JSON and then Base64 for the token request.
        if (TextUtils.isEmpty(DataUtils.getMobileConfig())) {
            bean.setMobile("");
        } else {
            bean.setMobile(new SIMCardInfo(context).getNativePhoneNumber());
        }
        bean.setMd5Sign(SystemUtils.getPackageSign());
        bean.setPackageName(x.app().getPackageName());
        Gson gson = new Gson();
        return SecurityUtils.encodeBase64String(gson.toJson(bean));
    }
}
