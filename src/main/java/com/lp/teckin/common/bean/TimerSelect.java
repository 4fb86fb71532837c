package com.lp.teckin.common.bean;

/**
 * One choice of a timer length list: the length in seconds and whether it is picked.
 */
public class TimerSelect {
    private boolean selected;
    private int time;

    public TimerSelect() {
    }

    public TimerSelect(boolean selected, int time) {
        this.selected = selected;
        this.time = time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
