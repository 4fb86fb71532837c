/*
 * Pairs a device uuid with an integer is_notice value in a Body. The int is stored without any
 * range check.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class UpdateDeviceNoticeRequest extends BaseRequest {

    public UpdateDeviceNoticeRequest(String uuid,int is_notice) {
        body = new Body();
        body.uuid = uuid;
        body.is_notice = is_notice;
    }

    public Body body;

    public class Body {
        String uuid;
        int is_notice;
    }
}
