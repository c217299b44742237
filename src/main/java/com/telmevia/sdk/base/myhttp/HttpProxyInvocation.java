/*
 * Invocation handler for a dynamic proxy over annotated service interfaces such as IHttpService.
 * On every proxied call it reads the method's HttpRequest annotation, builds RequestParams, and
 * creates an HttpResponseHandler through ReflectUtils that reports back to args[0] by method name.
 * Methods literally named get or post take the URL, a body map and the callback names from their
 * arguments. All other methods pair the annotation's argument names with the call's arguments and
 * add base64-encoded device fields. The proxied call never waits for a result.
 */
package com.telmevia.sdk.base.myhttp;

import android.util.Log;

import com.telmevia.sdk.base.util.ReflectUtils;
import com.telmevia.sdk.base.util.SecurityUtils;
import com.telmevia.sdk.base.util.SystemUtils;
import com.telmevia.sdk.base.util.YileUtil;
import com.google.gson.Gson;
import com.telmevia.sdk.base.xutils.http.RequestParams;
import com.telmevia.sdk.base.xutils.x;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HttpProxyInvocation implements InvocationHandler {
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Every proxied method must carry @HttpRequest; without it getAnnotation returns null and
        // each of these reads throws.
        String[] stringArguments = method.getAnnotation(HttpRequest.class).arguments();
        Class<?> resultCls = method.getAnnotation(HttpRequest.class).resultClass();
        String refreshMethod = method.getAnnotation(HttpRequest.class).refreshMethod();
        String baseURL = method.getAnnotation(HttpRequest.class).baseURL();
        String refreshErrorMethod = method.getAnnotation(HttpRequest.class).reFreshErrorMethod();
        String requestMethod = method.getAnnotation(HttpRequest.class).method();

        //拼接baseUrl
        String baseUrl = String.format("%s%s", baseURL, method.getAnnotation(HttpRequest.class).urlMethod());

        //如果是自定义的接口（get/post），直接用下面方式访问。
        if ("post".equals(method.getName())) {
            // Fixed argument layout for the generic methods: context, url, map, refreshMethod,
            // refreshErrorMethod. The annotation's own refreshMethod and baseURL are ignored here,
            // and String.valueOf turns a null callback name into "null".
            HttpResponseHandler handler = ReflectUtils.constructHttpResponse(args[0], resultCls, method.getName(), String.valueOf(args[3]), String.valueOf(args[4]));
            x.http().post(getRequestBodyByMap(args), handler);
        } else if ("get".equals(method.getName())) {
            HttpResponseHandler handler = ReflectUtils.constructHttpResponse(args[0], resultCls, method.getName(), String.valueOf(args[3]), String.valueOf(args[4]));
            x.http().get(getRequestBodyByMap(args), handler);
        } else {
            //构建响应处理器
            HttpResponseHandler handler = ReflectUtils.constructHttpResponse(args[0], resultCls, method.getName(), refreshMethod, refreshErrorMethod);

            // Only the exact lowercase "post" selects POST; "get", an empty string or "POST" all
            // fall through to GET.
            if ("post".equals(requestMethod)) {
                x.http().post(getRequestBody(stringArguments, args, baseUrl), handler);
            } else {
                x.http().get(getRequestBody(stringArguments, args, baseUrl), handler);
            }
        }

        // Service methods are void, so this fresh Object is discarded by the proxy; results arrive
        // only through the handler's callbacks.
        return new Object();
    }

    /**
     * The map's keys must be Strings or the cast throws, and its values are added unchanged. An
     * empty map yields a request carrying only the URL. This path neither logs nor adds device
     * fields.
     */
    private RequestParams getRequestBodyByMap(Object[] args) {
        Map map = (Map) args[2];
        RequestParams requestParams = new RequestParams(String.valueOf(args[1]));
        Set set = map.keySet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            requestParams.addBodyParameter(key, map.get(key));
        }
        return requestParams;
    }


    /**
     * Argument names start pairing at objArguments[1] because index 0 is the callback context. For
     * example, init(ctx, "12", "3") gives gameId=12 and thirdType=3. A null argument throws at
     * toString after it has already been logged.
     */
    private RequestParams getRequestBody(String[] stringArguments, Object[] objArguments, String baseUrl) {
        logRequest(stringArguments, objArguments, baseUrl);
        RequestParams entity = new RequestParams(baseUrl);

        // Methods with no declared argument names return here and so never receive the default
        // device fields.
        if (stringArguments.length == 0) {
            return entity;
        }

        for (int i = 0; i < stringArguments.length; i++) {
            entity.addBodyParameter(stringArguments[i], objArguments[i + 1].toString());
        }

        //添加默认的常用参数数据
        if (!baseUrl.contains("packageConfig/getConfigInfo") && !baseUrl.contains("mix/init")) {
            // Each device value is base64-encoded by SecurityUtils before being added alongside
            // the caller's fields.
            entity.addBodyParameter("jfuuid", SecurityUtils.encodeBase64String(YileUtil.getUUID2()));
            entity.addBodyParameter("androidId", SecurityUtils.encodeBase64String(YileUtil.getAndroidId()));
            entity.addBodyParameter("macAddress", SecurityUtils.encodeBase64String(YileUtil.getMacAddress()));
            entity.addBodyParameter("device", SecurityUtils.encodeBase64String(SystemUtils.getDeviceInfo()));
            entity.addBodyParameter("serialNumber", SecurityUtils.encodeBase64String(YileUtil.getSerialNumber()));
            entity.addBodyParameter("imei", SecurityUtils.encodeBase64String(YileUtil.getUniqueID(x.app())));
            entity.addBodyParameter("iccid_code", SecurityUtils.encodeBase64String(YileUtil.getUniqueID(x.app())));
        }

        return entity;
    }

    /**
     * 在控制台输出内容，方便调试接口使用
     *
     * @param stringArguments 参数名
     * @param objArguments    参数内容
     * @param baseUrl         请求地址
     */
    private void logRequest(String[] stringArguments, Object[] objArguments, String baseUrl) {
        // A HashMap is used only for logging, so field order in the logged JSON need not match the
        // declaration order.
        Map<String, Object> map = new HashMap<>();
        map.put("baseUrl", baseUrl);
        for (int i = 0; i < stringArguments.length; i++) {
            map.put(stringArguments[i], objArguments[i + 1]);
        }
        Log.d("YYH_BASE", String.format("request = %s", new Gson().toJson(map)));
    }
}
