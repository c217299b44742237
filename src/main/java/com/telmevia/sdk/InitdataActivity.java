/*
 * Activity with no behaviour of its own; onCreate only calls the superclass.
 */
package com.telmevia.sdk;

import android.app.Activity;
import android.os.Bundle;

public class InitdataActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
