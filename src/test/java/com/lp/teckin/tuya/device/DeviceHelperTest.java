/*
 * Checks DeviceHelper.convertMixDeviceBean, which turns a HomeBean into one list of MixDeviceBean
 * entries. The expected order is the home's devices, then shared devices, then groups, then shared
 * groups, each kept in its own list's order, with devices flagged as non-groups. A home whose
 * shared lists are null, and a null home, must both give an empty list rather than fail.
 */
package com.lp.teckin.tuya.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lp.teckin.common.bean.MixDeviceBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The list the home screen's device and group pages are made from (DeviceHelper.convertMixDeviceBean):
 * the home's own devices, then those shared with the account, then its groups and the shared ones.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceHelperTest {

    @Test
    public void aHomeBecomesItsDevicesThenSharedDevicesThenGroups() {
        HomeBean home = new HomeBean();
        home.deviceList.add(device("plug01"));
        home.deviceList.add(device("lamp01"));
        home.sharedDeviceList.add(device("plug09"));
        home.groupList.add(group(7));
        home.sharedGroupList.add(group(9));

        // Five entries: plug01, lamp01, plug09, group 7, group 9.
        List<MixDeviceBean> list = DeviceHelper.convertMixDeviceBean(home);
        assertEquals(5, list.size());
        assertEquals("plug01", list.get(0).getDeviceBean().getDevId());
        assertEquals("lamp01", list.get(1).getDeviceBean().getDevId());
        assertEquals("plug09", list.get(2).getDeviceBean().getDevId());
        for (int i = 0; i < 3; i++) {
            assertFalse(list.get(i).isGroupBean());
        }
        assertTrue(list.get(3).isGroupBean());
        assertEquals(7, list.get(3).getGroupBean().getId());
        assertEquals(9, list.get(4).getGroupBean().getId());

        HomeBean empty = new HomeBean();
        // Only the shared lists are nulled; deviceList and groupList keep whatever a new HomeBean
        // holds.
        empty.sharedDeviceList = null;
        empty.sharedGroupList = null;
        assertTrue(DeviceHelper.convertMixDeviceBean(empty).isEmpty());
        // A null home gives an empty list, not an exception.
        assertTrue(DeviceHelper.convertMixDeviceBean(null).isEmpty());
    }

    private static DeviceBean device(String devId) {
        // Only the id is set, since the order check reads nothing else.
        DeviceBean device = new DeviceBean();
        device.devId = devId;
        return device;
    }

    private static GroupBean group(long id) {
        GroupBean group = new GroupBean();
        group.id = id;
        return group;
    }
}
