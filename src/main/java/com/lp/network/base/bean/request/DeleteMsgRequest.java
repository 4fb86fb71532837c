/*
 * Holds an id string and an integer type in a public Body, without the BaseRequest parent.
 */
package com.lp.network.base.bean.request;

public class DeleteMsgRequest{
    public Body body;
    public DeleteMsgRequest(String id, int type) {
        body=new Body();
        body.id=id;
        body.type=type;
    }
    public class Body{
        public String id;
        public int type;
    }
}
