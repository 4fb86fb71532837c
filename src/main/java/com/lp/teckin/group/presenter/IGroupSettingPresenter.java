/*
 * Presenter contract for deleting a group, fetching a timer task and refreshing group info.
 */
package com.lp.teckin.group.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IGroupSettingPresenter extends IBasePresenter {
    void removeGroup(long groupIdL);

    void getTimerWithTask(String timerId, String taskId);

    void onGroupInfoUpdate(long groupIdL);
}
