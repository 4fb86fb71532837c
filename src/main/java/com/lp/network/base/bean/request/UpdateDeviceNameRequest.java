/*
 * Pairs a device uuid with a new name string in a Body whose fields are package-private.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class UpdateDeviceNameRequest extends BaseRequest {

    public UpdateDeviceNameRequest(String uuid, String name) {
        body = new Body();
        body.uuid = uuid;
        body.name = name;
    }

    public Body body;

    public class Body {
        String uuid;
        String name;
    }
}
