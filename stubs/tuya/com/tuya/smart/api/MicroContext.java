/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.api;

import com.tuya.smart.api.service.MicroServiceManager;

/** Context of the biz bundles; gives their service manager. */
public final class MicroContext {
    private MicroContext() {
    }

    public static MicroServiceManager getServiceManager() {
        return MicroServiceManager.getInstance();
    }
}
