/*
 * Callbacks reporting a member's share details loading, removal of the member as a status string,
 * and the account lookup result, each with success data or a failure code.
 */
package com.lp.teckin.home.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.home.sdk.bean.ShareSentUserDetailBean;

public interface IFamilyMemberView extends IBaseView {

    void notifyLoadUserShareInfoSuccess(ShareSentUserDetailBean userDetail);

    void notifyLoadUserShareInfoFailed(String code);

    void notifyRemoveMemberState(String status);

    void notifyGetAccountSuccess(String account);

    void notifyGetAccountFailed(String code);
}
