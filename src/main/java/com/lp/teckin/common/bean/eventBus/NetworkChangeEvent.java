package com.lp.teckin.common.bean.eventBus;

/**
 * The network became usable (state 1) or not (state 2).
 */
public class NetworkChangeEvent {
    public int state;

    public NetworkChangeEvent(int state) {
        this.state = state;
    }
}
