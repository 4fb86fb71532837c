package com.lp.teckin.common.bean.eventBus;

/**
 * Home switched to the tab at this position.
 */
public class HomePositionEvent {
    private int position;

    public HomePositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
