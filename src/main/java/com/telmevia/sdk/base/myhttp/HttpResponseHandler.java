/*
 * Response callback that turns one HTTP outcome into a reflective call on the context object.
 * String result classes receive the raw body. Other classes are parsed as JSON carrying "code" and
 * "msg". Code 1, 0 and 900–908 deserialize the whole body into resultCls and call refreshMethod.
 * Any other code, and any parsing failure, calls errorMethod with (Integer, String), and transport
 * failures do the same with fixed codes.
 */
package com.telmevia.sdk.base.myhttp;

import android.util.Log;

import com.telmevia.sdk.base.util.ReflectUtils;
import com.google.gson.Gson;
import com.telmevia.sdk.base.xutils.common.Callback;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResponseHandler implements Callback.CommonCallback<String> {

    private static final String REASON = "msg";
    private static final String OPCODE = "code";
    /**
     * Only 1 gets its own branch with extra logging; the other accepted codes take the same
     * refreshMethod path.
     */
    private static final int HTTP_SUCCESS = 1;

    /**
     * 启动Handler的activity，接口返回结果在此class里面处理
     */
    private Object context;

    /**
     * 请求api的名称，保存起来便于记录LOG的时候使用
     */
    private String methodName;

    /**
     * class，后台返回的json数据会根据json创建个该class，和gson使用
     */
    private Class<?> resultCls;

    /**
     * 定义了一个公共方法名称，在后台返回结果了判断是否成功后，调用此方法。
     */
    private String refreshMethod;

    /**
     * 出现异常时调用的Activity中的方法，一般使用showErrorMessage
     */
    private String errorMethod;

    /**
     * 错误原因
     */
    private String mReason;

    /**
     * 后台返回的状态码
     */
    private int opcode;

    /**
     * 处理json与实体类转换的工具类
     */
    private Gson mGson;

    public HttpResponseHandler(Object context, Class<?> resultCls, String methodName, String refreshMethod, String errorMethod) {
        this.context = context;
        this.resultCls = resultCls;
        this.refreshMethod = refreshMethod;
        this.errorMethod = errorMethod;
        this.methodName = methodName;
        mGson = new Gson();
    }


    @Override
    public void onSuccess(String result) {
        // String results skip the code/msg check entirely, so any body text reaches refreshMethod.
        if(resultCls == String.class){
            Log.d("YYH_BASE", String.format("%s response: %s", methodName, result));
            ReflectUtils.invokeMethod(context, refreshMethod, result, resultCls);
        }else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // opcode is stored before msg is read. A body such as {"code":5} therefore reports
                // 5 with the missing-key message. If "code" itself is absent, the value left in
                // opcode is reported, which is 0 for a fresh handler.
                opcode = jsonObject.getInt(OPCODE);
                mReason = jsonObject.getString(REASON);
                Log.d("YYH_BASE", String.format("%s response: %s", methodName, jsonObject.toString()));
                switch (opcode) {
                    case HTTP_SUCCESS: {
                        Log.d("YYH_BASE", String.format("context = %s, refreshMethod = %s, resultCls = %s", context.getClass().getSimpleName(), refreshMethod, resultCls.getSimpleName()));
                        // The full object, code and msg included, is deserialized, so resultCls
                        // may declare those fields.
                        Object obj = mGson.fromJson(jsonObject.toString(), resultCls);
                        ReflectUtils.invokeMethod(context, refreshMethod, obj, resultCls);
                    }
                    break;
                    case 0:
                    case 900:
                    case 901:
                    case 902:
                    case 903:
                    case 904:
                    case 905:
                    case 906:
                    case 907:
                    case 908: {
                        Object obj = mGson.fromJson(jsonObject.toString(), resultCls);
                        ReflectUtils.invokeMethod(context, refreshMethod, obj, resultCls);
                    }
                    break;
                    default: {
                        // Example: {"code":5,"msg":"bad"} throws here with message "bad". The
                        // catch block then calls errorMethod(5, "bad").
                        throw new JSONException(jsonObject.getString(REASON));
                    }
                }
            } catch (Exception e) {
                // Also reached when Gson fails to map an accepted body; errorMethod then receives
                // the already-parsed code, such as 1.
                ReflectUtils.invokeMethod(context, errorMethod, opcode, e.getMessage(), Integer.class, String.class);
                e.printStackTrace();
            }
        }
    }

    /*
     * 异常处理方法。在请求失败时调用errorMethod。
     */
    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        throwable.printStackTrace();
        Log.d("YYH_BASE", String.format("throwable = %s", throwable.toString()));
        // ConnectException is a subclass of SocketException, so it must be tested first to keep
        // its own message; both branches report 456.
        if (throwable instanceof ConnectException) {
            ReflectUtils.invokeMethod(context, errorMethod, 456, "与服务器请求失败，请重试", Integer.class, String.class);
        } else if (throwable instanceof SocketTimeoutException || throwable instanceof SocketException) {
            ReflectUtils.invokeMethod(context, errorMethod, 456, "连接超时，请稍后重试", Integer.class, String.class);
        } else {
            ReflectUtils.invokeMethod(context, errorMethod, 444, "网络连接不可用", Integer.class, String.class);
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

    }

    @Override
    public void onFinished() {

    }
}
