/*
 * Holds account, password, zone and country in a package-private Body. zone is a String here, not
 * the float that LoginRequest uses.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class UserTokenRequest extends BaseRequest {

    public UserTokenRequest(String account, String password, String zone, String country) {
        body = new Body();
        body.account = account;
        body.password = password;
        body.zone = zone;
        body.country = country;
    }

    public Body body;

    public class Body {
        String account;
        String password;
        String zone;
        String country;
    }
}
