package com.lp.teckin.receiver.listener;

/**
 * Declares no methods; DorbevoBroadcastPresenter accepts an instance in its constructor.
 */
public interface IDorbevoBroadcastListener {
}
