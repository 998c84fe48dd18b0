/*
 * Gives clients bound through onBind direct access to the running FloatWindowService instance, for
 * calls such as hideLabel.
 */
package com.syvizo.clean.service;

import android.os.Binder;

/**
 * 绑定的Binder
 */
public class LocalBinder extends Binder {
    final FloatWindowService service;

    public LocalBinder(FloatWindowService floatwindowservice) {
        super();
        service = floatwindowservice;
    }

    /**
     * @return 所属的服务
     */
    public FloatWindowService getService() {
        return service;
    }
}
