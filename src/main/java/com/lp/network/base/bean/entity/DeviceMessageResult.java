/*
 * Holds one page of device messages: page_info carries page, page size and count, and data carries
 * the DeviceMessage entries, with field names matching the sample JSON keys.
 */
package com.lp.network.base.bean.entity;

import java.util.List;

public class DeviceMessageResult {


    /**
     * page_info : {"page":1,"page_size":20,"count":20}
     * data : [{"id":17030331,"device_UUID":"6848657742593466368","device_name":"d44","cover_image_id":61743,"video_id":0,"msg_id":"開門00000169F5C992C5","send_timestamp":1683012089903,"type":6,"create_ts":1676610848000,"create_timestamp":1676610848000,"detection_type":10001,"alarmWeight":8,"expire_timestamp":0,"feed_back_status":0,"checked_status":0,"push_status":0}]
     */

    private PageInfo page_info;
    /**
     * Null until set; getData hands back this same list object, so a caller's changes to it show
     * up in this result.
     */
    private List<DeviceMessage> data;

    public PageInfo getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }

    public List<DeviceMessage> getData() {
        return data;
    }

    public void setData(List<DeviceMessage> data) {
        this.data = data;
    }
}
