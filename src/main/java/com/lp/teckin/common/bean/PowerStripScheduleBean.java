package com.lp.teckin.common.bean;

import com.tuya.smart.sdk.bean.Timer;

/**
 * One entry of an outlet's or a lamp's schedule list: a cloud timer, or a schedule kept on the
 * device.
 */
public class PowerStripScheduleBean {
    private Schedule scheduleBean;
    private Timer timerBean;

    public PowerStripScheduleBean(Timer timer) {
        this.timerBean = timer;
    }

    public boolean isTimerBean() {
        return timerBean != null;
    }

    public Timer getTimerBean() {
        return timerBean;
    }

    public Schedule getScheduleBean() {
        return scheduleBean;
    }
}
