/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.bean.scene;

import java.util.HashMap;

/** Makes the steps of a scene. */
public final class TaskFactory {
    private TaskFactory() {
    }

    /** Publishes dps (dp id to value) to the device. */
    public static SceneTask createDpTask(String devId, HashMap<String, Object> dps) {
        return new SceneTask(SceneTask.ACTION_EXECUTOR_DP_ISSUE, devId, new HashMap<>(dps));
    }

    /** Waits hours, minutes and seconds (decimal text) before the next step. */
    public static SceneTask createDelayTask(String hours, String minutes, String seconds) {
        HashMap<String, Object> property = new HashMap<>();
        property.put("hours", hours);
        property.put("minutes", minutes);
        property.put("seconds", seconds);
        return new SceneTask(SceneTask.ACTION_EXECUTOR_DELAY, null, property);
    }
}
