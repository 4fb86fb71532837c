/*
 * Bundles a device uuid with integer package and pay type ids into a public Body, filled once by
 * the constructor.
 */
package com.lp.network.base.bean.request;

public class DredgeCloudOrderRequest {

    public DredgeCloudOrderRequest(String uuid, int package_id, int pay_type) {
        body = new Body();
        body.uuid = uuid;
        body.package_id = package_id;
        body.pay_type = pay_type;
    }

    public Body body;

    public class Body {
        public String uuid;
        public int package_id;
        public int pay_type;
    }
}
