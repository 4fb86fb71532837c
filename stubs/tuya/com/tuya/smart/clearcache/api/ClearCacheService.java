/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.clearcache.api;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;

/** Clears what the biz bundles cached on the phone. */
public abstract class ClearCacheService extends MicroService {
    public abstract void clearCache(Context context);
}
