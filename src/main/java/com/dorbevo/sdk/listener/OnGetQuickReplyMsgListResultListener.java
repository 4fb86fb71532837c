package com.dorbevo.sdk.listener;

/**
 * Titles of the quick reply messages a doorbell holds.
 */
public interface OnGetQuickReplyMsgListResultListener {
    void onResult(int errorCode, String[] list);
}
