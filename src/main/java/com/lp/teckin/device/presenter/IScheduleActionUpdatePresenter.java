/*
 * Declares two overloads of updateTimerWithTask: one with value and loop strings, and one with a
 * value, an alias name and a flag.
 */
package com.lp.teckin.device.presenter;

public interface IScheduleActionUpdatePresenter {

    void updateTimerWithTask(String devId, String i, String timerId, String valueString, String loopsString);

    void updateTimerWithTask(String devId, String i, String timerId, String valueString, String value, String aliasName, boolean b);
}
