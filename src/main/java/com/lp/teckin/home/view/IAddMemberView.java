/*
 * Callbacks a presenter uses while adding a home member: account not registered, member added or
 * failed (code plus an inHome flag), uid lookup result, and the outcome of loading the list of
 * shared users, each success carrying its data and each failure a string.
 */
package com.lp.teckin.home.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;

import java.util.List;

public interface IAddMemberView extends IBaseView {

    void notifyUserNotRegister();

    void notifyAddMemberSuccess(MemberBean memberBean);

    void notifyAddMemberFailed(String code, boolean inHome);

    void notifyGetUidSuccess(String uid);

    void notifyGetUidFailed(String s);

    void notifyHomeGuestSuccess(List<SharedUserInfoBean> content);

    void notifyHomeGuestFailed(String s);
}
