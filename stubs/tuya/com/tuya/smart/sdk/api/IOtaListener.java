/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.OTAErrorMessageBean;

/** Progress of a firmware update, per firmware type. */
public interface IOtaListener {
    void onSuccess(int type);
    void onFailure(int type, String code, String error);
    void onProgress(int type, int progress);
    void onTimeout(int type);
    void onStatusChanged(int type, int status);
    void onFailureWithText(int type, String code, OTAErrorMessageBean error);
}
