package com.telmevia.sdk.base.inter;

public interface CallYYHApplicationListener {
    public void onCallBackAppIdEnd(String appId);

    public void onCallBackAppIdEr(String error);
}
