/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.MemberBean;

/** Outcome of a call that answers with a member. */
public interface ITuyaMemberResultCallback {
    void onSuccess(MemberBean bean);
    void onError(String errorCode, String errorMsg);
}
