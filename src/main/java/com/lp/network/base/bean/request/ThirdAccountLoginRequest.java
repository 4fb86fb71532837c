/*
 * Carries an integer user type and an open id in a public Body, storing the openId argument as
 * open_id.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class ThirdAccountLoginRequest extends BaseRequest {

    public Body body;

    public ThirdAccountLoginRequest(int user_type, String openId) {
        body = new Body();
        body.user_type = user_type;
        body.open_id = openId;
    }

    public class Body {
        public int user_type;
        public String open_id;

    }
}
