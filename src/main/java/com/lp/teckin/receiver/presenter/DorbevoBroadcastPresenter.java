/*
 * Presenter whose constructor takes a broadcast listener but neither keeps nor uses it.
 */
package com.lp.teckin.receiver.presenter;

import com.lp.teckin.receiver.listener.IDorbevoBroadcastListener;

public class DorbevoBroadcastPresenter implements IDorbevoBroadcastPresenter {
    public DorbevoBroadcastPresenter(IDorbevoBroadcastListener listener) {

    }
}
