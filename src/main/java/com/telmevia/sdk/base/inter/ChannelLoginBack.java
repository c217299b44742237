/*
 * Single-method callback that receives a ChannelLoginResult.
 */
package com.telmevia.sdk.base.inter;

import com.telmevia.sdk.base.bean.ChannelLoginResult;

public interface ChannelLoginBack {
    void result(ChannelLoginResult result);
}
