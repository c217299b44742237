/*
 * Application class that runs the QuickSDK parent's lifecycle callbacks first, then hands the same
 * application instance to the YYH SDK singleton for creation, base-context attachment and
 * configuration changes.
 */
package com.lanritra.dangle;

import android.content.Context;
import android.content.res.Configuration;

import com.quicksdk.QuickSdkApplication;
import com.telmevia.sdk.YYHChannelFactory;
import com.telmevia.sdk.YYHSDK;
import com.telmevia.sdk.base.xutils.x;

public class ChannelApplication extends QuickSdkApplication {
    public ChannelApplication() {}

    @Override
    public void onCreate() {
        super.onCreate();
        YYHSDK.getInstance().appOnCreate(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This setup sits in attachBaseContext, which Android calls before onCreate, so the xutils
        // init and channel registration happen before the SDK's appOnCreate.
        x.Ext.init(this);
        YYHChannelFactory.getInstance().register(this);
        YYHSDK.getInstance().appAttachBaseContext(this,base);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YYHSDK.getInstance().onConfigurationChanged(this,newConfig);
    }

    // The argument is ignored; the parent is always constructed with 0.
    public ChannelApplication(int ignored) {
        super(0);
    }
}
