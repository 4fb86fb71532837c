/*
 * Holds three integers, a message id, a share id and a status, in a public Body the constructor
 * builds.
 */
package com.lp.network.base.bean.request;

public class FeedbackShareRequest {

    public FeedbackShareRequest(int msg_id,int share_id, int status) {
        body = new Body();
        body.msg_id = msg_id;
        body.share_id = share_id;
        body.status = status;
    }

    public Body body;

    public class Body {
        public int msg_id;
        public int share_id;
        public int status;
    }
}
