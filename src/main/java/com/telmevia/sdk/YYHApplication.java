package com.telmevia.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.lanritra.dangle.ChannelApplication;

public class YYHApplication extends ChannelApplication {
    private static final String TAG = "YYHSDK";
    private Application baseApplicaton;

    public YYHApplication() {
        super(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
