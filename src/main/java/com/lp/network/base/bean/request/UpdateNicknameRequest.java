/*
 * Wraps a single nickname string in a Body whose field is package-private.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class UpdateNicknameRequest extends BaseRequest {

    public UpdateNicknameRequest(String nickname) {
        body = new Body();
        body.nickname = nickname;
    }

    public Body body;

    public class Body {
        String nickname;
    }
}
