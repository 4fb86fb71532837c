package com.lp.teckin.common.bean.eventBus;

/**
 * The device lists switch their style: 1 grid, 2 list.
 */
public class ListStyleSwitchEvent {
    private int style;

    public ListStyleSwitchEvent(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }
}
