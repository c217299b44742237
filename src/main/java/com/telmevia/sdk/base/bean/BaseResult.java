/*
 * There are only getters, so the values are set from outside this class, and the code compares as
 * text, as in "1".equals(getCode()).
 */
package com.telmevia.sdk.base.bean;

/**
 * Common part of every server answer: the status code and its message, both read as text.
 */
public class BaseResult {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
