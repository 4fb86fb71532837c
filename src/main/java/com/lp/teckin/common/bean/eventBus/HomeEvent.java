package com.lp.teckin.common.bean.eventBus;

/**
 * Something home is asked to do, such as "onRefresh".
 */
public class HomeEvent {
    private String eventType;

    public HomeEvent(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}
