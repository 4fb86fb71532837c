/*
 * Holds a country and zone pair for an automatic login call, in a Body object the constructor
 * builds once.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class AutoLoginRequest extends BaseRequest {

    public AutoLoginRequest(String country, String zone) {
        body = new Body();
        body.country = country;
        body.zone = zone;
    }

    public Body body;

    public class Body {
        String country;
        String zone;
    }
}
