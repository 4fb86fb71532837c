/*
 * Presenter contract for detection schedules. It reads and writes schedules per alarm action,
 * reads a PIR plan configuration and detaches the view.
 */
package com.lp.teckin.setting.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;
import com.lp.teckin.common.bean.DetectionSchedule;

public interface IDorbevoDetectionSchedulePresenter  extends IBasePresenter {
    void getDetectionSchedules(int alarmAction, String orderId);

    void getPIRPlanConfig(String orderId);

    void setDetectionSchedules(int alarmAction, String orderId, DetectionSchedule detectionSchedule);

    void detachView();
}
