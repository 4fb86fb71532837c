/*
 * Collects account, password, an integer type, a code and a country into a public Body for
 * registration.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class RegisterRequest extends BaseRequest {

    /**
     * The integer type sits between password and code in the parameter list. Each value is copied
     * without validation.
     */
    public RegisterRequest(String account, String password, int type, String code,String country) {
        body = new Body();
        body.account = account;
        body.password = password;
        body.type = type;
        body.code = code;
        body.country = country;
    }

    public Body body;

    public class Body {
        public String account;
        public String password;
        public int type;
        public String code;
        public String country;
    }
}
