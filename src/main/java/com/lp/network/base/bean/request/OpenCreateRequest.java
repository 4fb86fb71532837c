/*
 * Gathers a third-party profile into one Body built by the constructor: identity, token, contact
 * fields and personal details. The fifteen positional arguments map one to one onto Body fields of
 * the same name.
 */
package com.lp.network.base.bean.request;

public class OpenCreateRequest {

    /**
     * String and int arguments are interleaved: user_type follows open_id, and gender and
     * age_range follow avatar. Because of this, swapping two neighbouring String arguments still
     * compiles.
     */
    public OpenCreateRequest(String open_id, int user_type, String appid, String token, String country, String email,
                             String phone, String nickname,
                             String avatar, int gender, int age_range, String birthday, String locale, String signature, String hometown) {
        body = new Body();
        body.open_id = open_id;
        body.user_type = user_type;
        body.appid = appid;
        body.token = token;
        body.country = country;
        body.email = email;
        body.phone = phone;
        body.nickname = nickname;
        body.avatar = avatar;
        body.gender = gender;
        body.age_range = age_range;
        body.birthday = birthday;
        body.locale = locale;
        body.signature = signature;
        body.hometown = hometown;
    }

    public Body body;

    public class Body {
        String open_id;
        int user_type;
        String appid;
        String token;
        String country;
        String email;
        String phone;
        String nickname;
        String avatar;
        int gender;
        int age_range;
        String birthday;
        String locale;
        String signature;
        String hometown;
    }
}
