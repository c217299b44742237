/*
 * Narrower callback set covering init, login, account switch, logout, payment and exit events.
 * Unlike ICallBack2Juefeng, onInitSuccess carries an appId, and there are no splash,
 * activity-state or recharge-page callbacks.
 */
package com.telmevia.sdk.base.inter;

import com.telmevia.sdk.base.bean.ChannelLoginResult;
import com.telmevia.sdk.base.bean.ChannelPayResult;

public interface ICallBack2Manager {
    void onInitSuccess(String appId);
    void onInitFail(String msg);
    void onLoginSuccess(ChannelLoginResult channelLoginResult);
    void onSwitchAccount(ChannelLoginResult channelLoginResult);
    void onLoginFail(String msg);
    void onLogout();
    void onPaySuccess(ChannelPayResult channelPayResult);
    void onPayFailure(String code,String msg);
    void onExit();
    void onCancelExit();
}
