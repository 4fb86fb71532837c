/*
 * Pairs a device uuid with an integer status in a Body with package-private fields, filled by the
 * constructor.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class UpdateDeviceOpenRequest extends BaseRequest {

    public UpdateDeviceOpenRequest(String uuid,int status) {
        body = new Body();
        body.uuid = uuid;
        body.status = status;
    }

    public Body body;

    public class Body {
        String uuid;
        int status;
    }
}
