/*
 * Carries only an integer user type, in a Body whose field is package-private.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class UnBindRequest extends BaseRequest {
    public Body body;

    public UnBindRequest(int user_type) {
        body = new Body();
        body.user_type = user_type;
    }

    public class Body {
        int user_type;
    }
}
