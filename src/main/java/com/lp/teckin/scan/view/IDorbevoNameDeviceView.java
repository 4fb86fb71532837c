/*
 * Single callback through which a view receives an update-name state string.
 */
package com.lp.teckin.scan.view;

public interface IDorbevoNameDeviceView {

    void notifyUpdateDeviceNameState(String state);

}
