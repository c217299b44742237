/*
 * Contract with one method that hands an Application object to an implementer.
 */
package com.telmevia.sdk.base.base;

import android.app.Application;

public interface ChannelBaseApplicaton {
    void bindYYHApplication(Application app);
}
