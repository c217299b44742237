/*
 * Plays the game's part in the SDK flow. onCreate fetches the registered manager and calls init,
 * with this activity as both host and ICallBack2Juefeng callback. The later calls are chained
 * through callbacks rather than made in a row: doLogin runs only from onInitSuccess, and syncInfo
 * and showPay only from onLoginSuccess. Each step therefore starts only after the previous one
 * reports success. The remaining callbacks only log under the tag GAME.
 */
package com.lanritra.dangle.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.telmevia.sdk.YYHChannelFactory;
import com.telmevia.sdk.base.base.ChannelBaseManager;
import com.telmevia.sdk.base.bean.ChannelLoginResult;
import com.telmevia.sdk.base.bean.ChannelPayBean;
import com.telmevia.sdk.base.bean.ChannelPayResult;
import com.telmevia.sdk.base.bean.ChannelRoleInfo;
import com.telmevia.sdk.base.inter.ICallBack2Juefeng;

/**
 * The game's side, as a game embeds the SDK: the activity that actPath names. It inits the SDK,
 * logs in once init succeeds, then reports its role and asks for a pay.
 */
public class GameActivity extends Activity implements ICallBack2Juefeng {

    public static final String GAME_ID = "81139";
    private static final String TAG = "GAME";

    private ChannelBaseManager sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null unless the Application registered the factory first, so this activity
        // depends on the app's Application having started.
        sdk = YYHChannelFactory.getInstance().getChannelManager();
        sdk.init(this, GAME_ID, "example-app-key", this);
    }

    @Override
    public void onSplashEnd() {
        Log.i(TAG, "onSplashEnd");
    }

    @Override
    public void onInitSuccess() {
        Log.i(TAG, "onInitSuccess");
        sdk.doLogin(this);
    }

    @Override
    public void onInitFail(String msg) {
        Log.i(TAG, "onInitFail " + msg);
    }

    @Override
    public void onLoginSuccess(ChannelLoginResult result) {
        Log.i(TAG, "onLoginSuccess userId=" + result.getUserId() + " age=" + result.getAge());
        // The role is reported before the pay, and the pay bean repeats the same server and role
        // ids.
        sdk.syncInfo(new ChannelRoleInfo().setServiceId("1").setServiceName("一区").setRoleId("role-1")
                .setRoleName("勇者").setLevel("10"));
        // The cp order id carries the current milliseconds, so each run asks for a distinct order.
        sdk.showPay(new ChannelPayBean().setGoodsId("gem60").setGoodName("60 宝石").setGoodDesc("60 颗宝石")
                .setMoney("6.00").setCpOrderId("cp-" + System.currentTimeMillis()).setServiceId("1")
                .setServiceName("一区").setRoleId("role-1").setRoleName("勇者"));
    }

    @Override
    public void onLoginFail(String msg) {
        Log.i(TAG, "onLoginFail " + msg);
    }

    @Override
    public void onLogout() {
        Log.i(TAG, "onLogout");
    }

    @Override
    public void onSwitchAccount(ChannelLoginResult result) {
        Log.i(TAG, "onSwitchAccount " + result.getUserId());
    }

    @Override
    public void onPaySuccess(ChannelPayResult result) {
        Log.i(TAG, "onPaySuccess order=" + result.getOrderId());
    }

    @Override
    public void onPayFailure(String code, String msg) {
        Log.i(TAG, "onPayFailure " + code + " " + msg);
    }

    @Override
    public void onExit() {
        Log.i(TAG, "onExit");
    }

    @Override
    public void onCancelExit() {
        Log.i(TAG, "onCancelExit");
    }

    @Override
    public void openRechargePage() {
        Log.i(TAG, "openRechargePage");
    }

    @Override
    public void onChangeActState(String msg, boolean minors) {
        Log.i(TAG, "onChangeActState " + msg + " " + minors);
    }
}
