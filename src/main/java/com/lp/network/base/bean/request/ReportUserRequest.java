/*
 * Reports client details in one Body of sixteen public fields: push settings, locale, profile, and
 * phone and app information. The constructor copies each argument into the field of the same name
 * and keeps no other state.
 */
package com.lp.network.base.bean.request;

public class ReportUserRequest {

    /**
     * Only push_type and device_type are ints, and zone is a float. The other thirteen arguments
     * are Strings, including app_version_code, so swapped string arguments still compile.
     */
    public ReportUserRequest(
            int push_type, int device_type, String push_token, String phone_code, String country, float zone, String nickname, String photo,
            String app_version, String phone_model, String phone_brand, String app_version_code, String phone_version, String phone_screen, String language, String package_name) {
        body = new Body();
        body.push_type = push_type;
        body.device_type = device_type;
        body.push_token = push_token;
        body.phone_code = phone_code;
        body.country = country;
        body.zone = zone;
        body.nickname = nickname;
        body.photo = photo;
        body.app_version = app_version;
        body.phone_model = phone_model;
        body.phone_brand = phone_brand;
        body.app_version_code = app_version_code;
        body.phone_version = phone_version;
        body.phone_screen = phone_screen;
        body.language = language;
        body.package_name = package_name;

    }

    public Body body;

    /**
     * Body is a non-static inner class, so creating one requires an enclosing ReportUserRequest
     * instance.
     */
    public class Body {
        public int push_type;
        public int device_type;
        public String push_token;
        public String phone_code;
        public String country;
        public float zone;
        public String nickname;
        public String photo;
        public String app_version;
        public String phone_model;
        public String phone_brand;
        public String app_version_code;
        public String phone_version;
        public String phone_screen;
        public String language;
        public String package_name;

    }
}
