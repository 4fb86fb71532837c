package com.dorbevo.sdk.device.listener;

import com.dorbevo.sdk.device.bean.AlertPlanItem;
import java.util.List;

/**
 * Motion alert plan of a camera.
 */
public interface OnMotionDetectPlanListener {
    void onMotionDetectPlanInfo(int code, List<AlertPlanItem> plans);
}
