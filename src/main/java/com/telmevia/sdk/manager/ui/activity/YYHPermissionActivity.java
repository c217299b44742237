/*
 * Holds back the channel splash screen until runtime permissions are granted. The activity can
 * start with a "channel_info" JSON extra, which is parsed straight into data. Without the extra,
 * it reads the app id from manifest meta-data, starts the proxy init and waits for refreshInit or
 * refreshErrorInit. Once data exists, initView checks the permissions and asks for them through
 * RequstPermissionDialog and onRequestPermissionsResult, or sends the user to the system settings
 * screen with request code 300. With access granted it launches the channel splash through
 * IntentUtils; when that returns or cannot be loaded, backToInit either starts the action named in
 * the data or hands the data back as the result.
 */
package com.telmevia.sdk.manager.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import com.telmevia.sdk.base.bean.InitBean;
import com.telmevia.sdk.base.myhttp.ProxyUtils;
import com.google.gson.Gson;
import com.telmevia.sdk.manager.ui.weight.RequstPermissionDialog;
import com.telmevia.sdk.manager.util.IntentUtils;
import com.telmevia.sdk.manager.util.ResourceUtils;
import com.telmevia.sdk.manager.util.SessionUtils;

import java.util.Map;

public class YYHPermissionActivity extends Activity implements View.OnClickListener {

    public static final int SPLASH_INIT_REQUEST = 209;
    public static final int SPLASH_INIT_RESULT = 210;

    private RequstPermissionDialog requstPermissionDialog;
    private Map<String, String> data;
    private String channelInfo;

    /**
     * Set to true only on the path that ran the init call itself; backToInit uses it to choose
     * between starting the configured action and returning a result.
     */
    private boolean isMain = false;

