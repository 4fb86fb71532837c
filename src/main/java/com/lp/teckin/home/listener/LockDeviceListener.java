/*
 * Callback that hands the tapped item's BleDeviceEntity to the implementer.
 */
package com.lp.teckin.home.listener;

import com.lp.teckin.smart.db.entity.BleDeviceEntity;

public interface LockDeviceListener {

    void onItemClick(BleDeviceEntity entity);
}
