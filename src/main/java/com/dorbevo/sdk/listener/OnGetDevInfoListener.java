/*
 * Callback that receives a result code and the device information.
 */
package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.DevInfo;

/**
 * Device information.
 */
public interface OnGetDevInfoListener {
    void onDevInfo(int code, DevInfo info);
}
