/*
 * Pairs password with oldpwd in a Body. Both are Strings, so the compiler does not check their
 * argument order.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class UpdatePsdRequest extends BaseRequest {

    public UpdatePsdRequest(String password, String oldpwd) {
        body = new Body();
        body.password = password;
        body.oldpwd = oldpwd;
    }

    public Body body;

    public class Body {
        String password;
        String oldpwd;
    }
}
