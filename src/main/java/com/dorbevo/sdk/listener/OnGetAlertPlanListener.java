package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.AlertPlanItem;

/**
 * Alert plan read from a device.
 */
public interface OnGetAlertPlanListener {
    void onGetAlertPlanInfo(int code, AlertPlanItem[] plans);
}
