/*
 * Callbacks for a member detail screen: share details loaded or failed, member removal status,
 * account lookup, removing a user's share (uid on success, code on failure) and setting a remark
 * name, reported as status.
 */
package com.lp.teckin.home.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.home.sdk.bean.ShareSentUserDetailBean;

public interface IMemberView extends IBaseView {

    void notifyLoadUserShareInfoSuccess(ShareSentUserDetailBean userDetail);

    void notifyLoadUserShareInfoFailed(String code);

    void notifyRemoveMemberState(String status);

    void notifyGetAccountSuccess(String account);

    void notifyGetAccountFailed(String code);

    void notifyRemoveUserShareSuccess(String uid);

    void notifyRemoveUserShareFail(String code);

    void notifySetRemarkNameState(String status);
}
