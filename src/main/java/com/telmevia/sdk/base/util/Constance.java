/*
 * Fixed addresses of the notice pages shown around init and around login. Every reader of these
 * constants follows a change made here.
 */
package com.telmevia.sdk.base.util;

public class Constance {

    /**
     * 初始化中转页
     */
    public static final String transferNotice_init = "https://api.sdkhost.example/view/transferNotice/init.html";

    /**
     * 登录后中转页
     */
    public static final String transferNotice_afterLogin = "https://api.sdkhost.example/view/transferNotice/afterLogin.html";
}
