/*
 * Reports a schedule action's success, or its failure as a message.
 */
package com.lp.teckin.device.view;

public interface ISheduleActionView  {
    void notifyScheduleAtionSuccess();

    void notifyScheduleActionFail(String msg);
}
