/*
 * View callbacks for a device search: success delivers the found DeviceBean, and failure carries
 * nothing.
 */
package com.lp.teckin.scan.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.sdk.bean.DeviceBean;

public interface IScanDeviceView extends IBaseView {

    void onDeviceSearchSuccess(DeviceBean deviceBean);

    void onDeviceSearchFailed();


}
