/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.api.service;

import com.tuya.smart.clearcache.api.ClearCacheService;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.standin.BizServices;

import java.util.HashMap;
import java.util.Map;

/** Finds the biz-bundle services by the name of the type they implement; null when none. */
public final class MicroServiceManager {
    private static final MicroServiceManager INSTANCE = new MicroServiceManager();

    private final Map<String, MicroService> services = new HashMap<>();

    private MicroServiceManager() {
        services.put(AbsBizBundleFamilyService.class.getName(), new BizServices.Family());
        services.put(ClearCacheService.class.getName(), new BizServices.ClearCache());
    }

    public static MicroServiceManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T extends MicroService> T findServiceByInterface(String name) {
        return (T) services.get(name);
    }
}
