/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.wrapper.api;

import android.content.Context;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;

/** Tells the biz bundles that a user signed in or out. */
public final class TuyaWrapper {
    private TuyaWrapper() {
    }

    /** The stand-in's biz bundles keep no per-user state before a home is chosen, so sign-in needs nothing. */
    public static void onLogin() {
    }

    /** Forgets the biz bundles' current home. */
    public static void onLogout(Context context) {
        AbsBizBundleFamilyService family = MicroServiceManager.getInstance()
                .findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        family.shiftCurrentFamily(0, null);
    }
}
