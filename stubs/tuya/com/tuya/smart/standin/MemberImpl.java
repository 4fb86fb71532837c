/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.tuya.smart.home.sdk.api.ITuyaHomeMember;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/** The stand-in's ITuyaHomeMember: member lists of the signed-in account's homes. */
public final class MemberImpl implements ITuyaHomeMember {
    /**
     * Member lists are kept per home in the signed-in account's in-memory state, not on Tuya's
     * cloud as in the SDK.
     */
    private final Cloud cloud = Cloud.get();

    @Override
    public void addMember(long homeId, String name, String account, String uid, boolean isAdmin,
                          ITuyaMemberResultCallback callback) {
        List<MemberBean> members = members(homeId);
        if (members == null) {
            cloud.post(() -> callback.onError(Errors.HOME_NOT_FOUND, "no home " + homeId));
            return;
        }
        for (MemberBean member : members) {
            if (uid != null && uid.equals(member.uid)) {
                cloud.post(() -> callback.onError(Errors.USER_EXISTS, account + " is already a member"));
                return;
            }
        }
        Account known = cloud.account(uid);
        if (known == null) known = cloud.account(account);
        MemberBean member = new MemberBean();
        member.memberId = cloud.newId();
        member.homeId = homeId;
        member.uid = uid;
        member.account = account;
        member.nickName = name;
        member.headPic = known == null ? null : known.headPic;
        member.admin = isAdmin;
        members.add(member);
        cloud.post(() -> callback.onSuccess(member));
    }

    @Override
    public void queryMemberList(long homeId, ITuyaGetMemberListCallback callback) {
        List<MemberBean> members = members(homeId);
        if (members == null) {
            cloud.post(() -> callback.onError(Errors.HOME_NOT_FOUND, "no home " + homeId));
            return;
        }
        List<MemberBean> list = new ArrayList<>(members);
        cloud.post(() -> callback.onSuccess(list));
    }

    /** Takes the member out of its home; the owner stays. */
    @Override
    public void removeMember(long memberId, IResultCallback callback) {
        Account account = cloud.current;
        if (account == null) {
            cloud.post(() -> callback.onError(Errors.NOT_SIGNED_IN, "no user is signed in"));
            return;
        }
        if (memberId == account.id) {
            cloud.post(() -> callback.onError(Errors.NO_PERMISSION, "the owner cannot be removed"));
            return;
        }
        for (List<MemberBean> members : account.members.values()) {
            for (MemberBean member : members) {
                if (member.memberId == memberId) {
                    members.remove(member);
                    cloud.post(callback::onSuccess);
                    return;
                }
            }
        }
        cloud.post(() -> callback.onError(Errors.NOT_FOUND, "no member " + memberId));
    }

    private List<MemberBean> members(long homeId) {
        return cloud.current == null || cloud.current.home(homeId) == null ? null : cloud.current.members.get(homeId);
    }
}
