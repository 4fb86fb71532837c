/*
 * Holds one lazily created, process-wide instance that keeps the first Context passed in; later
 * getInstance calls ignore their argument. appStart and appKill return true and do nothing with
 * their arguments.
 */
package com.dorbevo.sdk.watcher;

import android.content.Context;

public class DogWatcher {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile DogWatcher watcher;

    private Context ctx;

    private DogWatcher(Context context) {
        this.ctx = context;
    }

    public static DogWatcher getInstance(Context ctx) {
        if (watcher == null) {
            synchronized (DogWatcher.class) {
                if (watcher == null) {
                    watcher = new DogWatcher(ctx);
                }
            }
        }
        return watcher;
    }

    public boolean appStart(String packageName, String serviceName, String socketName, String userId, int openDog) {
        return true;
    }

    public boolean appKill() {
        return true;
    }
}
