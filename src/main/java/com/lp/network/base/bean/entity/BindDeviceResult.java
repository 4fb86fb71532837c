/*
 * Holds one page of bound devices: page_info carries the paging numbers and data the BindDevice
 * entries, with field names matching the keys in the class's sample JSON. Both fields stay null
 * until set.
 */
package com.lp.network.base.bean.entity;

import java.util.List;

public class BindDeviceResult {

    /**
     * page_info : {"page":5,"page_size":15,"count":20}
     * data : [{"uuid":"string","name":"string","create_time":0,"IOT_id":"string","device_model":"string","bind_id":1,"device_version":"string","device_firmware":"string","protocol_type":"TCP","os_type":"Android","open_status":1,"night_vision_status":0,"opened_detect_type":[1, 2],"opened_app_push_type":[2, 3]}]
     */

    private PageInfo page_info;
    private List<BindDevice> data;

    public PageInfo getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }

    public List<BindDevice> getData() {
        return data;
    }

    public void setData(List<BindDevice> data) {
        this.data = data;
    }
}
