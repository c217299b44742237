/*
 * Opens the SDK's two activities under Robolectric. The splash screen must request landscape, show
 * a picture wider than it is tall, and call CallBackManager's activity callback only after one
 * second, then finish. InitdataActivity must simply open without finishing. The splash timing is
 * checked by moving the main looper's clock forward in two 500 ms steps.
 */
package com.telmevia.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.telmevia.sdk.InitdataActivity;
import com.telmevia.sdk.base.base.CallBackManager;
import com.telmevia.sdk.manager.ui.activity.SplashActivity;
import com.telmevia.sdk.manager.util.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void splashShowsTheLandscapePictureThenTellsTheSdk() {
        // A one-element array lets the lambda flip a flag, since a captured local variable must
        // stay effectively final.
        final boolean[] told = {false};
        CallBackManager.getInstance().setActivityCallBack(() -> told[0] = true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, splash.getRequestedOrientation());
        ImageView picture = splash.findViewById(ResourceUtils.getId(splash, "yyh_sdk_splash"));
        Bitmap bitmap = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // Width greater than height is the landscape test, so a portrait image fails here.
        assertTrue(bitmap.getWidth() > bitmap.getHeight());

        // At 500 ms the callback must not have run yet, which shows it is not called at creation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(told[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // SplashTime in all
        // After 1000 ms in all, the callback has run and the splash is finishing.
        assertTrue(told[0]);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void initdataActivityOpens() {
        // Only proves that the activity does not finish itself during setup.
        assertFalse(Robolectric.buildActivity(InitdataActivity.class).setup().get().isFinishing());
    }
}
