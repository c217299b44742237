/*
 * Default IChannelInterface implementation in which nearly every method has an empty body. A
 * channel subclass overrides only the callbacks it needs, and the rest are quiet no-ops. Only two
 * methods store anything: setCallback keeps the manager callback and init keeps the activity. Both
 * go into protected fields that subclasses read later. getThirdType returns an empty string
 * instead of null.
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
import com.google.gson.Gson;

import java.util.Map;

public class ChannelBaseProxy implements IChannelInterface {

    /**
     * Not assigned in this class, so it is null unless a subclass sets it.
     */
    protected String appId;
    /**
     * One Gson instance is created per proxy and is shared by subclass code for JSON conversion.
     */
    protected final Gson mGson = new Gson();
    protected Activity mActivity;
    /**
     * Never assigned here; it stays null until a subclass fills it.
     */
    protected ChannelPayBean channelPayBean;
    /**
     * Null until setCallback runs, so it must be set before a subclass reports through it.
     */
    protected ICallBack2Manager mCallback2Manager;

    @Override
    public void setCallback(ICallBack2Manager mCallback2Manager) {
        this.mCallback2Manager = mCallback2Manager;
    }

    @Override
    public void syncUserId(String userId) {

    }

    @Override
    public void init(Activity activity, Map<String, String> map) {
        // The map is ignored here; an override that needs its entries must read them itself and
        // call super to keep the activity.
        this.mActivity = activity;
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void openThirdAct(Object... data) {

    }

    @Override
    public String getThirdType() {
        // An empty string rather than null, so callers can compare or print it without a null
        // check.
        return "";
    }

    @Override
    public void doLogin(Activity activity) {
    }

    @Override
    public void logoutLogin() {

    }

    @Override
    public void exitLogin(Activity activity) {

    }

    @Override
    public void showPay(Activity activity, ChannelPayBean payBean) {

    }

    @Override
    public void removeFloatView() {

    }

    @Override
    public void showFloatView(Activity activity) {

    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Application app, Configuration newConfig) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void syncInfo(ChannelRoleInfo roleInfo) {

    }

    @Override
    public void switchAccount(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity,int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void appOnCreate(Application app) {

    }

    @Override
    public void appAttachBaseContext(Application app, Context base) {

    }

}
