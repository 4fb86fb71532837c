/*
 * Pairs a device uuid with an integer online value in a Body. The constructor stores both without
 * checks.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class UpdateDeviceOnlineRequest extends BaseRequest {

    public UpdateDeviceOnlineRequest(String uuid,int online) {
        body = new Body();
        body.uuid = uuid;
        body.online = online;
    }

    public Body body;

    public class Body {
        String uuid;
        int online;
    }
}
