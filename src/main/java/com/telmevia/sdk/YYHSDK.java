/*
 * Forwards the three Application lifecycle hooks to whatever ChannelManager YYHChannelFactory
 * holds, so the app's Application class needs only one-line calls. Each hook fetches the manager
 * afresh. The factory must therefore be registered before the first hook, or the call fails on a
 * null manager.
 */
package com.telmevia.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The Application's hooks, handed on to the registered ChannelManager.
 */
public class YYHSDK {

    private static YYHSDK instance;

    public static YYHSDK getInstance() {
        if (instance == null) {
            instance = new YYHSDK();
        }
        return instance;
    }

    public void appOnCreate(Application app) {
        YYHChannelFactory.getInstance().getChannelManager().appOnCreate(app);
    }

    public void appAttachBaseContext(Application app, Context base) {
        YYHChannelFactory.getInstance().getChannelManager().appAttachBaseContext(app, base);
    }

    public void onConfigurationChanged(Application app, Configuration newConfig) {
        YYHChannelFactory.getInstance().getChannelManager().onConfigurationChanged(app, newConfig);
    }
}
