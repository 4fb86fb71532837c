package com.lp.teckin.smartScene.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * A device-change condition: the device, then the function value that sets the automation off.
 * Returned as CreateSceneActivity.EXTRA_CONDITION.
 */
public class DeviceChangeActivity extends BaseSceneDeviceActivity {

    public static void toDeviceChangeActivity(Activity activity, int reqCode, long homeId) {
        Intent intent = new Intent(activity, DeviceChangeActivity.class);
        intent.putExtra(EXTRA_HOME_ID, homeId);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    int functionMode() {
        return SelectFunctionActivity.MODE_CONDITION;
    }
}
