/*
 * Collects a real name and an ID card number, adds the session's third-party token, a timestamp
 * and the channel id, and sends them through ProxyUtils.getHttpProxy().verify, passing this
 * dialog. The refreshVerify overloads handle the outcome. The dialog cannot be cancelled, so it
 * closes only on a success code. The session then holds age, birthday and card number before the
 * listener's onFinish runs.
 */
package com.telmevia.sdk.manager.realname;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telmevia.sdk.base.bean.FusionBean;
import com.telmevia.sdk.base.myhttp.ProxyUtils;
import com.telmevia.sdk.base.util.SecurityUtils;
import com.telmevia.sdk.manager.util.ResourceUtils;
import com.telmevia.sdk.manager.util.SessionUtils;
import com.telmevia.sdk.manager.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证弹窗: sends the name and ID card number to member/realName/nst; on success the age,
 * birthday and ID card number go into the session and the listener is told.
 */
public class RealNameDialog extends Dialog implements View.OnClickListener {

    private final Activity mActivity;
    private final VerifyListener mListener;
    private EditText sdk_et_user_realname, sdk_et_user_cardnumber;
    /**
     * Kept from the last submit, so refreshVerify stores the number that was actually sent.
     */
    private String cardId;

    public RealNameDialog(Activity activity, VerifyListener listener) {
        super(activity, ResourceUtils.getStyleId(activity, "YYH_Dialog.Common"));
        mActivity = activity;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(mActivity, "yyh_sdk_dialog_real_name_certification"));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        sdk_et_user_realname = findViewById(ResourceUtils.getId(mActivity, "sdk_et_user_realname"));
        sdk_et_user_cardnumber = findViewById(ResourceUtils.getId(mActivity, "sdk_et_user_cardnumber"));
        findViewById(ResourceUtils.getId(mActivity, "sdk_tvbutton_realname_commit")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String realName = sdk_et_user_realname.getText().toString().trim();
        // Both inputs are trimmed, so text of only spaces counts as empty and stops at the toast
        // without a request.
        cardId = sdk_et_user_cardnumber.getText().toString().trim();
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(cardId)) {
            Toast.makeText(mActivity, "请输入姓名和身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every value is Base64 encoded before signing, and the same encoded strings are passed to
        // verify, so the signature covers exactly what is sent.
        Map<String, String> map = new HashMap<>();
        map.put("token", SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdToken()));
        map.put("realName", SecurityUtils.encodeBase64String(realName));
        map.put("cardId", SecurityUtils.encodeBase64String(cardId));
        map.put("timestamp", SecurityUtils.encodeBase64String(System.currentTimeMillis() + ""));
        map.put("appInfo", SecurityUtils.encodeBase64String(SessionUtils.getInstance().getChannelId()));
        // The map only feeds SignUtil.buildMysign, while verify takes the fields by position. A
        // new field must therefore be added to both the map and the argument list.
        ProxyUtils.getHttpProxy().verify(this, map.get("token"), map.get("realName"), map.get("cardId"),
                map.get("timestamp"), map.get("appInfo"), SignUtil.buildMysign(map));
    }

    public void refreshVerify(FusionBean bean) {
        // Success is the text code "1". Any other code shows the server's message and leaves the
        // dialog open for another try.
        if ("1".equals(bean.getCode())) {
            SessionUtils.getInstance().setAge(bean.getRealNameInfo().getAge());
            SessionUtils.getInstance().setBirthday(bean.getRealNameInfo().getBirthday());
            SessionUtils.getInstance().setUserIdCard(cardId);
            dismiss();
            if (mListener != null) {
                mListener.onFinish();
            }
        } else {
            Toast.makeText(mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This overload only shows the message: nothing is stored and the dialog stays open.
     */
    public void refreshVerify(Integer code, String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public interface VerifyListener {
        void onFinish();
    }
}
