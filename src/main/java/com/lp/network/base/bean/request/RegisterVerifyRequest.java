/*
 * Pairs an account with a code in a Body whose fields are package-private, filled once by the
 * constructor.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class RegisterVerifyRequest extends BaseRequest {

    public RegisterVerifyRequest(String account, String code) {
        body = new Body();
        body.account = account;
        body.code = code;
    }

    public Body body;

    public class Body {
        String account;
        String code;
    }
}
