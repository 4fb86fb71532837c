/*
 * Callbacks a presenter uses to report adding a guest to a home: account not registered, a failure
 * with its code and an inHome flag, the resolved uid, and the shared-user list load result.
 */
package com.lp.teckin.home.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;

import java.util.List;

public interface IAddGuestView extends IBaseView {

    void notifyUserNotRegister();

    void notifyAddMemberFailed(String code, boolean inHome);

    void notifyGetUidSuccess(String uid);

    void notifyHomeGuestSuccess(List<SharedUserInfoBean> content);

    void notifyHomeGuestFailed(String s);

}
