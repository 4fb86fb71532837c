/*
 * Marker interface with no methods, implemented by DorbevoBroadcastPresenter.
 */
package com.lp.teckin.receiver.presenter;

public interface IDorbevoBroadcastPresenter {
}
