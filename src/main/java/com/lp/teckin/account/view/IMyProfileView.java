/*
 * Callbacks for a profile screen: string states report loading user info, setting the portrait,
 * setting the nickname and logging out, and a separate method delivers the loaded UserInfoResult
 * itself.
 */
package com.lp.teckin.account.view;

import com.lp.network.base.bean.entity.UserInfoResult;
import com.lp.teckin.base.mvp.IBaseView;

public interface IMyProfileView extends IBaseView {
    public void notifyLoadUserInfoState(String state);
    public void notifySetPortraitState(String state);
    public void notifySetNickNameState(String state);
    public void notifyLogoutState(String state);
    public void umengLogout(String state);
    public void fcmLogout();
    public void notifyLoadUserInfoSucess(UserInfoResult userInfoResult);
}
