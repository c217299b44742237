/*
 * Shows a full-screen splash image for a configured time and then reports that it has finished.
 * onCreate sets up the window and the orientation from the LANDSCAPE setting in the assets config,
 * then inflates the layout. initView picks the asset image that matches the orientation and
 * decodes it through getAssetsDrawable. It then schedules a delayed task that calls splashFinish
 * on the activity callback and closes the activity.
 */
package com.telmevia.sdk.manager.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telmevia.sdk.base.base.CallBackManager;
import com.telmevia.sdk.manager.util.FileAssetsConfig;
import com.telmevia.sdk.manager.util.ResourceUtils;

import java.io.IOException;
import java.io.InputStream;

public class SplashActivity extends Activity {

	ImageView splash_view;
	private String backGroundDrawableName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// A LANDSCAPE value of 0 selects landscape and any other value selects portrait; a config
		// file that cannot be opened also yields 0, which gives landscape.
		if(FileAssetsConfig.getIntConfig(this, "LANDSCAPE") == 0){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		setContentView(ResourceUtils.getLayoutId(SplashActivity.this,"yyh_sdk_activity_splash"));
		
		initView();
	}

	private void initView() {

		splash_view = findViewById(ResourceUtils.getId(SplashActivity.this,"yyh_sdk_splash"));
		
		// Reads the same setting again so that the image matches the orientation chosen in
		// onCreate.
		if(FileAssetsConfig.getIntConfig(this,"LANDSCAPE") == 0){
			backGroundDrawableName ="yyh_auth_background_land.png";
		}else{
			backGroundDrawableName ="yyh_auth_background_port.png";
		}
		
		splash_view.setImageBitmap(getAssetsDrawable(backGroundDrawableName));

		// The delay is the SplashTime setting in milliseconds. The callback runs before finish, so
		// the listener hears about it before the activity goes away.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				
						CallBackManager.getInstance().getActivityCallBack().splashFinish();
						finish();
				
			}
		}, FileAssetsConfig.getIntConfig(SplashActivity.this,"SplashTime"));
	}

	
	/**
	 * Failures are logged, not thrown. If the asset cannot be opened the stream stays null and
	 * decoding returns null, so the view gets no image. The finally block closes the stream only
	 * when it was opened.
	 */
	private Bitmap getAssetsDrawable(String backGroundDrawableName) {
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			
			AssetManager am = getAssets();
			//读取图片流
			try {
				 is = am.open(backGroundDrawableName);
			} catch (IOException e) {
				e.printStackTrace();
			}
			//转换格式为bitmap
			bitmap = BitmapFactory.decodeStream(is);
			System.out.println("bitmap=="+bitmap);
		} catch (Exception e) {
			e.printStackTrace();
			
		}finally{
			if(is != null){
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}
		return bitmap;
	}

}
