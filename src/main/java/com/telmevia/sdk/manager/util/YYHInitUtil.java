/*
 * Runs SDK start-up in two stages. YYHInit registers a splash-finish callback that reports the end
 * of the splash and then sends the init request with Base64 appId and thirdType. When the
 * SplashTime config is 0 it fires that callback at once; otherwise it starts SplashActivity. The
 * request's outcome returns through refreshYYHInit or refreshYYHErrorInit, which depend on the
 * context and callback stored by YYHInit, so YYHInit must run first.
 */
package com.telmevia.sdk.manager.util;

import android.content.Context;
import android.content.Intent;

import com.telmevia.sdk.base.base.CallBackManager;
import com.telmevia.sdk.base.bean.YYHInitBean;
import com.telmevia.sdk.base.inter.ICallActitvitListener;
import com.telmevia.sdk.base.myhttp.ProxyUtils;
import com.telmevia.sdk.base.ui.activity.WebViewActivity;
import com.telmevia.sdk.base.util.Constance;
import com.telmevia.sdk.base.util.DataUtils;
import com.telmevia.sdk.base.util.SecurityUtils;
import com.telmevia.sdk.manager.ui.activity.SplashActivity;

public class YYHInitUtil {
	private Context mContext;
	private YYHInitCallback mCallback;

	public void YYHInit(final Context context, final String appId, final String thirdType, final YYHInitCallback callback) {
		mContext = context;
		mCallback = callback;
		// Stored on the shared CallBackManager singleton, so whatever later calls splashFinish()
		// triggers this callback.
		CallBackManager.getInstance().setActivityCallBack(new ICallActitvitListener() {
			@Override
			public void splashFinish() {
				callback.onSplashEnd();//启动页结束
				//-------发起SDK初始化-----------
				ProxyUtils.getHttpProxy().yyhInit(YYHInitUtil.this, SecurityUtils.encodeBase64String(appId), SecurityUtils.encodeBase64String(thirdType));
			}
		});
		if (FileAssetsConfig.getIntConfig(context, "SplashTime") == 0) {
			CallBackManager.getInstance().getActivityCallBack().splashFinish();
		} else {
			mContext.startActivity(new Intent(mContext, SplashActivity.class));
		}
	}

	public void refreshYYHInit(YYHInitBean result) {
		// If the switch flag is on and the type is "init", only the transfer page opens: mobile
		// config is not saved and onFinish is not called on this path.
		if (result.getData().isSwitchFlag() && switchType_init.equals(result.getData().getSwitchType())) {
			//打开初始化中转页
			WebViewActivity.createWebViewActivity(mContext, String.format("%s?appType=android", Constance.transferNotice_init));
		} else {
			DataUtils.setMobileConfig(result.getData().getMobileConfig());
			mCallback.onFinish(result.getData().isSwitchFlag(), result.getData().getSwitchType());
		}
	}

	public void refreshYYHErrorInit(Integer code, String msg) {
		// The code and message are dropped; callers only see a false flag and an empty type.
		mCallback.onFinish(false, "");
	}

	/********************************* 变量常量方法 ***** 以上为请求，以下为方法体 *********************************************/
	/**
	 * 中转页面类型
	 */
	public static final String switchType_init = "init";//初始化
	public static final String switchType_login = "afterLogin";//登录后


	public interface YYHInitCallback {
		void onSplashEnd();//启动页结束

		void onFinish(boolean isSwitchFlag, String switchType);
	}
}
