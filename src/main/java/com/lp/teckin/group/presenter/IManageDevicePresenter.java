/*
 * Presenter contract for loading selectable devices by id and group type, loading a group and
 * updating its device list.
 */
package com.lp.teckin.group.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

import java.util.List;

public interface IManageDevicePresenter extends IBasePresenter {
    void loadSelectDevices(long id, String groupType);

    void loadGroup(long groupIdL);

    void updateDeviceList(long groupIdL, List<String> map);
}
