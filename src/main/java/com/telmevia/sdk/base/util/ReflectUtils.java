/*
 * Calls public methods by name and argument types. constructHttpResponse bundles a target object
 * with the names of the methods it offers into an HttpResponseHandler.
 */
package com.telmevia.sdk.base.util;

import android.util.Log;

import com.telmevia.sdk.base.myhttp.HttpResponseHandler;

public class ReflectUtils {

    public static HttpResponseHandler constructHttpResponse(Object context, Class<?> resultCls, String methodName,
                                                           String refreshMethod, String errorMethod) {
        return new HttpResponseHandler(context, resultCls, methodName, refreshMethod, errorMethod);
    }

    public static void invokeMethod(Object target, String methodName, Object arg, Class<?> argCls) {
        invoke(target, methodName, new Object[]{arg}, argCls);
    }

    public static void invokeMethod(Object target, String methodName, Object arg1, Object arg2,
                                    Class<?> argCls1, Class<?> argCls2) {
        invoke(target, methodName, new Object[]{arg1, arg2}, argCls1, argCls2);
    }

    /**
     * Calls the named public method; a call that cannot be made is logged, not thrown.
     */
    private static void invoke(Object target, String methodName, Object[] args, Class<?>... argClasses) {
        try {
            // getMethod matches the declared parameter classes exactly, so a call to
            // refreshVerify(Integer, String) needs Integer.class, not int.class. A mismatch, like
            // any failure inside the invoked method, ends in the catch and is only logged.
            target.getClass().getMethod(methodName, argClasses).invoke(target, args);
        } catch (Exception e) {
            Log.e("YYH_BASE", String.format("invoke %s.%s failed", target.getClass().getName(), methodName), e);
        }
    }
}
