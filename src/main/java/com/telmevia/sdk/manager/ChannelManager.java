/*
 * Loads a channel implementation class named in an assets config file, then routes the SDK's calls
 * (init, login, role sync, payment, lifecycle and activity callbacks) to it, with some calls going
 * through HTTP helpers first. Init either runs directly or waits for a privacy dialog, and
 * continueFlow then either initializes the channel with session data or fetches that data over
 * HTTP. Channel results come back through the nested callback, which stores account data in the
 * SessionUtils singleton and forwards outcomes to the game's callback. The constructor must run
 * before init, and init before login, pay or continueFlow, because those use fields init sets.
 */
package com.telmevia.sdk.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.telmevia.sdk.base.base.ChannelBaseManager;
import com.telmevia.sdk.base.base.IChannelInterface;
import com.telmevia.sdk.base.bean.ChannelLoginResult;
import com.telmevia.sdk.base.bean.ChannelPayBean;
import com.telmevia.sdk.base.bean.ChannelPayResult;
import com.telmevia.sdk.base.bean.ChannelRoleInfo;
import com.telmevia.sdk.base.bean.FileAssetsConfig;
import com.telmevia.sdk.base.inter.CallYYHApplicationListener;
import com.telmevia.sdk.base.inter.ICallBack2Juefeng;
import com.telmevia.sdk.base.inter.ICallBack2Manager;
import com.telmevia.sdk.base.util.DataUtils;
import com.telmevia.sdk.base.util.PreferUtils;
import com.telmevia.sdk.manager.util.ResourceUtils;
import com.telmevia.sdk.base.util.SharedPreferencesHelper;
import com.telmevia.sdk.base.util.YileUtil;
import com.google.gson.Gson;
import com.telmevia.sdk.base.xutils.x;
import com.telmevia.sdk.manager.http.ChannelHttpHandle;
import com.telmevia.sdk.manager.http.ChannelHttpUtil;
import com.telmevia.sdk.manager.realname.InitDialog;
import com.telmevia.sdk.manager.util.ActActivityUtils;
import com.telmevia.sdk.manager.util.IntentUtils;
import com.telmevia.sdk.manager.util.SessionUtils;
import com.telmevia.sdk.manager.util.YYHInitUtil;
import com.telmevia.sdk.manager.util.heartBeat.FcmPayUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 渠道管理类，用于渠道的创建，以及所有接口方法进入该入口后的分发，
 * 以及渠道中返回的回调信息的处理
 */
public class ChannelManager extends ChannelBaseManager {

    private static final String TAG = "YYHSDK";
    /**
     * Taken from the CHANNEL property, or from the channel's getThirdType when that property is
     * missing or empty.
     */
    private String mChannelName;
    private final Gson mGson = new Gson();
    private ICallBack2Juefeng mCallBack;
    private IChannelInterface mChannelInterface;
    /**
     * Set by init and used by continueFlow, setYYHInit, channelPay, onSwitch and the UI-thread
     * init in onActivityResult, in place of any activity passed to those methods.
     */
    private Activity activity;
    private ActActivityUtils actActivityUtils;
    private ChannelHttpHandle httpHandle;
    private ChannelHttpUtil httpUtil;

    /**
     * Preferences are opened before the channel class is loaded; if loading fails, the exception
     * is caught, so construction still returns but mChannelInterface and actActivityUtils stay
     * null.
     */
    public ChannelManager(Context mContext) {
        PreferUtils.openFile(mContext);
        initManager(mContext);
        ResourceUtils.mContext = mContext;
    }

