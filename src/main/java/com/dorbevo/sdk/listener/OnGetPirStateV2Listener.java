package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.PirStateV2;

/**
 * PIR settings of a camera, second form.
 */
public interface OnGetPirStateV2Listener {
    void onGetPirStateV2(int result, PirStateV2 pirStateV2);
}
