/*
 * Wraps a single device uuid in a public Body built by the constructor.
 */
package com.lp.network.base.bean.request;

public class UnsubscribePackageRequest {

    public UnsubscribePackageRequest(String uuid) {
        body = new Body();
        body.uuid = uuid;
    }

    public Body body;

    public class Body {
        public String uuid;
    }
}
