/*
 * Stand-in for the xUtils library's entry point (no registry serves it): keeps the Application and
 * gives the HTTP transport.
 */
package com.telmevia.sdk.base.xutils;

import android.app.Application;

import com.telmevia.sdk.base.xutils.http.HttpManager;

public final class x {

    private static Application app;
    private static final HttpManager http = new HttpManager();

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static HttpManager http() {
        return http;
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }
}