    private void initManager(Context context) {
        // The asset is read as a Java properties file with the keys CLASS_MAIN and CHANNEL;
        // try-with-resources closes the stream on success and on failure.
        try (InputStream in = context.getResources().getAssets().open("YYHGameConfig.ini")) {
            Properties prop = new Properties();
            prop.load(in);
            //channelInterface的实现类
            Class<?> classImp = Class.forName(String.valueOf(prop.get("CLASS_MAIN")));
            mChannelName = prop.getProperty("CHANNEL");

            // newInstance needs a public no-argument constructor, and the cast needs the class to
            // implement IChannelInterface; either failure ends in the catch block.
            mChannelInterface = (IChannelInterface) classImp.newInstance();
            if (mChannelName == null || "".equals(mChannelName)) {
                mChannelName = mChannelInterface.getThirdType();
            }
            DataUtils.setChannelName(mChannelName);
            SessionUtils.getInstance().setChannelName(mChannelName);
            Log.d(Constant.LOG_TAG, String.format("channel name = %s", mChannelName));
            actActivityUtils = new ActActivityUtils(context, this);
        } catch (Exception e) {
            Toast.makeText(context, "com.telmevia.sdk.channel.ChannelImp 渠道文件缺失", Toast.LENGTH_LONG).show();
            Log.e("渠道文件缺失", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void init(final Activity activity, final String appId, final String appKey, ICallBack2Juefeng callBack) {
        Log.d("YYHSDK===", "init() called with: activity = [" + activity + "], appId = [" + appId + "], appKey = [***], callBack = [" + callBack + "]");
        this.activity = activity;
        httpHandle = new ChannelHttpHandle(activity, mChannelInterface, callBack);
        x.Ext.init(activity.getApplication());
        YileUtil.init(activity);
        mCallBack = callBack;
        mChannelInterface.setCallback(new ChannelManagerCallback(this));
        httpUtil = new ChannelHttpUtil(activity, httpHandle, this);
        if (SharedPreferencesHelper.getBoolean(activity, "privacy", false)||!FileAssetsConfig.getBooleConfig(activity,"PROTOCOL")) {
            setYYHInit(appId,callBack);
        } else {
            httpUtil.senAppId(activity, new CallYYHApplicationListener() {
                @Override
                public void onCallBackAppIdEnd(String protocol) {
                    InitDialog initDialog = new InitDialog(activity, protocol, new InitDialog.ChannelPrivacyBack() {
                        @Override
                        public void onUserRefuse() {
                            activity.finish();
                        }

                        @Override
                        public void onUserConsent() {
                            setYYHInit(appId,callBack);
                        }
                    });
                    initDialog.show();
                }

                @Override
                public void onCallBackAppIdEr(String error) {
                    Log.d("YYH", "发送APPID失败");
                }
            });
        }
        // These run right after the branch starts, so on the direct path setYYHInit has already
        // been called; it gets appId as an argument rather than from the session.
        SessionUtils.getInstance().setYYHAppid(appId);
        SessionUtils.getInstance().setYYHAppkey(appKey);

    }

    /**
     * YYHInitUtil receives the channel name stored in SessionUtils by initManager. Its finish
     * callback stores the switch type and continues the flow, and its splash-end callback goes
     * straight to the game's callback.
     */
    private void setYYHInit(String appId,ICallBack2Juefeng callBack){
        YYHInitUtil yyhInitUtil = new YYHInitUtil();
        yyhInitUtil.YYHInit(activity, appId, SessionUtils.getInstance().getChannelName(), new YYHInitUtil.YYHInitCallback() {
            @Override
            public void onFinish(boolean isSuccess, String switchType) {
                SessionUtils.getInstance().setSwitchType(switchType);
                // Called whatever isSuccess is, so the channel init continues even after a failed
                // result.
                continueFlow();
            }

            @Override
            public void onSplashEnd() {
                callBack.onSplashEnd();
            }
        });
    }


    /**
     * 初始化回调之后的操作
     */
    public void continueFlow() {
        Log.d("YYHSDK", "continueFlow() called");
        if (!SessionUtils.getInstance().getInitData().isEmpty()) {
            Log.d("初始化数据===","开始初始化");
            mChannelInterface.init(activity, SessionUtils.getInstance().getInitData());
        } else {
            //如果不存在子渠道初始化数据，则请求并进行初始化
            Log.d("初始化数据===","获取子渠道信息");
            httpUtil.init();
        }
    }

    @Override
    public void doLogin(Activity activity) {
        if (!SessionUtils.getInstance().isSwitch()) {
            mChannelInterface.doLogin(activity);
        } else {
            saveToken();
        }
        SessionUtils.getInstance().setSwitch(false);
    }

    @Override
    public void saveToken() {
        httpUtil.saveToken();
    }

    private void exitGame() {
        httpUtil.exitGame();
    }

    @Override
    public void syncInfo(ChannelRoleInfo roleInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("roleId", roleInfo.getRoleId());
        map.put("roleName", roleInfo.getRoleName());
        map.put("serverId", roleInfo.getServiceId());
        map.put("serverName", roleInfo.getServiceName());
        map.put("level", roleInfo.getLevel());
        map.put("attach", roleInfo.getAttach());
        map.put("jfGameId", SessionUtils.getInstance().getYYHAppid());
        map.put("thirdType", SessionUtils.getInstance().getChannelName());
        map.put("type",roleInfo.getType()+"");
        httpUtil.saveRoleInfo(map);
        Log.d("YYHsdk_ABGame", "syncInfo() called with: roleInfo = [" +roleInfo+ "]");
        mChannelInterface.syncInfo(roleInfo);

    }

    @Override
    public void logoutLogin() {
        mChannelInterface.logoutLogin();
    }

    @Override
    public void exitLogin(Activity activity) {
        mChannelInterface.exitLogin(activity);//调用渠道返回
    }

    @Override
    public void showFloatView(Activity activity) {
        mChannelInterface.showFloatView(activity);
    }

    @Override
    public void removeFloatView() {
        mChannelInterface.removeFloatView();
    }

    @Override
    public void showPay(ChannelPayBean payBean) {
        Log.d(Constant.LOG_TAG, String.format("sdk调用 param = %s", mGson.toJson(payBean)));
        new FcmPayUtil(activity, payBean, mCallBack,this).checkFcm();
    }

    @Override
    public void channelPay(ChannelPayBean payBean) {
        mChannelInterface.showPay(activity, payBean);
    }

    @Override
    public void onSwitch() {
        mChannelInterface.switchAccount(activity);
    }

    @Override
    public void onCreate(Activity activity) {
        mChannelInterface.onCreate(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        mChannelInterface.onRestart(activity);
    }

    @Override
    public void onStart(Activity activity) {
        mChannelInterface.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        mChannelInterface.onStop(activity);
    }

    @Override
    public void onResume(Activity activity) {
        mChannelInterface.onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        mChannelInterface.onDestroy(activity);
    }

    @Override
    public void onPause(Activity activity) {
        mChannelInterface.onPause(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        mChannelInterface.onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(final Activity context, int requestCode, int resultCode, Intent data) {
        Log.d("YYH_BASE", "onActivityResult() called with: context = [" + context + "], requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        if (requestCode == ChannelHttpHandle.SPLASH_INIT_REQUEST && resultCode == ChannelHttpHandle.SPLASH_INIT_RESULT) {
            String channel_info = data.getStringExtra("channel_info");
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The JSON is parsed into a raw Map, so Gson gives JSON numbers as Double
                    // values; init uses the stored activity rather than the context argument.
                    mChannelInterface.init(activity, mGson.fromJson(channel_info, Map.class));
                }
            });

        }
        // Matched on the request code alone: any result code for this request sends the session
        // init data back to httpHandle.
        if (requestCode == IntentUtils.INIT_SPLASH_CODE) {
            Log.d("YYH_BASE", "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
            httpHandle.backToInit(SessionUtils.getInstance().getInitData());
        }
        mChannelInterface.onActivityResult(context, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed(Activity activity) {
        mChannelInterface.onBackPressed(activity);
    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        mChannelInterface.onConfigurationChanged(application, newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        mChannelInterface.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        mChannelInterface.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void appOnCreate(Application context) {
        mChannelInterface.appOnCreate(context);
    }

    @Override
    public void appAttachBaseContext(Application context, Context base) {
        mChannelInterface.appAttachBaseContext(context, base);
    }

    @Override
    public void openActPage(Activity context, String entryId, String entryType) {
        actActivityUtils.openActPage(context, entryId, entryType);
    }

    @Override
    public void openThirdAct(Object... params) {
        mChannelInterface.openThirdAct(params);
    }


    public ChannelHttpUtil getHttpUtil() {
        return httpUtil;
    }

    public ICallBack2Juefeng getCallback() {
        return mCallBack;
    }

    public IChannelInterface getChannelInterface() {
        return mChannelInterface;
    }

    /**
     * Set on the channel by init, so channel results come back through this class and, through the
     * manager's getters, reach the game's callback.
     */
    public static class ChannelManagerCallback implements ICallBack2Manager {

        public ChannelManager mManager;

        public ChannelManagerCallback(ChannelManager manager) {
            mManager = manager;
        }

        @Override
        public void onInitSuccess(String appId) {
            Log.d(Constant.LOG_TAG, String.format("初始化成功 appid = %s", appId));
            // The channel's app id is stored in the session before the game is told init
            // succeeded.
            SessionUtils.getInstance().setThirdAppid(appId);
            //初始化成功之后回调
            mManager.getCallback().onInitSuccess();
        }

        @Override
        public void onInitFail(String errMsg) {
            Log.d(Constant.LOG_TAG, "初始化失败" + errMsg);
            //初始化失败之后回调
            mManager.getCallback().onInitFail(errMsg);
        }

        @Override
        public void onLoginSuccess(ChannelLoginResult result) {
            Log.d(Constant.LOG_TAG, String.format("登录成功 result = %s", new Gson().toJson(result)));
            if(!TextUtils.isEmpty(result.getUserId()))SessionUtils.getInstance().setThirdUserId(result.getUserId());
            SessionUtils.getInstance().setThirdToken(result.getToken());
            SessionUtils.getInstance().setUserName(result.getUsername());
            SessionUtils.getInstance().setAge(result.getAge());
            SessionUtils.getInstance().setBirthday(result.getBirthday());
            SessionUtils.getInstance().setPi(result.getPi());
            SessionUtils.getInstance().setRemark(result.getRemark());
            // An id card from the result is used first; failing that, one is derived from the
            // birthday computed for an age above zero, and with neither the stored id card is left
            // as it was.
            if(result.getIdCard()!=null&&result.getIdCard().length()>0){
                SessionUtils.getInstance().setUserIdCard(result.getIdCard());
            }else if(result.getAge()>0){
                SessionUtils.getInstance().setUserIdCard(YileUtil.getIdCard(YileUtil.getBirthdayByAge(result.getAge())));
            }
            SessionUtils.getInstance().setChannelToken(result.getChannelToken());
            if (result.getAppId() != null&&!"".equals(result.getAppId())) {
                SessionUtils.getInstance().setThirdAppid(result.getAppId());
            }
            //调用接口进行token等校验
            mManager.saveToken();

        }

        @Override
        public void onLoginFail(String errMsg) {
            Log.d(Constant.LOG_TAG, String.format("登录失败 msg = %s", errMsg));
            mManager.getCallback().onLoginFail(errMsg);
        }

        @Override
        public void onPaySuccess(ChannelPayResult payInfo) {
            Log.d(Constant.LOG_TAG, String.format("支付成功 result = %s", new Gson().toJson(payInfo)));
            mManager.getCallback().onPaySuccess(payInfo);
        }

        @Override
        public void onPayFailure(String code, String msg) {
            Log.d(Constant.LOG_TAG, String.format("支付失败 code = %s， msg = %s", code, msg));
            mManager.getCallback().onPayFailure(code, msg);
        }

        @Override
        public void onLogout() {
            Log.d(Constant.LOG_TAG, "登录退出");
            mManager.exitGame();
            mManager.getCallback().onLogout();
        }

        @Override
        public void onExit() {
            Log.d(Constant.LOG_TAG, "退出游戏");
            mManager.exitGame();
            mManager.getCallback().onExit();
        }

        @Override
        public void onCancelExit() {
            Log.d(Constant.LOG_TAG, "取消退出游戏");
            mManager.getCallback().onCancelExit();
        }

        @Override
        public void onSwitchAccount(ChannelLoginResult result) {
            Log.d(Constant.LOG_TAG, String.format("切换账号成功 result = %s", new Gson().toJson(result)));
            SessionUtils.getInstance().setSwitch(true);
            if(!TextUtils.isEmpty(result.getUserId()))SessionUtils.getInstance().setThirdUserId(result.getUserId());
            SessionUtils.getInstance().setThirdToken(result.getToken());
            SessionUtils.getInstance().setUserName(result.getUsername());
            SessionUtils.getInstance().setAge(result.getAge());
            SessionUtils.getInstance().setBirthday(result.getBirthday());
            SessionUtils.getInstance().setPi(result.getPi());
            if(result.getIdCard()!=null&&result.getIdCard().length()>0){
                SessionUtils.getInstance().setUserIdCard(result.getIdCard());
            }else if(result.getAge()>0){
                SessionUtils.getInstance().setUserIdCard(YileUtil.getIdCard(YileUtil.getBirthdayByAge(result.getAge())));
            }
            SessionUtils.getInstance().setChannelToken(result.getChannelToken());
            // The game is told of a logout, not a login.
            mManager.getCallback().onLogout();
        }
    }
}
