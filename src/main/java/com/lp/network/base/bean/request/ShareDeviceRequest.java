/*
 * Pairs an account with a device uuid in a public Body filled by the constructor.
 */
package com.lp.network.base.bean.request;

public class ShareDeviceRequest {

    public ShareDeviceRequest(String account, String uuid) {
        body = new Body();
        body.account = account;
        body.uuid = uuid;
    }

    public Body body;

    public class Body {
        public String account;
        public String uuid;
    }
}
