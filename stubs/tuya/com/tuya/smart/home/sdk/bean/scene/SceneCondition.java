/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.bean.scene;

import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.Serializable;

/**
 * What starts an automation: a device's dp reaching a value, or a time of day on some weekdays.
 */
public class SceneCondition implements Serializable {
    public static final int ENTITY_TYPE_DEVICE = 1;
    public static final int ENTITY_TYPE_TIMER = 6;

    private int entityType;
    private String entityId;
    private String entitySubIds;
    private String entityName;
    private String exprDisplay;
    private Rule rule;

    /**
     * A schedule: display is what the app shows (e.g. "08:00, every day"), name the condition's
     * name, type "timer", rule a TimerRule.
     */
    public static SceneCondition createTimerCondition(String display, String name, String type, Rule rule) {
        SceneCondition condition = new SceneCondition();
        condition.entityType = ENTITY_TYPE_TIMER;
        condition.entityId = type;
        condition.entitySubIds = type;
        condition.entityName = name;
        condition.exprDisplay = display;
        condition.rule = rule;
        return condition;
    }

    /** A device change: dp dpId of the device matching the rule (a BoolRule). */
    public static SceneCondition createDevCondition(DeviceBean devBean, String dpId, Rule rule) {
        SceneCondition condition = new SceneCondition();
        condition.entityType = ENTITY_TYPE_DEVICE;
        condition.entityId = devBean.getDevId();
        condition.entitySubIds = dpId;
        condition.entityName = devBean.getName();
        condition.rule = rule;
        return condition;
    }

    public int getEntityType() {
        return entityType;
    }

    /** The device id of a device change; "timer" for a schedule. */
    public String getEntityId() {
        return entityId;
    }

    /** The dp id of a device change. */
    public String getEntitySubIds() {
        return entitySubIds;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getExprDisplay() {
        return exprDisplay;
    }

    public void setExprDisplay(String exprDisplay) {
        this.exprDisplay = exprDisplay;
    }

    public Rule getRule() {
        return rule;
    }
}
