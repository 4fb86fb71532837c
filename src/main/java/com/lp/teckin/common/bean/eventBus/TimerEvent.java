package com.lp.teckin.common.bean.eventBus;

/**
 * A countdown length (seconds) was chosen.
 */
public class TimerEvent {
    private int timeLen;

    public TimerEvent(int timeLen) {
        this.timeLen = timeLen;
    }

    public int getTimeLen() {
        return timeLen;
    }
}
