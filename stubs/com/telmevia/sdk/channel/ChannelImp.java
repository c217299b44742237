/*
 * Stand-in for the channel (the store's sign-in and billing SDK), the class that CLASS_MAIN names.
 * Sign-in answers with the account put in `account` (as the store's login screen would), or fails
 * when none is set; billing answers unpaid unless a test's own call to setPaid(true) says
 * otherwise.
 */
package com.telmevia.sdk.channel;

import android.app.Activity;
import android.util.Log;

import com.telmevia.sdk.base.base.ChannelBaseProxy;
import com.telmevia.sdk.base.bean.ChannelLoginResult;
import com.telmevia.sdk.base.bean.ChannelPayBean;
import com.telmevia.sdk.base.bean.ChannelPayResult;

import java.util.Map;

public class ChannelImp extends ChannelBaseProxy {

    public static final String THIRD_TYPE = "yxgame";
    private static final String TAG = "YYH_CHANNEL";

    /**
     * The account the store's login screen would give.
     */
    public static ChannelLoginResult account;

    private static boolean paid;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    @Override
    public void init(Activity activity, Map<String, String> map) {
        super.init(activity, map);
        appId = map.get("appId");
        Log.d(TAG, "init " + map);
        if (appId == null || appId.isEmpty()) {
            mCallback2Manager.onInitFail("渠道参数缺少 appId");
        } else {
            mCallback2Manager.onInitSuccess(appId);
        }
    }

    @Override
    public String getThirdType() {
        return THIRD_TYPE;
    }

    @Override
    public void doLogin(Activity activity) {
        Log.d(TAG, "doLogin");
        if (account == null) {
            mCallback2Manager.onLoginFail("未登录渠道账号");
        } else {
            mCallback2Manager.onLoginSuccess(account);
        }
    }

    @Override
    public void switchAccount(Activity activity) {
        Log.d(TAG, "switchAccount");
        if (account == null) {
            mCallback2Manager.onLoginFail("未登录渠道账号");
        } else {
            mCallback2Manager.onSwitchAccount(account);
        }
    }

    @Override
    public void showPay(Activity activity, ChannelPayBean payBean) {
        Log.d(TAG, "showPay " + mGson.toJson(payBean));
        channelPayBean = payBean;
        if (paid) {
            mCallback2Manager.onPaySuccess(new ChannelPayResult().setOrderId(payBean.getYYHOrderId())
                    .setRoleId(payBean.getRoleId()).setServiceId(payBean.getServiceId())
                    .setGoodName(payBean.getGoodName()).setGoodDesc(payBean.getGoodDesc()));
        } else {
            mCallback2Manager.onPayFailure("0", "未支付");
        }
    }

    @Override
    public void logoutLogin() {
        mCallback2Manager.onLogout();
    }

    @Override
    public void exitLogin(Activity activity) {
        mCallback2Manager.onExit();
    }
}
