package com.lp.teckin.common.bean;

import com.lp.network.base.bean.entity.BindDevice;

/**
 * A camera of the account as the camera tab lists it: the bound device and its cloud storage
 * state.
 */
public class ListDeviceItem {
    private final BindDevice bindDevice;
    private int openStatus;
    private boolean openCloud;
    /** The cloud storage label shown on the player. */
    public String cloudStatus;

    public ListDeviceItem(BindDevice bindDevice) {
        this.bindDevice = bindDevice;
        this.openStatus = bindDevice.getOpen_status();
    }

    public BindDevice getBindDevice() {
        return bindDevice;
    }

    public String getDeviceId() {
        return bindDevice.getUuid();
    }

    public String getName() {
        return bindDevice.getName();
    }

    /** The camera's model. */
    public String getModel() {
        return bindDevice.getType();
    }

    /** 1 online, 0 offline. */
    public int getOnline() {
        return bindDevice.getOnline();
    }

    public int getBindType() {
        return bindDevice.getBind_type();
    }

    /** 1 when the camera is awake, 0 asleep. */
    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public boolean isOpenCloud() {
        return openCloud;
    }

    public void setOpenCloud(boolean openCloud) {
        this.openCloud = openCloud;
    }

    /** Keeps the cloud storage state the list shows. */
    public void updateOpenCloudDe(boolean openCloud) {
        this.openCloud = openCloud;
    }
}
