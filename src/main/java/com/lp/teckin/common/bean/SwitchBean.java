package com.lp.teckin.common.bean;

/**
 * One switch dp and the state to send it: the dp id of the switch and whether it is on.
 */
public class SwitchBean {
    private String dpId;
    private boolean open;

    public SwitchBean(String dpId) {
        this.dpId = dpId;
    }

    public String getDpId() {
        return dpId;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
