/*
 * Two standalone helpers. One scans the processes that ActivityManager reports for an exact name;
 * the other opens a URL in a browser with a VIEW intent, swallowing the case where no app can
 * handle it.
 */
package com.dorbevo.common.utils.tool;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import com.dorbevo.common.utils.log.DorbevoLog;
import java.util.List;

/**
 * App and system helpers.
 */
public class SystemUtil {

    /**
     * Whether a process of packageName is running.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service and a null process list both lead to false.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The match is exact, so a process named like pkg:remote does not count as pkg.
            if (process.processName != null && process.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens url in a browser; nothing happens when url is empty or no browser is installed.
     */
    public static void gotoBrower(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // A context that is not an Activity has no task to start into, so startActivity from
            // it needs NEW_TASK or it throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught; it is logged and the method returns.
            DorbevoLog.printStackTrace(e);
        }
    }
}
