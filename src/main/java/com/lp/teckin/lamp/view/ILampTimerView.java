/*
 * Callback that reports the error code returned when a lamp timer is set.
 */
package com.lp.teckin.lamp.view;

public interface ILampTimerView {
    void notifySetLampTimerState(String errorCode);
}
