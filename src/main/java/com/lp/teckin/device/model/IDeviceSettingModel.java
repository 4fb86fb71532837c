/*
 * Marker contract for the device-settings model, adding nothing to IBaseModel.
 */
package com.lp.teckin.device.model;

import com.lp.teckin.base.mvp.IBaseModel;

public interface IDeviceSettingModel extends IBaseModel {

}
