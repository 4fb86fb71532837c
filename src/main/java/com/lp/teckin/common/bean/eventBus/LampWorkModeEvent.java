package com.lp.teckin.common.bean.eventBus;

/**
 * A lamp's work mode changed to a theme.
 */
public class LampWorkModeEvent {
    private boolean scene;

    public LampWorkModeEvent(boolean scene) {
        this.scene = scene;
    }

    public boolean isScene() {
        return scene;
    }
}
