/*
 * Wraps one device uuid in a Body whose field is package-private.
 */
package com.lp.network.base.bean.request;

public class SetDeviceMsgReadRequest {

    public SetDeviceMsgReadRequest(String uuid) {
        body = new Body();
        body.uuid = uuid;

    }

    public Body body;

    public class Body {
        String uuid;

    }
}
