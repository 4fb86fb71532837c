/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.MemberBean;
import java.util.List;

/** Outcome of a home member query. */
public interface ITuyaGetMemberListCallback {
    void onSuccess(List<MemberBean> members);
    void onError(String errorCode, String errorMsg);
}
