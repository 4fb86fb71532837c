package com.lp.teckin.common.bean.eventBus;

/**
 * Shows ("showLoadingDialog") or hides ("hideLoadingDialog") home's loading dialog.
 */
public class HomeLoadingEvent {
    private String eventType;

    public HomeLoadingEvent(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}
