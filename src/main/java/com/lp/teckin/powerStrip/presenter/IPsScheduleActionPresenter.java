/*
 * Declares a single call that sets an action for a schedule id. Unlike its siblings, it does not
 * extend IBasePresenter.
 */
package com.lp.teckin.powerStrip.presenter;

import java.util.Map;

public interface IPsScheduleActionPresenter {

    void setScheduleAtion(String scheduleId, String switch1, String switch2, Map<String, Object> shakeTime, String id);
}
