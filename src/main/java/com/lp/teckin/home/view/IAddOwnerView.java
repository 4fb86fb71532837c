/*
 * Callbacks for adding an owner: account not registered, member added with its MemberBean or
 * failed with a code and inHome flag, and the resolved uid.
 */
package com.lp.teckin.home.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.home.sdk.bean.MemberBean;

public interface IAddOwnerView extends IBaseView {

    void notifyUserNotRegister();

    void notifyAddMemberSuccess(MemberBean memberBean);

    void notifyAddMemberFailed(String code, boolean inHome);

    void notifyGetUidSuccess(String uid);
}
