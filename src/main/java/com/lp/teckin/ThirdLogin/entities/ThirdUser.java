package com.lp.teckin.ThirdLogin.entities;

import java.io.Serializable;

/**
 * An account of another service (Facebook, Twitter) that signed in: its picture, name, id and e-mail
 * as that service gives them, and userType, the LoginWithThirdManager type of the service.
 */
public class ThirdUser implements Serializable {

    private final String picture;
    private final String name;
    private final String id;
    private final String email;
    private int userType;

    public ThirdUser(String picture, String name, String id, String email, String token) {
        this.picture = picture;
        this.name = name;
        this.id = id;
        this.email = email;
    }

    public String getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
