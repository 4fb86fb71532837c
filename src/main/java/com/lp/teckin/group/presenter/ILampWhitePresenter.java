/*
 * Presenter contract for a white lamp group: load info, look up a timer task, toggle power, set
 * colour, release, and call controlLamp with a code and an int.
 */
package com.lp.teckin.group.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface ILampWhitePresenter extends IBasePresenter {
    void loadGroupInfo(long groupId);

    void getTimerWithLastTask(String scheduleTimerId, String scheduleTaskId);

    void toggleLamp(String code, boolean isOn);

    void changeColor(String code, String value);

    void controlLamp(String dpCode, int increase);

    void release();
}
