/*
 * Screen callbacks for detection schedules: the fetched list with its length or an error code, a
 * save result message, and showing or hiding a loading indicator.
 */
package com.lp.teckin.setting.view;

import com.lp.teckin.common.bean.DetectionSchedule;

import java.util.List;

public interface IDorbevoDetectionScheduleView {
    void notifyGetDetectionSchedulesSuccess(int length, List<DetectionSchedule> detectionScheduleList);
    void notifyGetDetectionSchedulesFailed(int errCode);
    void notifySetDetectionSchedulesResult(String errorMsg);
    void displayLoading(boolean isShow);
}
