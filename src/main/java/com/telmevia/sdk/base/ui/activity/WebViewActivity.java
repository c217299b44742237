/*
 * Shows a URL in a WebView with JavaScript on. Callers start it through createWebViewActivity,
 * which puts the URL into the "URL" intent extra that onCreate reads back.
 */
package com.telmevia.sdk.base.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telmevia.sdk.manager.util.ResourceUtils;

/**
 * Shows the page given in the extra "URL"; the close view finishes it.
 */
public class WebViewActivity extends Activity {

    public static void createWebViewActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        // Starting an activity from a non-Activity Context, such as the Application, needs a new
        // task, or Android throws when startActivity runs.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "yyh_sdk_webview_activity"));
        WebView webView = findViewById(ResourceUtils.getId(this, "sdk_webview_activity"));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
        findViewById(ResourceUtils.getId(this, "yyh_sdk_img_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
