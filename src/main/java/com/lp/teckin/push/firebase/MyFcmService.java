package com.lp.teckin.push.firebase;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.dorbevo.common.utils.log.DorbevoLog;

/**
 * Handles Firebase token refreshes; this class only logs whether a token arrived.
 */
public class MyFcmService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        // getToken() can return null before the first token is issued, so the log checks for null.
        String recentToken = FirebaseInstanceId.getInstance().getToken();
        FirebaseInstanceId.getInstance().getId();
        // The push token is not written to the log, only whether one was received
        DorbevoLog.d("-->> MyFcmService onTokenRefresh token=" + (recentToken != null ? "received" : "null"));
    }
}
