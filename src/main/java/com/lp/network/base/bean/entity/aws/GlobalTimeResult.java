package com.lp.network.base.bean.entity.aws;

/**
 * The server's clock in seconds, from which the app keeps its gap to the local clock.
 */
public class GlobalTimeResult {
    private int time;

    public int getTime() {
        return time;
    }
}
