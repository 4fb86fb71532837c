/*
 * Checks DorbevoDeviceHelper.convertListDeviceItem, which turns DeviceInfo records into camera
 * list items, against the shared DeviceListCache. One item is cached first. The input then mixes
 * devices with different sort values, one uuid that matches the cached item, and a BindDevice with
 * no uuid.
 */
package com.lp.teckin.device.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lp.network.base.bean.entity.BindDevice;
import com.lp.teckin.base.BaseApplication;
import com.lp.teckin.common.bean.DeviceInfo;
import com.lp.teckin.common.bean.ListDeviceItem;
import com.lp.teckin.smart.cache.DeviceListCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The merge that builds the camera tab's list from the cached devices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DorbevoDeviceHelperTest {

    @Test
    public void theListKeepsTheLoadedItemsInSortThenBindOrder() {
        // This cached instance is marked openCloud, so the checks below can tell it apart from an
        // item built fresh from the input.
        ListDeviceItem loaded = new ListDeviceItem(device("M-A", 5, 0));
        loaded.setOpenCloud(true);
        DeviceListCache.getInstance().addDevices(Arrays.asList(loaded));
        // The input order is M-B (sort 2, id 1), M-A (sort 5? no: id 5, sort 0), M-C (id 3, sort
        // 0), then a device with nothing set.
        List<DeviceInfo> infos = Arrays.asList(new DeviceInfo(device("M-B", 1, 2)), new DeviceInfo(device("M-A", 5, 0)),
                new DeviceInfo(device("M-C", 3, 0)), new DeviceInfo(new BindDevice()));

        // The expected output is M-C, M-A, M-B: the uuid-less entry is dropped, sort 0 comes
        // before sort 2, and within sort 0 bind id 3 comes before 5.
        List<ListDeviceItem> items = DorbevoDeviceHelper.convertListDeviceItem(infos);

        List<String> order = new ArrayList<>();
        for (ListDeviceItem item : items) {
            order.add(item.getDeviceId());
        }
        assertEquals(Arrays.asList("M-C", "M-A", "M-B"), order);
        // The cached M-A item is returned as the same object rather than rebuilt, which is why its
        // openCloud flag is still set.
        assertSame(loaded, items.get(1));
        assertTrue(items.get(1).isOpenCloud());
    }

    /**
     * Builds a BindDevice with only uuid, bind id and sort set.
     */
    private static BindDevice device(String uuid, int bindId, int sort) {
        BindDevice device = new BindDevice();
        device.setUuid(uuid);
        device.setId(bindId);
        device.setSort(sort);
        return device;
    }
}
