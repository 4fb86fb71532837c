/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.bean.scene;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A smart scene of a home: with no conditions a tap-to-run scene, else an automation that runs when
 * its conditions are met (any of them, or all, by matchType) while it is enabled. Its tasks run in
 * order.
 */
public class SceneBean implements Serializable {
    /** Runs when any one condition is met. */
    public static final int MATCH_TYPE_ANY = 1;
    /** Runs when every condition is met. */
    public static final int MATCH_TYPE_ALL = 2;

    private String id;
    private String name;
    private String background;
    private int matchType = MATCH_TYPE_ANY;
    private boolean enabled = true;
    private List<SceneCondition> conditions = new ArrayList<>();
    private List<SceneTask> actions = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The scene's style: a colour such as "#1E88E5". */
    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<SceneCondition> getConditions() {
        return conditions;
    }

    public void setConditions(List<SceneCondition> conditions) {
        this.conditions = conditions == null ? new ArrayList<>() : conditions;
    }

    public List<SceneTask> getActions() {
        return actions;
    }

    public void setActions(List<SceneTask> actions) {
        this.actions = actions == null ? new ArrayList<>() : actions;
    }
}
