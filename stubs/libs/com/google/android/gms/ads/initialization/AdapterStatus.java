/*
 * Stand-in for Google Mobile Ads (play-services-ads): the served 19.0.1 lacks the nativead API the
 * app calls, and ad services are not rebuilt. Written from the app's callers; it never serves an
 * ad: every load ends in "no fill".
 */
package com.google.android.gms.ads.initialization;

/** One ad adapter's state after initialization. */
public class AdapterStatus {

    public enum State {
        NOT_READY, READY
    }

    private final State state;
    private final String description;
    private final int latency;

    public AdapterStatus(State state, String description, int latency) {
        this.state = state;
        this.description = description;
        this.latency = latency;
    }

    public State getInitializationState() {
        return state;
    }

    public String getDescription() {
        return description;
    }

    public int getLatency() {
        return latency;
    }
}
