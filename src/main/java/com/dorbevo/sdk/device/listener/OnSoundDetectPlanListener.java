package com.dorbevo.sdk.device.listener;

import com.dorbevo.sdk.device.bean.AlertPlanItem;
import java.util.List;

/**
 * Sound alert plan of a camera.
 */
public interface OnSoundDetectPlanListener {
    void onSoundDetectPlanInfo(int code, List<AlertPlanItem> plans);
}
