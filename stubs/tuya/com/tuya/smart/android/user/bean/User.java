/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.android.user.bean;

/** The signed-in user. */
public class User {
    public String uid;
    public String username;
    public String email;
    public String nickName;
    public String headPic;
    public String phoneCode;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getPhoneCode() {
        return phoneCode;
    }
}
