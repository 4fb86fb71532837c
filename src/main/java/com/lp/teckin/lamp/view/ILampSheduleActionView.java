/*
 * Callbacks that report a schedule action's success, or its failure with a message.
 */
package com.lp.teckin.lamp.view;

public interface ILampSheduleActionView {
    void notifyScheduleAtionSuccess();
    void notifyScheduleActionFail(String message);
}
