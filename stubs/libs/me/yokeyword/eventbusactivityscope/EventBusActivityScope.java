/*
 * Stand-in for eventbus-activity-scope (me.yokeyword.eventbusactivityscope), which no registry
 * serves. Written from the app's callers; the buses are the served org.greenrobot EventBus.
 */
package me.yokeyword.eventbusactivityscope;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * One EventBus per activity, shared by the activity and its fragments, and dropped when the
 * activity is destroyed.
 */
public final class EventBusActivityScope {

    private static final Map<Activity, EventBus> BUSES = new HashMap<>();
    private static boolean watching;

    private EventBusActivityScope() {
    }

    /** activity's bus; a null activity (a detached fragment) gets a bus of its own that no one shares. */
    public static synchronized EventBus getDefault(Activity activity) {
        if (activity == null) {
            return EventBus.builder().build();
        }
        watch(activity.getApplication());
        EventBus bus = BUSES.get(activity);
        if (bus == null) {
            bus = EventBus.builder().build();
            BUSES.put(activity, bus);
        }
        return bus;
    }

    private static void watch(Application app) {
        if (watching || app == null) {
            return;
        }
        watching = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (EventBusActivityScope.class) {
                    BUSES.remove(activity);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
