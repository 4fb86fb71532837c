/*
 * Holds an event name, a device uuid and a free-text description as strings in a public Body set
 * up by the constructor.
 */
package com.lp.network.base.bean.request;

public class RecordOperationEventRequest {

    public RecordOperationEventRequest(String event, String uuid, String descr) {
        body = new Body();
        body.event = event;
        body.uuid = uuid;
        body.descr = descr;

    }

    public Body body;

    public class Body {
        public String event;
        public String uuid;
        public String descr;
    }
}
