/*
 * Home-manager model contract; declares no members beyond IBaseModel.
 */
package com.lp.teckin.device.model;

import com.lp.teckin.base.mvp.IBaseModel;

public interface IHomeManagerModel extends IBaseModel {
}
