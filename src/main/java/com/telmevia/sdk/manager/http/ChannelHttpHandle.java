/*
 * Receives the outcomes of the init, role-report and second real-name requests that
 * ChannelHttpUtil sends with this object as the receiver, and turns them into calls on the game
 * callback. The init result is saved in SessionUtils first, and then either an activity is started
 * by intent action or the channel interface is initialised. The second real-name result builds a
 * login result from the session, picking the user ID by channel and app rules. Login succeeds only
 * for users aged 18 or more, sometimes after a forced verification dialog. Role-report results are
 * only logged.
 */
package com.telmevia.sdk.manager.http;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.telmevia.sdk.base.base.IChannelInterface;
import com.telmevia.sdk.base.bean.ChannelLoginResult;
import com.telmevia.sdk.base.bean.FusionBean;
import com.telmevia.sdk.base.bean.InitBean;
import com.telmevia.sdk.base.inter.ICallBack2Juefeng;
import com.google.gson.Gson;
import com.telmevia.sdk.manager.realname.RealNameDialog;
import com.telmevia.sdk.manager.realname.RealNameVerifyUtil;
import com.telmevia.sdk.manager.util.ChannelGameUtils;
import com.telmevia.sdk.manager.util.SessionUtils;
import com.telmevia.sdk.manager.util.heartBeat.HealthTipDialog;
import com.telmevia.sdk.manager.util.heartBeat.HeartbeatTask;

import java.util.Map;

public class ChannelHttpHandle {

    private static final String TAG = "YYHSDK_CHANNELHTTP";

    /**
     * The activity, channel interface and callback are fixed at construction and shared by every
     * result method. callBack receives every init and login outcome.
     */
    private Activity mActivity;
    private IChannelInterface mChannelInterface;
    private ICallBack2Juefeng callBack;

    public ChannelHttpHandle(Activity activity, IChannelInterface iChannelInterface, ICallBack2Juefeng callBack) {
        this.mChannelInterface = iChannelInterface;
        this.mActivity = activity;
        this.callBack = callBack;
    }

    public static final int SPLASH_INIT_REQUEST = 209;//跳闪屏页的Request
    public static final int SPLASH_INIT_RESULT = 210;//跳闪屏页回调到初始化的Result

    /**  刷新渠道配置  */
    public void refreshInit(InitBean bean) {
        Gson gson = new Gson();
        // If the response has no data map, init fails at once. A present map is stored in the
        // session before init, so later session reads see the channel parameters.
        Map<String, String> initData = bean.getData();
        if (initData != null) {
            SessionUtils.getInstance().setInitData(initData);
            skipToChannelSplash(gson.toJson(initData), initData);
        } else callBack.onInitFail("渠道参数有误");
    }

    private void skipToChannelSplash(String initData, Map<String, String> channelMap) {
        // Only the map is used from here on.
        backToInit(channelMap);
    }

    public void backToInit(Map<String, String> channelMap) {
        Log.d("YYH_BASE", "backToInit() called");
        // A map with an "action" key starts an activity with that intent action, and the channel
        // interface's init is not called on this path. Otherwise the whole map goes to the
        // channel's init. channelMap must be non-null; refreshInit checks this before calling.
        if (channelMap.containsKey("action")) {
            Intent intent = new Intent();
            intent.setAction(channelMap.get("action"));
            mActivity.startActivity(intent);
        } else {
            mChannelInterface.init(mActivity, channelMap);
        }
    }

    public void refreshErrorInit(Integer code, String msg) {
        Log.d("YYH_BASE", "refreshErrorInit() called with: code = [" + code + "], msg = [" + msg + "]");
        callBack.onInitFail(msg);
    }

    // 第二次实名制结果处理
    public void refreshSecondRealname(FusionBean bean) {
        ChannelLoginResult data;
        // User ID rule: for channels starting with "QK", the prefix is cut off (for example
        // "QK123" becomes "123") and checked with the app ID. A match gives the third-party ID,
        // and no match gives the YYH ID. App "80655" on channel "huanjuyou" always gets the
        // third-party ID, and every other case gets the YYH ID. Token, age and birthday come from
        // the session in all branches. The channel name must be non-null.
        if (SessionUtils.getInstance().getChannelName().startsWith("QK")) {
            data = new ChannelLoginResult().setToken(SessionUtils.getInstance().getYYHToken())
                    .setAge(SessionUtils.getInstance().getAge())
                    .setBirthday(SessionUtils.getInstance().getBirthday());
            if (ChannelGameUtils.checkOlduserId(SessionUtils.getInstance().getChannelName().substring(2), SessionUtils.getInstance().getYYHAppid())) {
                data.setUserId(SessionUtils.getInstance().getThirdUserId());
            } else {
                data.setUserId(SessionUtils.getInstance().getYYHUserId());
            }
        } else if ("80655".equals(SessionUtils.getInstance().getYYHAppid()) && SessionUtils.getInstance().getChannelName().equals("huanjuyou")) {
            data = new ChannelLoginResult().setUserId(SessionUtils.getInstance().getThirdUserId())
                    .setToken(SessionUtils.getInstance().getYYHToken())
                    .setAge(SessionUtils.getInstance().getAge())
                    .setBirthday(SessionUtils.getInstance().getBirthday());
        } else {
            data = new ChannelLoginResult().setUserId(SessionUtils.getInstance().getYYHUserId())
                    .setToken(SessionUtils.getInstance().getYYHToken())
                    .setAge(SessionUtils.getInstance().getAge())
                    .setBirthday(SessionUtils.getInstance().getBirthday());
        }
        // With code "1", verification runs first and the age is read inside onFinish, after the
        // dialog finishes, not before. Any other code checks the age straight away.
        if ("1".equals(bean.getCode())) {
            ChannelLoginResult loginResult = data;
            RealNameVerifyUtil.getInstance().forceVerify(mActivity, new RealNameDialog.VerifyListener() {
                @Override
                public void onFinish() {
                  //实名信息获取完成，成年用户允许进入游戏
                    if (SessionUtils.getInstance().getAge() >= 18) {
                        callBack.onLoginSuccess(loginResult);
                        // The heartbeat restarts only after a successful adult login. Its exit
                        // event ends the game through onExit.
                        HeartbeatTask.restart(mActivity, new HealthTipDialog.HealthTipEvent() {
                            @Override
                            public void onEvent(int event) {
                                // Only CANCEL_EVENT ends the game; other events are ignored.
                                if (event == HealthTipDialog.CANCEL_EVENT) {
                                    callBack.onExit();
                                }
                            }
                        });
                    } else callBack.onLoginFail("用户未成年");
                }
            });
        } else {
            if (SessionUtils.getInstance().getAge() >= 18) {
                Log.d(TAG, "refreshSecondRealname() called with: bean = [" + data + "]");
                callBack.onLoginSuccess(data);
            } else callBack.onLoginFail("用户未成年");
        }
    }

    public void refreshErrorSecondRealname(Integer code, String msg) {
        // The error code is ignored; the server message becomes the login failure reason.
        callBack.onLoginFail(msg);
    }

    public void refreshErrorSaveRoleInfo(Integer code, String msg) {
        // Role-report failures are only logged and never reach the game callback.
        Log.d("juefeng_manager", String.format("角色上报失败 code = %s, msg = %s", code, msg));
    }

    public void refreshSaveRoleInfo(String msg) {
        // Only a response of "1" is logged as success; any other value is dropped silently.
        if ("1".equals(msg)) {
            Log.d("juefeng_manager", "角色上报成功");
        }
    }
}
