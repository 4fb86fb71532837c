/*
 * Holds one integer open status, which is 0 until set, the same value the sample shows.
 */
package com.lp.network.base.bean.entity;

public class DeviceStatusResult {

    /**
     * open_status : 0
     */

    private int open_status;

    public int getOpen_status() {
        return open_status;
    }

    public void setOpen_status(int open_status) {
        this.open_status = open_status;
    }
}