    private Gson mGson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGson = new Gson();
        initData();
    }

    private void initData() {
        Log.d("YYH_BASE", "initData() called");
        if (getIntent().hasExtra("channel_info")) {
            isMain = false;
            channelInfo = getIntent().getStringExtra("channel_info");
            // Gson parses the JSON object into a plain Map; backToInit later reads its "action"
            // key.
            data = mGson.fromJson(channelInfo, Map.class);
            initView();
        } else {
            // 走正常流程 需要调用渠道的init接口 等待回调 成功后 走展示渠道的启动页
            this.setContentView(ResourceUtils.getLayoutId(this, "yyh_splash_layout"));
            isMain = true;
            try {
                ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                // String.valueOf turns a missing YYH_APPID entry, or no meta-data at all, into the
                // text "null" rather than failing.
                String appId = String.valueOf(appInfo.metaData == null ? null : appInfo.metaData.get("YYH_APPID"));

                ProxyUtils.getHttpProxy().init(this, appId,SessionUtils.getInstance().getChannelName());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the init response both here and in SessionUtils, then serializes it again so that
     * channelInfo matches what the launched splash will receive. Then it moves on to the
     * permission check.
     */
    public void refreshInit(InitBean initBean) {
        Log.d("YYH_BASE", String.format("init data = %s", mGson.toJson(initBean)));
        data = initBean.getData();
        SessionUtils.getInstance().setInitData(data);
        channelInfo = mGson.toJson(data);
        initView();
    }

    /**
     * Only shows a toast; the activity stays open and no retry starts from here.
     */
    public void refreshErrorInit(Integer errorCode, String errorMsg) {
        Toast.makeText(YYHPermissionActivity.this, "初始化失败，请重试", Toast.LENGTH_LONG).show();
    }


    private void initView() {
        // Both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE must be granted to go straight on. If
        // either is missing, the non-cancelable tip dialog is shown, and its button leads to
        // onClick.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.
                WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Log.d("YYH_BASE", "initView() called2");
            skipToChannelSplash();
        } else {
            Log.d("YYH_BASE", "initView() called1");
            requstPermissionDialog = new RequstPermissionDialog(this);
            requstPermissionDialog.show();
        }

    }

    /**
     * 进入渠道的启动页
     */
    private void skipToChannelSplash() {
        try {
            Log.d("YYH_BASE", "skipToChannelSplash() called");
            // A ClassNotFoundException means no channel splash class is packaged, so the flow
            // falls back to backToInit at once instead of waiting for an activity result.
            IntentUtils.startSplashActivity(this, channelInfo);
        } catch (ClassNotFoundException e) {
            Log.d("YYH_BASE", "skipToChannelSplash() called " + e.getMessage());
            backToInit();
        }

    }

    private void backToInit() {
        Log.d("YYH_BASE", "backToInit() called");
        // Relies on data having been set by the extra or by refreshInit. When this activity ran
        // the init itself and the data names an action, that action is started as an implicit
        // intent. Otherwise the data goes back to the caller with result code SPLASH_INIT_RESULT.
        // Either way the activity finishes.
        if (data.containsKey("action") && isMain) {
            Intent intent = new Intent();
            intent.setAction(data.get("action"));
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("channel_info", mGson.toJson(data));
            setResult(SPLASH_INIT_RESULT, intent);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from app settings, only WRITE_EXTERNAL_STORAGE is checked again. While
        // it is still missing the settings dialog comes back, so the user loops here until it is
        // granted.
        if (requestCode == 300) {//跳转到设置页面回来后再次判断权限是否开启了
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.
                    WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                skipToChannelSplash();
            } else {
                openSettingActivity(this);
            }
        } else if (requestCode == IntentUtils.INIT_SPLASH_CODE) {// 渠道启动页完成后回调
            Log.d("YYH_BASE", "onActivityResult() called with: " +
                    "requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
            backToInit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        final int REQUEST_EXTERNAL_STORAGE = 888;

        // 888 matches the code used in onClick. Any other request code, or a denied storage
        // permission, leads to the settings dialog rather than a second request.
        if (requestCode == REQUEST_EXTERNAL_STORAGE && getPermissionState(permissions, grantResults)) {
            skipToChannelSplash();
        } else {
            openSettingActivity(this);
        }
    }


    /**
     * Shows a dialog that cannot be dismissed by touch or back. Its button opens this app's
     * details page in system settings with request code 300, which onActivityResult handles, and
     * closes the dialog.
     */
    public static void openSettingActivity(final Activity context) {
        final Dialog jurisdictionDialog = createDialog(context,ResourceUtils.getStyleId(context,"YYH_Dialog.Common"));
        View view = View.inflate(jurisdictionDialog.getContext(), ResourceUtils.getLayoutId(context, "sdk_dialog_get_permission_faild"), null);
        jurisdictionDialog.setContentView(view);
        jurisdictionDialog.setCanceledOnTouchOutside(false);
        jurisdictionDialog.setCancelable(false);
        View tvbutton_open_setting = view.findViewById(ResourceUtils.getId(context, "sdk_tvbutton_open_setting"));

        tvbutton_open_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivityForResult(intent, 300);
                jurisdictionDialog.dismiss();
            }
        });
        if (!jurisdictionDialog.isShowing()) {
            jurisdictionDialog.show();
        }
    }

    public static Dialog createDialog(Context context, int resStyle) {
        return new Dialog(context, resStyle);
    }


    /**
     * Only a denial of WRITE_EXTERNAL_STORAGE makes this false; a denied READ_PHONE_STATE is
     * ignored. For example, permissions {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE} with results
     * {DENIED, GRANTED} give true, and empty arrays also give true.
     */
    private boolean getPermissionState(String[] permissions, int[] grantResults) {
        boolean result = true;
        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // The id is looked up by name, matching the button that RequstPermissionDialog binds to
        // this listener. The dialog is dismissed before the system permission prompt appears.
        if (v.getId() == ResourceUtils.getId(this, "sdk_tvbutton_to_open_jurisdiction")) {

            if (requstPermissionDialog != null) {
                requstPermissionDialog.dismiss();
            }
            ActivityCompat.requestPermissions(YYHPermissionActivity.this, new String[]{
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 888);
        }
    }
}
