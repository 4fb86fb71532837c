/*
 * Splits a member list by the admin flag into new lists that keep the input order. Together the
 * two filters place every member in exactly one result.
 */
package com.lp.teckin.tuya.device;

import com.tuya.smart.home.sdk.bean.MemberBean;

import java.util.ArrayList;
import java.util.List;

public class MemberHelper {


    /**
     * A null list throws when the loop starts. An empty list gives an empty result.
     */
    public static List<MemberBean> filterAdminMembers(List<MemberBean> mMemberList) {
        List<MemberBean> list = new ArrayList<>();
        for (MemberBean bean : mMemberList) {
            if (bean.isAdmin()) {
                list.add(bean);
            }
        }
        return list;
    }

    public static List<MemberBean> filterGuestMembers(List<MemberBean> mMemberList) {
        List<MemberBean> list = new ArrayList<>();
        for (MemberBean bean : mMemberList) {
            if (!bean.isAdmin()) {
                list.add(bean);
            }
        }
        return list;
    }

}
