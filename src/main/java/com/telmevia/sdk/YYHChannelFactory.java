/*
 * Keeps one factory for the process, and its register call builds the ChannelManager that every
 * SDK entry point later fetches through getChannelManager. register must run before the first
 * getChannelManager call, because the field stays null until then.
 */
package com.telmevia.sdk;

import android.content.Context;

import com.telmevia.sdk.base.base.ChannelBaseManager;
import com.telmevia.sdk.manager.ChannelManager;

/**
 * Holds the app's one ChannelManager; the game reaches the SDK through getChannelManager.
 */
public class YYHChannelFactory {

    private static YYHChannelFactory instance;

    private Context mContext;
    private ChannelManager mChannelManager;

    public static YYHChannelFactory getInstance() {
        if (instance == null) {
            instance = new YYHChannelFactory();
        }
        return instance;
    }

    /**
     * Creates the manager once for an application; a second call with the same one keeps it.
     */
    public void register(Context context) {
        // The Context is compared by identity, so any different Context object builds a fresh
        // manager and drops the old one.
        if (context != mContext) {
            mContext = context;
            mChannelManager = new ChannelManager(context);
        }
    }

    public ChannelBaseManager getChannelManager() {
        return mChannelManager;
    }
}
