/*
 * Presenter contract for detection settings. It reads and sets an alarm level, reads the sleep
 * status and reads detection schedules, each keyed by an order id.
 */
package com.lp.teckin.setting.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;
import com.lp.teckin.common.bean.AlarmLevel;

public interface IDorbevoDetectionPresenter extends IBasePresenter {
    void getDetectionLevel(int alarmAction, String orderId, boolean showLoading);

    void getSleepStatus(String orderId);

    void setDetectionLevel(int alarmAction, String orderId, AlarmLevel alarmLevel, boolean showLoading);

    void getDetectionSchedules(int alarmAction, String orderId);

    void destroy();
}
