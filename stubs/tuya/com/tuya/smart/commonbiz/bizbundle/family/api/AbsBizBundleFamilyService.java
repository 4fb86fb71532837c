/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.commonbiz.bizbundle.family.api;

import com.tuya.smart.api.service.MicroService;

/** The biz bundles' current home. */
public abstract class AbsBizBundleFamilyService extends MicroService {
    /** Makes this home the one the biz bundles work in. */
    public abstract void shiftCurrentFamily(long homeId, String homeName);

    /** The current home's id, 0 when none was chosen. */
    public abstract long getCurrentHomeId();
}
