/*
 * Reports timer update success, or failure with a code and message.
 */
package com.lp.teckin.device.view;

public interface ISheduleActionUpdateView  {


    void notifyUpdateTimerWithTaskSuccess();
    void notifyUpdateTimerWithTaskFail(String code, String msg);


}
