/*
 * Abstract contract that a channel implementation fills in. It covers setup from an activity, app
 * id, app key and callback, and forwarding of activity and application lifecycle events. It also
 * covers login, logout, payment, floating-view, role-sync and token actions. It declares no fields
 * or bodies, so a concrete subclass supplies every method. Unlike IChannelInterface, its init
 * takes separate id and key strings rather than a map, and its showPay takes no Activity.
 */
package com.telmevia.sdk.base.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.telmevia.sdk.base.bean.ChannelPayBean;
import com.telmevia.sdk.base.bean.ChannelRoleInfo;
import com.telmevia.sdk.base.inter.ICallBack2Juefeng;

public abstract class ChannelBaseManager {

    /**
     * Only init receives an ICallBack2Juefeng; no other method here takes a callback, so results
     * must flow through this one.
     */
    public abstract void init(Activity activity, String appID, String appKey, ICallBack2Juefeng icallback);

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onSwitch();

    /**
     * @param data = new Object[]{param1,param2,param3....}
     */
    public abstract void openThirdAct(Object... data);

    /**
     * 开启指定的页面
     */
    public abstract void openActPage(Activity activity,String entryId,String entryType);

    public abstract void doLogin(Activity activity);

    /**
     * Both channelPay and showPay take a ChannelPayBean; this contract does not say how the two
     * differ.
     */
    public abstract void channelPay(ChannelPayBean channelPayBean);

    public abstract void logoutLogin();

    public abstract void exitLogin(Activity activity);

    public abstract void showPay(ChannelPayBean payBean);

    public abstract void removeFloatView();

    public abstract void showFloatView(Activity activity);

    public abstract void onBackPressed(Activity activity);

    public abstract void onConfigurationChanged(Application app, Configuration newConfig);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onWindowFocusChanged(boolean hasFocus);

    public abstract void syncInfo(ChannelRoleInfo channelRoleInfo);

    public abstract void onActivityResult(Activity activity,int requestCode, int resultCode, Intent intent);

    public abstract void onRequestPermissionsResult(Activity activity,int requestCode, String[] permissions, int[] grantResults);

    public abstract void saveToken();

    /**
     * Application-level hooks take the Application first, while the lifecycle hooks above take an
     * Activity.
     */
    public abstract void appOnCreate(Application app);

    public abstract void appAttachBaseContext(Application app, Context base);
}
