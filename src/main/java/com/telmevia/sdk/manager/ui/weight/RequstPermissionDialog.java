/*
 * Shows the permission tip in a dialog that cannot be cancelled; its one wired button forwards
 * clicks to the owning YYHPermissionActivity. onCreate looks up the style and layout by name. Then
 * initView finds the button and initListener attaches the activity as its click listener, so
 * initView must run first.
 */
package com.telmevia.sdk.manager.ui.weight;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.telmevia.sdk.manager.ui.activity.YYHPermissionActivity;
import com.telmevia.sdk.manager.util.ResourceUtils;

public class RequstPermissionDialog extends Dialog {

    private TextView sdk_tvbutton_to_open_jurisdiction;
    private YYHPermissionActivity context;

    public RequstPermissionDialog(YYHPermissionActivity context) {
        super(context, ResourceUtils.getStyleId(context, "YYH_Dialog.Common"));
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(ResourceUtils.getLayoutId(context, "yyh_sdk_dialog_get_permission_tip"));
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        initView();
        initListener();
    }

    private void initListener() {
        sdk_tvbutton_to_open_jurisdiction.setOnClickListener(context);
    }

    private void initView() {
        sdk_tvbutton_to_open_jurisdiction = findViewById(ResourceUtils
                .getId(context, "sdk_tvbutton_to_open_jurisdiction"));
    }

}
