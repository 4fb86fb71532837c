package com.dorbevo.common.detector;

import android.os.Bundle;

/**
 * One address probed by the network detector and the result of pinging it.
 */
public class TrackerRouterInfo {
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_RESULT = "result";

    private String address;
    /**
     * Exit code of the ping: 0 when the address answered, -1 while nothing was measured.
     */
    private int result = -1;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Reads address and result from data; returns -1 and keeps the defaults when data is null.
     */
    public int parse(Bundle data) {
        if (data == null) {
            return -1;
        }
        address = data.getString(KEY_ADDRESS, address);
        result = data.getInt(KEY_RESULT, result);
        return 0;
    }
}
