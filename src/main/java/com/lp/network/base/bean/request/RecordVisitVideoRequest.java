/*
 * Records a type, a device uuid and a start and end time in a Body. The times are plain strings,
 * so the constructor checks neither their format nor their order.
 */
package com.lp.network.base.bean.request;

public class RecordVisitVideoRequest {

    public RecordVisitVideoRequest(int type, String uuid, String start_time, String end_time) {
        body = new Body();
        body.type = type;
        body.uuid = uuid;
        body.start_time = start_time;
        body.end_time = end_time;

    }

    public Body body;

    public class Body {
        public int type;
        public String uuid;
        public String start_time;
        public String end_time;
    }
}
