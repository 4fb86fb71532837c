/*
 * Holds account, password, code and schema strings in a public Body.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class ResetPsdRequest extends BaseRequest {

    /**
     * All four arguments are Strings, so the compiler does not check the call order account,
     * password, code, schema.
     */
    public ResetPsdRequest(String account, String password, String code, String schema) {
        body = new Body();
        body.account = account;
        body.password = password;
        body.code = code;
        body.schema = schema;
    }

    public Body body;

    public class Body {
        public String account;
        public String password;
        public String code;
        public String schema;
    }
}
