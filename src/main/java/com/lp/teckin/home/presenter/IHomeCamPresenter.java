/*
 * Presenter contract for a device list that stands apart from the base presenter and declares its
 * own destroy. It covers device loading, sorting with two maps, open-status reads and updates,
 * removal, refresh and paging with matching stop calls, and user info lookup.
 */
package com.lp.teckin.home.presenter;

import java.util.Map;

public interface IHomeCamPresenter {
    void loadLockDevices(String gwDevId);
    void updateDeviceSort(String gwDevId, Map<String, Integer> map, Map<String, String> groupIndexMap);

    void updateDeviceOpenStatus(String isOpen, int position);

    void getDeviceOpenStatus(String IsOpen);

    void removeDevice(String devId, String gwDevId);
    void refreshDevices(String homeId);
    void loadMoreDevice(String homeId);
    void stopRefreshTask();
    void stopLoadMoreTask();
    void getUserInfo(String uid, String requestJson);
    void destroy();
}
