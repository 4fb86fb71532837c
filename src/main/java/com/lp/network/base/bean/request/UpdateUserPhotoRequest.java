/*
 * Wraps one photo string in a Body whose field is package-private, set by the constructor.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class UpdateUserPhotoRequest extends BaseRequest {

    public UpdateUserPhotoRequest(String photo) {
        body = new Body();
        body.photo = photo;
    }

    public Body body;

    public class Body {
        String photo;
    }
}
