/*
 * Application subclass whose only own behaviour is passing 0 to the ChannelApplication superclass
 * constructor.
 */
package com.telmevia.sdk;

import android.app.Application;

import com.lanritra.dangle.ChannelApplication;

public class YYHApplication extends ChannelApplication {
    private static final String TAG = "YYHSDK";
    private Application baseApplicaton;

    public YYHApplication() {
        super(0);
    }
}
