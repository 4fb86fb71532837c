package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.RecordFragment;

/**
 * Recordings on the SD card from a start time on.
 */
public interface OnGetSdcardRecordListener {
    void onGetSdcardRecordInfo(int errorCode, RecordFragment[] timeLineList);
}
