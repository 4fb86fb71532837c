/*
 * Callbacks for a device list screen: device batches and an end-of-load signal, load failure,
 * deletion, lock device lists, open-status reads and updates, and cache sort changes. Unlike its
 * neighbours, it does not extend IBaseView.
 */
package com.lp.teckin.home.view;

import com.lp.teckin.common.bean.ListDeviceItem;
import com.lp.teckin.smart.db.entity.BleDeviceEntity;

import java.util.List;

public interface IHomeCamView {

    void onLoadDeviceSuccess(List<ListDeviceItem> items);

    void onLoadDeviceSuccessEnd();

    void onLoadDeviceFailed(String uid);

    void onDeleteDeviceResult(String uid, String name);

    void notifyLoadLockDeviceSuccess(String uid, List<BleDeviceEntity> list);

    void notifyGetDeviceOpenStatusResult(String uid, String name, int status);

    void notifyUpdateDeviceOpenStatusResult(String uid, String name, int status);

    void notifyUpdateDeviceCacheSort(String uid);
}
