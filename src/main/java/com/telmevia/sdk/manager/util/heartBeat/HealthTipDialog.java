/*
 * Shows a modal tip dialog with a server message and confirm and exit buttons, looking up its
 * style, layout and view ids by name through ResourceUtils. onCreate loads the layout, blocks back
 * and outside-tap dismissal, binds the views, wires the listeners and fills in the data, in that
 * order. A button click sends CONFIRM_EVENT or CANCEL_EVENT to the optional listener and then
 * dismisses the dialog.
 */
package com.telmevia.sdk.manager.util.heartBeat;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telmevia.sdk.manager.util.ResourceUtils;

/**
 * Description: 提示弹窗
 */
public class HealthTipDialog extends Dialog implements View.OnClickListener {

    private Activity mContext;
    private String msg;
    private String code;
    //SDK界面
    private TextView health_info, yyh_sdk_confirm, yyh_sdk_exit;
    private HealthTipEvent eventListener;


    public HealthTipDialog(Activity context, String code, String msg) {
        super(context, ResourceUtils.getStyleId(context, "YYH_Dialog.Common"));
        this.mContext = context;
        this.msg = msg;
        this.code = code;
    }

    public HealthTipDialog setCallback(HealthTipEvent eventListener) {
        this.eventListener = eventListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(mContext, "yyh_sdk_dialog_health_tip"));
        // Together with setCancelable(false), the dialog can only be closed through a button, so
        // the listener always receives an event.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Views must be bound before initListener and initData run, because both use these fields.
        initView();
        initListener();
        initData();
    }



    /**
     * 读取本地控件
     */
    private void initView() {
        health_info = findViewById(ResourceUtils.getId(mContext, "health_info"));
        yyh_sdk_confirm = findViewById(ResourceUtils.getId(mContext, "yyh_sdk_confirm"));
        yyh_sdk_exit = findViewById(ResourceUtils.getId(mContext, "yyh_sdk_exit"));
    }

    private void initData(){
        health_info.setText(msg);
        // For codes 904–907 only the confirm button is shown. Other codes, such as the heartbeat's
        // 901–903, keep the layout's default visibility. A null code throws in this switch.
        switch (code){
            case "904":
            case "905":
            case "906":
            case "907":
                yyh_sdk_confirm.setVisibility(View.VISIBLE);
                yyh_sdk_exit.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Listeners compare against these values in onEvent, so both sides must use these constants.
     */
    public static final int CONFIRM_EVENT = 2721;
    public static final int CANCEL_EVENT = 2722;
    /**
     * 初始化监听
     */
    private void initListener() {
        yyh_sdk_confirm.setOnClickListener(this);
        yyh_sdk_exit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are looked up by name on each click and compared with the clicked view's id; a click
        // on any other view does nothing.
        if (v.getId() == ResourceUtils.getId(mContext, "yyh_sdk_confirm")) {
            if (eventListener != null) eventListener.onEvent(CONFIRM_EVENT);
            dismiss();
        } else if (v.getId() == ResourceUtils.getId(mContext, "yyh_sdk_exit")) {
            if (eventListener != null) eventListener.onEvent(CANCEL_EVENT);
            dismiss();
        }
    }

    public interface HealthTipEvent {
        void onEvent(int event);
    }
}
