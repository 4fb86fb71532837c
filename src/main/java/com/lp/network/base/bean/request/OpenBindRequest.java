/*
 * Holds an open id, an api token and an integer user type in a package-private Body, without the
 * BaseRequest parent.
 */
package com.lp.network.base.bean.request;

public class OpenBindRequest {

    public OpenBindRequest(String open_id, String api_token, int user_type) {
        body = new Body();
        body.open_id = open_id;
        body.api_token = api_token;
        body.user_type = user_type;
    }

    public Body body;

    public class Body {
        String open_id;
        String api_token;
        int user_type;
    }
}
