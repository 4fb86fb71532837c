/*
 * Holds an account and country pair in a public Body. Unlike RegisterRequest and
 * RegisterVerifyRequest, it carries no code.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class RegisterSendRequest extends BaseRequest {

    public RegisterSendRequest(String account,String country) {
        body = new Body();
        body.account = account;
        body.country = country;
    }

    public Body body;

    public class Body {
        public String account;
        public String country;
    }
}
