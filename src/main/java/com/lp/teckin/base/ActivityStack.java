/*
 * Process-wide registry of live activities kept in insertion order and reached through the single
 * instance(). Activities are added once, and removal both drops an activity from the list and
 * finishes it; exit() drains the list this way. Type checks let callers ask whether a home
 * activity exists or whether the newest entry is a lamp screen, and close one specific group or
 * schedule screen.
 */
package com.lp.teckin.base;

import android.app.Activity;

import com.lp.teckin.device.activity.DeviceScheduleActivity;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.group.activity.GroupActivity;
import com.lp.teckin.group.activity.GroupScheduleActivity;
import com.lp.teckin.group.activity.GroupSettingActivity;
import com.lp.teckin.group.activity.LampGroupActivity;
import com.lp.teckin.lamp.activity.LampActivity;
import com.dorbevo.common.utils.log.DorbevoLog;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private final static ActivityStack ACTIVITY_STACK = new ActivityStack();
    private List<Activity> activityList = new ArrayList<>();

    public static ActivityStack instance() {
        return ACTIVITY_STACK;
    }

    private void ActivityStack() {

    }

    /**
     * Returns the earliest-added activity still tracked, or null when the list is empty.
     */
    public Activity topActivity() {
        return activityList != null && activityList.size() > 0 ? activityList.get(0) : null;
    }

    /**
     * Appends the activity once; null and an activity already tracked are not added.
     */
    public void add(Activity activity) {
        if(activity != null && !activityList.contains(activity)) {
            DorbevoLog.e("--->>ActivityStack add " + activity.getClass().getSimpleName());
            activityList.add(activity);
        }
    }

    public boolean isExistHomeActivity() {
        for (Activity activity : activityList) {
            if(activity instanceof HomeActivity) {
                return true;
            }
        }
        return false;
    }

    public boolean isCurrentLampActivity() {
        return activityList != null && activityList.get(activityList.size() - 1) instanceof LampActivity;
    }

    public boolean isCurrentLampGroupActivity() {
        return activityList != null && activityList.get(activityList.size() - 1) instanceof LampGroupActivity;
    }

    /**
     * Removes and finishes only the first GroupActivity found; returning right after the removal
     * keeps the for-each loop from continuing over the modified list, which would throw
     * ConcurrentModificationException.
     */
    public void removeGroupActivity() {
        for (Activity activity : activityList) {
            if(activity instanceof GroupActivity) {
                activityList.remove(activity);
                activity.finish();
                return;
            }
        }
    }

    public void removeGroupScheduleActivity() {
        for (Activity activity : activityList) {
            if(activity instanceof GroupScheduleActivity) {
                activityList.remove(activity);
                activity.finish();
                return;
            }
        }
    }

    public void removeDeviceScheduleActivity() {
        for (Activity activity : activityList) {
            if(activity instanceof DeviceScheduleActivity) {
                activityList.remove(activity);
                activity.finish();
                return;
            }
        }
    }

    public void removeGroupSettingActivity() {
        for (Activity activity : activityList) {
            if(activity instanceof GroupSettingActivity) {
                activityList.remove(activity);
                activity.finish();
                return;
            }
        }
    }

    /**
     * An activity that is not tracked is ignored, so this method finishes only activities held in
     * the list.
     */
    public void remove(Activity activity) {
        if(activity != null && activityList.contains(activity)) {
            DorbevoLog.e("--->>ActivityStack remove " + activity.getClass().getSimpleName());
            activityList.remove(activity);
            activity.finish();
        }
    }

    public void exit() {
        // The loop ends because each remove call deletes the element it is given; add never stores
        // null or a duplicate, so the contains check in remove always passes here.
        while (!activityList.isEmpty()) {
            remove(activityList.get(0));
        }
    }

    public List<Activity> getActivityList() {
        // Returns the live list, so changes the caller makes alter the tracked stack.
        return activityList;
    }
}
