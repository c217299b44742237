/*
 * A consent dialog that can only be closed by its two buttons: back and outside touches are
 * disabled. Agreeing stores the privacy flag through SharedPreferencesHelper before onUserConsent
 * runs. Refusing only calls onUserRefuse and stores nothing. The caller supplies the whole
 * agreement text shown.
 */
package com.telmevia.sdk.manager.realname;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telmevia.sdk.base.util.SharedPreferencesHelper;
import com.telmevia.sdk.manager.util.ResourceUtils;

/**
 * 隐私协议弹窗: agreeing is remembered as "privacy", so later inits skip the dialog.
 */
public class InitDialog extends Dialog implements View.OnClickListener {

    private final Activity mActivity;
    private final String mText;
    private final ChannelPrivacyBack mPrivacyBack;

    public InitDialog(Activity activity, String text, ChannelPrivacyBack privacyBack) {
        super(activity, ResourceUtils.getStyleId(activity, "YYH_Dialog.Common"));
        mActivity = activity;
        mText = text;
        mPrivacyBack = privacyBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(mActivity, "yyh_sdk_initdialog"));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ((TextView) findViewById(ResourceUtils.getId(mActivity, "yyh_sdk_context"))).setText(mText);
        findViewById(ResourceUtils.getId(mActivity, "yyh_sdk_agree")).setOnClickListener(this);
        findViewById(ResourceUtils.getId(mActivity, "yyh_sdk_refuse")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Either button closes the dialog before its callback runs. Any clicked view other than
        // the agree button counts as refusal.
        dismiss();
        if (v.getId() == ResourceUtils.getId(mActivity, "yyh_sdk_agree")) {
            SharedPreferencesHelper.putBoolean(mActivity, "privacy", true);
            mPrivacyBack.onUserConsent();
        } else {
            mPrivacyBack.onUserRefuse();
        }
    }

    public interface ChannelPrivacyBack {
        void onUserRefuse();

        void onUserConsent();
    }
}
