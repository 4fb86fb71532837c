/*
 * Handles taps on notifications built by FcmFirebaseMessageService, whose PendingIntent carries
 * the action, message text, notification id and active-message flag as extras. onReceive first
 * drops the id from NotificationManagerHelper, then for the click action picks the screen to open.
 * An active message opens HomeActivity when ActivityStack holds any activity, and SplashActivity
 * otherwise. Any other message opens SystemMessageActivity only if the app has a running task
 * while logged in with a home activity present, and SplashActivity otherwise.
 */
package com.lp.teckin.push.fcm;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lp.teckin.account.activity.SplashActivity;
import com.lp.teckin.base.ActivityStack;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.message.activity.SystemMessageActivity;
import com.lp.teckin.push.NotificationManagerHelper;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.List;

public class FcmBroadcast extends BroadcastReceiver {
    /**
     * This is the only action onReceive handles. Any other value, including the -1 default for a
     * missing extra, does nothing beyond removing the notification id.
     */
    public static final int ACTION_CLICK = 10;

    public static final int EXTRA_ACTION_NOT_EXIST = -1;
    public static final String EXTRA_KEY_ACTION = "ACTION";
    public static final String EXTRA_KEY_MSG = "MSG";
    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
    public static final String EXTRA_KEY_IS_ACTIVE_MSG = "EXTRA_KEY_IS_ACTIVE_MSG";

    @Override
    public void onReceive(Context context, Intent intent) {
        final String msg = intent.getStringExtra(EXTRA_KEY_MSG);
        final int action = intent.getIntExtra(EXTRA_KEY_ACTION, EXTRA_ACTION_NOT_EXIST);
        // A missing id yields -1, which is still passed to removeNotificationId.
        final int notifycationId = intent.getIntExtra(NOTIFICATION_ID, -1);
        final boolean isActiveMsg = intent.getBooleanExtra(EXTRA_KEY_IS_ACTIVE_MSG, false);

        NotificationManagerHelper.getInstance().removeNotificationId(notifycationId);

        switch (action){
            case ACTION_CLICK:
                boolean isLauncherActivity = false;
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Since Android 5.0 this returns at most the caller's own tasks, so in practice
                // the loop asks whether this app has any task at all.
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(100);

                for (ActivityManager.RunningTaskInfo taskInfoTmp : taskInfo){
                    final String appPackageName = taskInfoTmp.baseActivity.getPackageName();
                    if(appPackageName.equals(context.getPackageName())){
                        // Neither check depends on the task, so the first task of this package
                        // sets the flag if both hold.
                        if(TuyaHomeSdk.getUserInstance().isLogin() && ActivityStack.instance().isExistHomeActivity()){
                            isLauncherActivity = true;
                            break;
                        }
                    }
                }

                Intent intentClick = new Intent();

                if(isActiveMsg){
                    // This is true for any non-empty activity list, whatever kinds of activities
                    // it holds.
                    final boolean hasHomeActivity = ActivityStack.instance().getActivityList() != null && ActivityStack.instance().getActivityList().size() > 0;
                    intentClick.setClass(TeckinApplication.get(), hasHomeActivity ? HomeActivity.class : SplashActivity.class);
                }else{
                    intentClick.setClass(TeckinApplication.get(), isLauncherActivity ? SystemMessageActivity.class : SplashActivity.class);
                }
                // NEW_TASK is needed because the start comes from the application context rather
                // than an activity. CLEAR_TOP finishes any activities above an existing instance
                // of the target.
                intentClick.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentClick.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                TeckinApplication.get().startActivity(intentClick);

                break;
        }
    }
}
