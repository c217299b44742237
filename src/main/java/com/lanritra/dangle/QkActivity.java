/*
 * Splash screen that, when it ends, launches the game activity named in the assets config within
 * this app's own package and then closes itself; its background is white.
 */
package com.lanritra.dangle;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;
import com.telmevia.sdk.base.bean.FileAssetsConfig;

public class QkActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {
        /**
         *从 assets 配置中读取 "actPath"，返回结果为跳转到游戏主界面的完整类名
         */
        String actPath = FileAssetsConfig.getStingConfig(this, "actPath");
        Intent intent = new Intent();
        // If actPath names no activity declared for this package, startActivity throws
        // ActivityNotFoundException.
        intent.setComponent(new ComponentName(getPackage(), actPath));
        startActivity(intent);
        // Finishing keeps Back from returning to the splash.
        finish();
    }
    private String getPackage() {
        String packageName = getApplicationContext().getPackageName();
        System.out.println("当前packageName:  "+packageName);
        return packageName;
    }
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
