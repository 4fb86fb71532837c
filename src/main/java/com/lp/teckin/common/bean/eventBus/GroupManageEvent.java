package com.lp.teckin.common.bean.eventBus;

/**
 * The devices of a group were managed; change tells whether they changed.
 */
public class GroupManageEvent {
    private boolean change;

    public GroupManageEvent(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
