/*
 * Immutable carrier of the chosen home's id, set once in the constructor.
 */
package com.lp.teckin.common.bean.eventBus;

/**
 * The user picked another home.
 */
public class HomeFamilyChangeEvent {
    private long homeId;

    public HomeFamilyChangeEvent(long homeId) {
        this.homeId = homeId;
    }

    public long getHomeId() {
        return homeId;
    }
}
