/*
 * Contract for a channel implementation. setCallback supplies where results go, and init receives
 * the activity and a string map of settings. Lifecycle, login, logout, pay, floating-view,
 * role-sync and activity-result calls are then forwarded to it. ChannelBaseProxy gives every
 * method a default body.
 */
package com.telmevia.sdk.base.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.telmevia.sdk.base.bean.ChannelPayBean;
import com.telmevia.sdk.base.bean.ChannelRoleInfo;
import com.telmevia.sdk.base.inter.ICallBack2Manager;

import java.util.Map;

public interface IChannelInterface {

    /**
     * Gives the implementation the callback it reports to; ChannelBaseProxy keeps it in a
     * protected field.
     */
    void setCallback(ICallBack2Manager callback);

    void syncUserId(String uniqueID);//设置唯一识别码

    void init(Activity activity,Map<String,String> map);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    /**
     * 通用型第三方类通信
     */
    void openThirdAct(Object... data);

    /**
     * Returns a type label; ChannelBaseProxy's default is an empty string.
     */
    String getThirdType();

    void doLogin(Activity activity);

    void logoutLogin();

    void exitLogin(Activity activity);

    /**
     * Unlike ChannelBaseManager.showPay, this version also takes the Activity.
     */
    void showPay(Activity activity,ChannelPayBean payBean);

    void removeFloatView();

    void showFloatView(Activity activity);

    void onBackPressed(Activity activity);

    void onConfigurationChanged(Application app, Configuration newConfig);

    void onNewIntent(Activity activity, Intent intent);

    void onWindowFocusChanged(boolean hasFocus);

    void syncInfo(ChannelRoleInfo roleInfo);

    void switchAccount(Activity activity);

    /**
     * activity回调相关
     */
    void onActivityResult(Activity activity,int requestCode, int resultCode, Intent intent);

    void onRequestPermissionsResult(Activity activity,int requestCode, String[] permissions, int[] grantResults);

    void appOnCreate(Application app);

    void appAttachBaseContext(Application app, Context base);
}
