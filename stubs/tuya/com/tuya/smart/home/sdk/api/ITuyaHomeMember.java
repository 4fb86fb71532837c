/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

/** Members of a home. */
public interface ITuyaHomeMember {
    void addMember(long homeId, String name, String account, String uid, boolean isAdmin, ITuyaMemberResultCallback callback);

    void queryMemberList(long homeId, ITuyaGetMemberListCallback callback);

    void removeMember(long memberId, IResultCallback callback);
}
