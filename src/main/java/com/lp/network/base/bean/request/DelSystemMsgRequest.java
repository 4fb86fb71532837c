/*
 * Wraps a message id string and an integer type in a Body created by the constructor.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class DelSystemMsgRequest extends BaseRequest {

    public DelSystemMsgRequest(String id, int type) {
        body = new Body();
        body.id = id;
        body.type = type;
    }

    public Body body;

    public class Body {
        public String id;
        public int type;
    }

}
