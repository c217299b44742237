package com.telmevia.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.lanritra.dangle.ChannelApplication;
import com.telmevia.sdk.base.xutils.x;

public class YYHApplication extends ChannelApplication {
    private static final String TAG = "YYHSDK";
    private Application baseApplicaton;

    public YYHApplication() {
        super(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so ChannelApplication has finished its own setup before
        // YYHSDK sees this app.
        YYHSDK.getInstance().appOnCreate(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // x.Ext.init and channel registration both run before YYHSDK.appAttachBaseContext in this
        // method, so that call sees them already done.
        x.Ext.init(this);
        YYHChannelFactory.getInstance().register(this);
        YYHSDK.getInstance().appAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YYHSDK.getInstance().onConfigurationChanged(this, newConfig);
    }
}
