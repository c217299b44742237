/*
 * Shows a new real-name dialog on each call. The one-argument form passes a null listener, which
 * RealNameDialog skips on success.
 */
package com.telmevia.sdk.manager.realname;

import android.app.Activity;

/**
 * 强制实名: shows the real-name dialog.
 */
public class RealNameVerifyUtil {

    private static RealNameVerifyUtil instance;

    public static RealNameVerifyUtil getInstance() {
        if (instance == null) {
            instance = new RealNameVerifyUtil();
        }
        return instance;
    }

    public void forceVerify(Activity activity) {
        forceVerify(activity, null);
    }

    public void forceVerify(Activity activity, RealNameDialog.VerifyListener listener) {
        new RealNameDialog(activity, listener).show();
    }
}
