/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.bean.scene;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One step of a scene: "dpIssue" publishes dps to a device, "delay" waits before the next step.
 * Made by TaskFactory.
 */
public class SceneTask implements Serializable {
    public static final String ACTION_EXECUTOR_DP_ISSUE = "dpIssue";
    public static final String ACTION_EXECUTOR_DELAY = "delay";

    private String actionExecutor;
    private String entityId;
    private String entityName;
    private String actionDisplay;
    private HashMap<String, Object> executorProperty = new HashMap<>();

    SceneTask(String actionExecutor, String entityId, HashMap<String, Object> executorProperty) {
        this.actionExecutor = actionExecutor;
        this.entityId = entityId;
        this.executorProperty = executorProperty;
    }

    public String getActionExecutor() {
        return actionExecutor;
    }

    /** The device id of a dpIssue step. */
    public String getEntityId() {
        return entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    /** What the app shows for the step, e.g. "Switch: On". */
    public String getActionDisplay() {
        return actionDisplay;
    }

    public void setActionDisplay(String actionDisplay) {
        this.actionDisplay = actionDisplay;
    }

    /** The dps of a dpIssue step (dp id to value); hours, minutes and seconds of a delay. */
    public Map<String, Object> getExecutorProperty() {
        return executorProperty;
    }
}
