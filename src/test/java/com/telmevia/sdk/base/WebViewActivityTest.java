/*
 * Opens WebViewActivity through its static factory, then checks that it loads the URL carried by
 * the intent and that its close button finishes it.
 */
package com.telmevia.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.telmevia.sdk.base.ui.activity.WebViewActivity;
import com.telmevia.sdk.manager.util.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheGivenUrlAndCloses() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.createWebViewActivity(caller, "https://page.example/notice.html");
        // The factory only starts an intent from the caller; Robolectric does not launch it, so
        // the activity is built from that intent.
        Intent intent = shadowOf(caller).getNextStartedActivity();

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(ResourceUtils.getId(activity, "sdk_webview_activity"));
        // The WebView shadow records the last URL passed to loadUrl.
        assertEquals("https://page.example/notice.html", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(ResourceUtils.getId(activity, "yyh_sdk_img_close")).performClick();
        assertTrue(activity.isFinishing());
    }
}
