/*
 * Holds third-party account data in a public Body. The constructor renames two inputs: openId
 * becomes open_id and photoUrl becomes avatar.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class ThirdAccountBindRequest extends BaseRequest {

    public Body body;

    /**
     * type is a String field, separate from the integer user_type.
     */
    public ThirdAccountBindRequest(int user_type, String openId,String type,String nickname,String photoUrl) {
        body = new Body();
        body.user_type = user_type;
        body.open_id = openId;
        body.type = type;
        body.nickname = nickname;
        body.avatar = photoUrl;
    }

    public class Body {
        public int user_type;
        public String open_id;
        public String type;
        public String nickname;
        public String avatar;

    }
}
