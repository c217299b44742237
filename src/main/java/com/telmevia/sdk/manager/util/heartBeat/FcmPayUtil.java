/*
 * Drives one payment through server checks before the channel pays. checkFcm sends a signed check
 * request, and refreshCheckFcm branches on the reply code. Code 900 creates the server order,
 * 904–907 show a HealthTipDialog that reports back to onEvent, 908 forces real-name verification,
 * and any other code ends in onPayFailure. On a "1" reply, refreshSaveOrderInfo writes the
 * server's ts, signature and order id into the shared orderInfo bean and passes it to
 * ChannelManager.channelPay.
 */
package com.telmevia.sdk.manager.util.heartBeat;

import android.app.Activity;

import com.telmevia.sdk.base.bean.BaseResult;
import com.telmevia.sdk.base.bean.ChannelPayBean;
import com.telmevia.sdk.base.bean.FusionBean;
import com.telmevia.sdk.base.inter.ICallBack2Juefeng;
import com.telmevia.sdk.base.myhttp.ProxyUtils;
import com.telmevia.sdk.base.util.DataUtils;
import com.telmevia.sdk.base.util.SecurityUtils;
import com.telmevia.sdk.base.util.YileUtil;
import com.google.gson.Gson;
import com.telmevia.sdk.base.xutils.common.util.MD5;
import com.telmevia.sdk.manager.ChannelManager;
import com.telmevia.sdk.manager.realname.RealNameVerifyUtil;
import com.telmevia.sdk.manager.util.SessionUtils;
import com.telmevia.sdk.manager.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付处理
 */
public class FcmPayUtil implements HealthTipDialog.HealthTipEvent {
	private Activity activity;
	private ChannelManager mChannelManager;
	private ChannelPayBean orderInfo;
	private ICallBack2Juefeng mCallback;
	private Gson mGson;

	public FcmPayUtil(Activity activity, ChannelPayBean bean, ICallBack2Juefeng callback, ChannelManager mChannelManager) {
		this.activity = activity;
		orderInfo = bean;
		mGson = new Gson();
		mCallback = callback;
		this.mChannelManager = mChannelManager;
	}



