/*
 * Callback pair that reports either a protocol string or an error message.
 */
package com.telmevia.sdk.base.inter;

public interface CallYYHApplicationListener {
    public void onCallBackAppIdEnd(String protocol);

    public void onCallBackAppIdEr(String error);
}
