/*
 * Builds a dynamic proxy of IHttpService, so each request method exists only as an interface
 * signature and runs through the shared HttpProxyInvocation.
 */
package com.telmevia.sdk.base.myhttp;

import java.lang.reflect.Proxy;

public class ProxyUtils {

    /**
     * Each call of the returned service becomes a request built by HttpProxyInvocation.
     */
    public static IHttpService getHttpProxy() {
        return (IHttpService) Proxy.newProxyInstance(IHttpService.class.getClassLoader(),
                new Class<?>[]{IHttpService.class}, new HttpProxyInvocation());
    }
}