	public void checkFcm() {
		Map<String, String> map = new HashMap<>();
		// The map holds the same Base64 values that are sent, so the signature covers exactly the
		// request fields.
		map.put("token", SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdToken()));
		map.put("appInfo", SecurityUtils.encodeBase64String(SessionUtils.getInstance().getChannelId()));
		map.put("timestamp", SecurityUtils.encodeBase64String(System.currentTimeMillis() + ""));
		map.put("thirdUserId", SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdUserId()));
		map.put("thirdType", SecurityUtils.encodeBase64String(SessionUtils.getInstance().getChannelName()));
		map.put("money", SecurityUtils.encodeBase64String(orderInfo.getMoney()));
		map.put("remark", SecurityUtils.encodeBase64String(orderInfo.getCpOrderId()));
		// The timestamp is taken from the map rather than recomputed, so the sent value and the
		// signed value match.
		ProxyUtils.getHttpProxy().checkFcm(this,
				SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdToken()),
				SecurityUtils.encodeBase64String(SessionUtils.getInstance().getChannelId()),
				map.get("timestamp"),
				SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdUserId()),
				SecurityUtils.encodeBase64String(SessionUtils.getInstance().getChannelName()),
				SecurityUtils.encodeBase64String(orderInfo.getMoney()),
				SecurityUtils.encodeBase64String(orderInfo.getCpOrderId()),
				SignUtil.buildMysign(map));
	}

	public void refreshCheckFcm(BaseResult result) {
		switch (result.getCode()) {
			//成功需要调用服务端下单
			case "900":
				// Only this code moves on to creating the server order; every path that doesn't
				// show a dialog or force verification ends the payment.
				saveOrderInfo();
				break;
			//弹出提示框
			case "904":
			case "905":
			case "906":
			case "907":
				// Registers this object as the listener, so the user's button choice arrives at
				// onEvent.
				new HealthTipDialog(activity, result.getCode(), result.getMsg())
						.setCallback(this)
						.show();
				break;
			//强制实名
			case "908":
				RealNameVerifyUtil.getInstance().forceVerify(activity);
				break;
			default:
				mCallback.onPayFailure(result.getCode(), result.getMsg());
				break;
		}
	}


	public void refreshErrorCheckFcm(Integer code, String msg) {
		mCallback.onPayFailure(String.valueOf(code), msg);
	}


	private void saveOrderInfo() {
		// Spaces are stripped from the goods name and description before encoding; a null name or
		// description throws at replaceAll.
		ProxyUtils.getHttpProxy().saveOrderInfo(this,
				SecurityUtils.encodeBase64String(orderInfo.getCpOrderId()),
				SecurityUtils.encodeBase64String(orderInfo.getRemarkInfo()),
				SecurityUtils.encodeBase64String(orderInfo.getGoodName().replaceAll(" ", "")),
				SecurityUtils.encodeBase64String(orderInfo.getGoodDesc().replaceAll(" ", "")),
				SecurityUtils.encodeBase64String(orderInfo.getServiceId()),
				SecurityUtils.encodeBase64String(orderInfo.getServiceName()),
				SecurityUtils.encodeBase64String(orderInfo.getRoleId()),
				SecurityUtils.encodeBase64String(orderInfo.getRoleName()),
				SecurityUtils.encodeBase64String(SessionUtils.getInstance().getYYHAppid()),
				SecurityUtils.encodeBase64String(SessionUtils.getInstance().getChannelName()),
				SecurityUtils.encodeBase64String(orderInfo.getMoney()),
				SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdAppid()),
				SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdUserId()),
				SecurityUtils.encodeBase64String(YileUtil.getAndroidId()),
				getOtherInfo());
	}

	public void refreshSaveOrderInfo(FusionBean result) {
		// The order-save call counts "1" as success, unlike the "900" used by the check step.
		if ("1".equals(result.getCode())) {
			orderInfo.setChannelOther(result.getThirdData().getTs());
			orderInfo.setSignature(result.getThirdData().getSignature());
			// The server order id is taken as the string form of getData(), and orderInfo is
			// changed in place before it is handed to the channel.
			orderInfo.setYYHOrderId(result.getData().toString());
			mChannelManager.channelPay(orderInfo);
		} else {
			mCallback.onPayFailure(result.getCode(), result.getMsg());
		}
	}

	public void refreshErrorSaveOrderInfo(Integer code, String msg) {
		mCallback.onPayFailure(String.valueOf(code), msg);
	}

	@Override
	public void onEvent(int event) {
		switch (event) {
			case HealthTipDialog.CONFIRM_EVENT:
				// Confirm still ends the payment as a failure with code "-1", while the exit
				// button calls onExit instead.
				mCallback.onPayFailure("-1", "支付失败");
				break;
			case HealthTipDialog.CANCEL_EVENT:
				mCallback.onExit();
				break;
			default:
				break;
		}
	}


	/*****************************************************************************/

	private String getOtherInfo() {
		//拼装渠道特殊数据
		Map<String, String> map = new HashMap<>();
		// Builds channel-specific order data; cp_order_id carries an MD5 of the game order id,
		// while user_info carries the raw id.
		map.put("app_id", SessionUtils.getInstance().getThirdAppid());
		map.put("buy_amount", "1");
		map.put("cp_order_id", MD5.md5(orderInfo.getCpOrderId()));
		long time = System.currentTimeMillis();
		// The creation time is saved before it is put in the map, so the stored and sent values
		// are the same; this happens for every channel.
		DataUtils.putOrderCreateTime(time + "");
		map.put("create_time", time + "");
		map.put("pay_type", "0");
		map.put("product_body", orderInfo.getGoodDesc());
		map.put("product_id", orderInfo.getGoodsId());
		map.put("product_per_price", orderInfo.getMoney());
		map.put("product_subject", orderInfo.getGoodName());
		map.put("product_unit", "颗");
		map.put("total_price", orderInfo.getMoney());
		map.put("uid", DataUtils.getThirdUserId());
		map.put("user_info", orderInfo.getCpOrderId());
		// The map is JSON-encoded and Base64-encoded only when the channel name is "meizu"; all
		// other channels send an empty string.
		return "meizu".equals(DataUtils.getChannelName()) ? SecurityUtils.encodeBase64String(mGson.toJson(map)) : "";
	}

}
