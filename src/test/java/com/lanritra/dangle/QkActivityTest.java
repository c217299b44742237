/*
 * Robolectric test of the launcher. Right after setup, QkActivity has started nothing. Once the
 * main looper has idled for QuickSdkSplashActivity.SPLASH_MILLIS, it has started GameActivity by
 * explicit component and is finishing.
 */
package com.lanritra.dangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quicksdk.QuickSdkSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QkActivityTest {

    @Test
    public void splashEndStartsTheGameActivityAndFinishes() {
        QkActivity activity = Robolectric.buildActivity(QkActivity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Idling the paused main looper advances its clock, so delayed posts up to the splash
        // length run at once without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lanritra.dangle", started.getComponent().getPackageName());
        assertEquals("com.lanritra.dangle.example.GameActivity", started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
