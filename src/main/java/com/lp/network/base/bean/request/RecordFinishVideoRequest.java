/*
 * Wraps one integer id in a public Body that the constructor creates.
 */
package com.lp.network.base.bean.request;

public class RecordFinishVideoRequest {

    public RecordFinishVideoRequest(int id) {
        body = new Body();
        body.id = id;

    }

    public Body body;

    public class Body {
        public int id;
    }
}
