package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

/**
 * Names the device to delete, or whose messages to delete, by its uuid.
 */
public class DeleteDeviceRequest extends BaseRequest {

    public DeleteDeviceRequest(String uuid) {
        body = new Body();
        body.uuid = uuid;
    }

    public Body body;

    public class Body {
        String uuid;
    }
}
