/*
 * Holds password, nickname, photo and level in a package-private Body. All four are Strings,
 * including level, so swapped arguments still compile.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class UpdateUserRequest extends BaseRequest {

    public UpdateUserRequest(String password, String nickname, String photo, String level) {
        body = new Body();
        body.password = password;
        body.nickname = nickname;
        body.photo = photo;
        body.level = level;
    }

    public Body body;

    public class Body {
        String password;
        String nickname;
        String photo;
        String level;
    }
}
