/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.bean;

/** A member of a home; admin members may manage it. */
public class MemberBean {
    public long memberId;
    public long homeId;
    public String uid;
    public String account;
    public String nickName;
    public String headPic;
    public boolean admin;

    public long getMemberId() {
        return memberId;
    }

    public long getHomeId() {
        return homeId;
    }

    public String getUid() {
        return uid;
    }

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public boolean isAdmin() {
        return admin;
    }
}
