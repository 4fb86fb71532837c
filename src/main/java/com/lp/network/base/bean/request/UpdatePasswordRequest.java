/*
 * Holds a password and a schema string in a Body. Unlike UpdatePsdRequest, it has no old password
 * field.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class UpdatePasswordRequest extends BaseRequest {

    public UpdatePasswordRequest(String password, String schema) {
        body = new Body();
        body.password = password;
        body.schema = schema;
    }

    public Body body;

    public class Body {
        String password;
        String schema;
    }
}
