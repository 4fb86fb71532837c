/*
 * Collects login credentials and locale details into a Body. Its fields are package-private, so
 * only code in this package can read them directly.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class LoginRequest extends BaseRequest {

    /**
     * zone is a float here, while UserTokenRequest and AutoLoginRequest take zone as a String.
     */
    public LoginRequest(String account, String password, String country, String phone_code, float zone,String phone_brand) {
        body = new Body();
        body.account = account;
        body.password = password;
        body.country = country;
        body.phone_code = phone_code;
        body.zone = zone;
        body.phone_brand = phone_brand;
    }

    public Body body;

    public class Body {
        String account;
        String password;
        String country;
        float zone;
        String phone_code;
        String phone_brand;
    }
}
