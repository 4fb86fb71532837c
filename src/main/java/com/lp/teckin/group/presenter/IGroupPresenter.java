/*
 * Presenter contract for a group's schedules: looking up timers, removing them and switching them
 * on or off, plus refreshing group info. Removal and status updates also take a list position.
 */
package com.lp.teckin.group.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;
import com.tuya.smart.sdk.bean.Timer;

public interface IGroupPresenter extends IBasePresenter {
    void setGroupSchedule(final String scheduleTimerId, String groupId);

    void getTimerWithTask(String scheduleTimerId, String id);

    void removeTimerWithTask(String timerId, String taskId, String scheduleTimerId, int position);

    void updateTimerStatusWithTask(String timerId, String taskId, String scheduleTimerId, boolean isOn, int position, Timer timer);

    void onGroupInfoUpdate(final long groupId);
}
