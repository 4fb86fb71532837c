/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.ShareSentUserDetailBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

/** Sharing devices with other accounts; memberId is the other account's numeric id. */
public interface ITuyaHomeDeviceShare {
    /** Shares these devices of the home with the account of userAccount (its uid or email). */
    void addShareWithHomeId(long homeId, String countryCode, String userAccount, List<String> devIds,
                            ITuyaResultCallback<SharedUserInfoBean> callback);

    void queryUserShareList(long homeId, ITuyaResultCallback<List<SharedUserInfoBean>> callback);

    void queryDevShareUserList(String devId, ITuyaResultCallback<List<SharedUserInfoBean>> callback);

    void getUserShareInfo(long memberId, ITuyaResultCallback<ShareSentUserDetailBean> callback);

    void disableDevShare(String devId, long memberId, IResultCallback callback);

    void removeUserShare(long memberId, IResultCallback callback);

    void renameShareNickname(long memberId, String name, IResultCallback callback);

    /** Drops a device that another account shared with this one. */
    void removeReceivedDevShare(String devId, IResultCallback callback);
}
