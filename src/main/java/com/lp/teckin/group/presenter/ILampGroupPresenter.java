/*
 * Presenter contract for a lamp group: refresh info, switch work mode, read a timer task and
 * release.
 */
package com.lp.teckin.group.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface ILampGroupPresenter extends IBasePresenter {
    void onGroupInfoUpdate(long groupId);

    void changeWorkMode(String code, String changeTo);

    void getTimerWithLastTask(String scheduleTimerId, String scheduleTaskId);

    void release();
}
