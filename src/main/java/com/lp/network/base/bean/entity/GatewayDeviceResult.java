/*
 * Holds one page of gateway devices: page_info carries the paging numbers and data the
 * GatewayDevice entries, with field names matching the sample JSON keys; both are null until set.
 */
package com.lp.network.base.bean.entity;

import java.util.List;

public class GatewayDeviceResult {


    /**
     * page_info : {"page":1,"page_size":10,"count":5}
     * data : [{"gateway_device_uuid":"string","device_type":2,"device_uuid":"","zigbee_id":"","device_model":"string"}]
     */

    private PageInfo page_info;
    private List<GatewayDevice> data;

    public PageInfo getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }

    public List<GatewayDevice> getData() {
        return data;
    }

    public void setData(List<GatewayDevice> data) {
        this.data = data;
    }
}
