/*
 * Builds a public Body with account credentials, locale, profile and push details, without the
 * BaseRequest parent.
 */
package com.lp.network.base.bean.request;

public class UserAddRequest {

    /**
     * zone is a float and push_type a String here, while ReportUserRequest takes push_type as an
     * int. type and device_type stay ints.
     */
    public UserAddRequest(String account, String password, float zone, String country,
                          int type, String nickname, String photo,
                          String phone_code, int device_type, String push_type, String push_token) {
        body = new Body();
        body.account = account;
        body.password = password;
        body.zone = zone;
        body.country = country;
        body.type = type;
        body.nickname = nickname;
        body.photo = photo;
        body.phone_code = phone_code;
        body.device_type = device_type;
        body.push_type = push_type;
        body.push_token = push_token;
    }

    public Body body;

    public class Body {
        public String account;
        public String password;
        public float zone;
        public String country;
        public int type;
        public String nickname;
        public String photo;
        public String phone_code;
        public int device_type;
        public String push_type;
        public String push_token;
    }
}
