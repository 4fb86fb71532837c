/*
 * Contract for the profile presenter: change the nickname or photo, upload a portrait file, load
 * user info and log out.
 */
package com.lp.teckin.account.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

import java.io.File;

public interface IMyProfilePresenter extends IBasePresenter {

    void modifyNickname(String nickname);

    void modifyPhoto(String photoPath);

    void setPortrait(File portrait);

    void logout();

    void loadUserInfo();

}
