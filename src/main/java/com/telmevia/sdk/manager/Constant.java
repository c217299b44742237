/*
 * Holds the log tag shared by the manager's log calls.
 */
package com.telmevia.sdk.manager;

/**
 * 常量类
 */
public class Constant {
    public static final String LOG_TAG = "juefeng_manager";
}
