/*
 * Wraps one account string in a public Body filled by the constructor.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class UserDelRequest extends BaseRequest {

    public UserDelRequest(String account) {
        body = new Body();
        body.account = account;
    }

    public Body body;

    public class Body {
        public String account;
    }
}
