package com.lp.teckin.common.bean;

import com.tuya.smart.sdk.bean.Timer;

/**
 * One entry of a plug's schedule list: a schedule kept on the device or a cloud timer.
 */
public class MixScheduleBean {
    private Schedule scheduleBean;
    private Timer timerBean;

    public MixScheduleBean(Schedule schedule) {
        this.scheduleBean = schedule;
    }

    public MixScheduleBean(Timer timer) {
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
