/*
 * Presenter contract for sharing devices two ways: by home id plus account and country, or by an
 * existing member uid.
 */
package com.lp.teckin.home.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

import java.util.List;

public interface ISelectShareDevicePresenter extends IBasePresenter {
    void addShareWithHomeId(long mid,String accunt,String country,List<String> devId);
    void addShareWithMemberId(long uid,List<String> devId);
}
