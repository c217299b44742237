/*
 * Lazily created singleton that holds two listeners, one for activity callbacks and one for the
 * application. Code that sets a listener and code that later reads it share the same object, so
 * each getter returns null until its setter has run.
 */
package com.telmevia.sdk.base.base;

import com.telmevia.sdk.base.inter.CallYYHApplicationListener;
import com.telmevia.sdk.base.inter.ICallActitvitListener;

public class CallBackManager {
    private static CallBackManager mCallBackManager;
    private ICallActitvitListener iCallActitvitListener;
    private CallYYHApplicationListener callYYHApplicationListener;

    public static CallBackManager getInstance(){
        if (mCallBackManager == null) {
            mCallBackManager = new CallBackManager();
        }
        return mCallBackManager;
    }

    public void setActivityCallBack(ICallActitvitListener iCallActitvitListener) {
        this.iCallActitvitListener = iCallActitvitListener;
    }

    public ICallActitvitListener getActivityCallBack() {
        return iCallActitvitListener;
    }

    /**
     * The parameter name differs from the field, but getCallAppIDListener returns this same field.
     */
    public void setCallYYHApplicationListener(CallYYHApplicationListener callAppIDListener) {
        this.callYYHApplicationListener = callAppIDListener;
    }

    public CallYYHApplicationListener getCallAppIDListener() {
        return callYYHApplicationListener;
    }
}
