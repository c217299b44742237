/*
 * Callbacks for the SDK lifecycle: init success or failure, login, logout, account switch,
 * payment, exit and cancelled exit. It also covers splash end, an activity-state message with a
 * minors flag, and a request to open the recharge page.
 */
package com.telmevia.sdk.base.inter;

import com.telmevia.sdk.base.bean.ChannelLoginResult;
import com.telmevia.sdk.base.bean.ChannelPayResult;

public interface ICallBack2Juefeng {
    void onChangeActState(String msg, boolean minors);

    void onSplashEnd();

    void onInitSuccess();

    void onInitFail(String msg);

    void onLoginSuccess(ChannelLoginResult channelLoginResult);

    void onLoginFail(String msg);

    void onLogout();

    void onSwitchAccount(ChannelLoginResult channelLoginResult);

    void onPaySuccess(ChannelPayResult channelPayResult);

    void onPayFailure(String code, String msg);

    void onExit();

    void onCancelExit();

    void openRechargePage();


}
