/*
 * Stand-in for the channel store's SDK Application base class (its SDK is not served by any
 * registry); it adds nothing to android.app.Application.
 */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {

    public QuickSdkApplication() {
    }

    public QuickSdkApplication(int flags) {
    }
}
