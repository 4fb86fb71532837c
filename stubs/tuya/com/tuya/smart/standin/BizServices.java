/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import android.content.Context;

import com.tuya.smart.clearcache.api.ClearCacheService;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;

import java.io.File;

/** The stand-in's biz-bundle services. */
public final class BizServices {
    private BizServices() {
    }

    /** Keeps the biz bundles' current home. */
    public static final class Family extends AbsBizBundleFamilyService {
        private long homeId;
        private String homeName;

        @Override
        public void shiftCurrentFamily(long homeId, String homeName) {
            this.homeId = homeId;
            this.homeName = homeName;
        }

        @Override
        public long getCurrentHomeId() {
            return homeId;
        }

        public String getCurrentHomeName() {
            return homeName;
        }
    }

    /** Deletes the files in the app's cache folder. */
    public static final class ClearCache extends ClearCacheService {
        @Override
        public void clearCache(Context context) {
            delete(context.getCacheDir(), false);
        }

        private static void delete(File file, boolean self) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) delete(child, true);
            }
            if (self) file.delete();
        }
    }
}
