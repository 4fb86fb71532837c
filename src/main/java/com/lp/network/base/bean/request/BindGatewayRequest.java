/*
 * Carries a single uuid inside a Body object that the constructor creates and fills.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class BindGatewayRequest extends BaseRequest {

    public BindGatewayRequest(String uuid) {
        body = new Body();
        body.uuid = uuid;
    }

    public Body body;

    public class Body {
        String uuid;
    }
}
