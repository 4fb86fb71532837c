/*
 * View callbacks for the outcome of adding a device, with a message on failure.
 */
package com.lp.teckin.scan.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface INameDeviceView extends IBaseView {

    void onAddDevSuccess();

    void onAddDevFailed(String message);

}
