/*
 * Callback with one argument-free method, splashFinish.
 */
package com.telmevia.sdk.base.inter;

public interface ICallActitvitListener {
    void splashFinish();
}
