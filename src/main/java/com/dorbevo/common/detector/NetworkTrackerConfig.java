package com.dorbevo.common.detector;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the network detector: the addresses to ping, pings per address, rounds and the delay
 * between rounds in seconds.
 */
public class NetworkTrackerConfig {
    private static final String KEY_ADDRESSES = "addresses";
    private static final String KEY_PING_COUNT = "ping_count";
    private static final String KEY_DETECT_COUNT = "detect_count";
    private static final String KEY_DELAY_TL = "delay_tl";

    private List<String> addresses = new ArrayList<>();
    private int pingCount = 1;
    private int detectCount;
    private int delayTL;

    public List<String> getAddresses() {
        return addresses;
    }

    /**
     * Pings sent to each address per round.
     */
    public int getPingCount() {
        return pingCount;
    }

    /**
     * 0 repeats the detection every delayTL seconds; any other value runs one round.
     */
    public int getDetectCount() {
        return detectCount;
    }

    public int getDelayTL() {
        return delayTL;
    }

    /**
     * Reads the settings toBundle writes; a null bundle keeps the defaults.
     */
    public void parse(Bundle data) {
        if (data == null) {
            return;
        }
        ArrayList<String> list = data.getStringArrayList(KEY_ADDRESSES);
        addresses = list != null ? list : new ArrayList<String>();
        pingCount = data.getInt(KEY_PING_COUNT, pingCount);
        detectCount = data.getInt(KEY_DETECT_COUNT, detectCount);
        delayTL = data.getInt(KEY_DELAY_TL, delayTL);
    }

    public Bundle toBundle() {
        Bundle data = new Bundle();
        data.putStringArrayList(KEY_ADDRESSES, new ArrayList<>(addresses));
        data.putInt(KEY_PING_COUNT, pingCount);
        data.putInt(KEY_DETECT_COUNT, detectCount);
        data.putInt(KEY_DELAY_TL, delayTL);
        return data;
    }
}
