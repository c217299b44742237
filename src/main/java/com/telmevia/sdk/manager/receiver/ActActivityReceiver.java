/*
 * Turns broadcasts into calls on the game callback held by ChannelManager, so that callback must
 * be set before a broadcast arrives. Any broadcast without type "recharge", including one with no
 * type at all, is treated as a state change. A missing msg arrives as null and a missing minors as
 * false.
 */
package com.telmevia.sdk.manager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telmevia.sdk.manager.ChannelManager;

/**
 * Events of the activity page: extra "type" "recharge" opens the game's recharge page, any other
 * broadcast tells the game the page's state (extras "msg" and "minors").
 */
public class ActActivityReceiver extends BroadcastReceiver {

    private final ChannelManager mChannelManager;

    public ActActivityReceiver(ChannelManager channelManager) {
        mChannelManager = channelManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("recharge".equals(intent.getStringExtra("type"))) {
            mChannelManager.getCallback().openRechargePage();
        } else {
            mChannelManager.getCallback().onChangeActState(intent.getStringExtra("msg"),
                    intent.getBooleanExtra("minors", false));
        }
    }
}
