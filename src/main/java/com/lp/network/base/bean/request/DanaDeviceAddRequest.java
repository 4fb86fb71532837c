/*
 * Packs device identity, an owner account and two integer cloud values into a public Body, without
 * the BaseRequest parent some sibling requests have.
 */
package com.lp.network.base.bean.request;

public class DanaDeviceAddRequest {

    /**
     * Arguments are positional: uuid, model, version, name, account, then cloud_status and
     * cloud_time. This order differs from the order of the Body fields.
     */
    public DanaDeviceAddRequest(String uuid, String model, String version, String name, String account, int cloud_status, int cloud_time) {
        body = new Body();
        body.account = account;
        body.cloud_status = cloud_status;
        body.uuid = uuid;
        body.model = model;
        body.version = version;
        body.name = name;
        body.cloud_time = cloud_time;
    }

    public Body body;

    public class Body {
        public String account;
        public int cloud_status;
        public String uuid;
        public String model;
        public String version;
        public String name;
        public int cloud_time;
    }
}
