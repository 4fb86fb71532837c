/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.HomeBean;
import java.util.List;

/** Outcome of a home list query. */
public interface ITuyaGetHomeListCallback {
    void onSuccess(List<HomeBean> homeBeans);
    void onError(String errorCode, String error);
}
