package com.lp.teckin.smartScene.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * A device task: the device, then the function value the scene sets. Returned as
 * CreateSceneActivity.EXTRA_TASK.
 */
public class RunDeviceActivity extends BaseSceneDeviceActivity {

    public static void toRunDeviceActivity(Activity activity, int reqCode, long homeId) {
        Intent intent = new Intent(activity, RunDeviceActivity.class);
        intent.putExtra(EXTRA_HOME_ID, homeId);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    int functionMode() {
        return SelectFunctionActivity.MODE_TASK;
    }
}
