/* Stand-in for the app's backend server (not the real service): written from the app's calls. */
package com.lp.server;

import com.lp.network.base.bean.StateCode;

/**
 * Ends an endpoint with one of the app's StateCode answers.
 */
public class ApiException extends Exception {
    private final StateCode mState;

    public ApiException(StateCode state) {
        this(state, state.name().toLowerCase().replace('_', ' '));
    }

    public ApiException(StateCode state, String msg) {
        super(msg);
        mState = state;
    }

    public StateCode getState() {
        return mState;
    }
}
