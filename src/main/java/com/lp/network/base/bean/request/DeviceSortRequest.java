/*
 * Sends one json string inside Body, which the constructor stores as given, unparsed and
 * unchecked.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class DeviceSortRequest extends BaseRequest {

    public DeviceSortRequest(String json) {
        body = new Body();
        body.json = json;
    }

    public Body body;

    public class Body {
        String json;
    }
}
