/*
 * Declares one schedule action call; unlike most sibling interfaces, it extends no base presenter.
 */
package com.lp.teckin.device.presenter;

import java.util.Map;

public interface IScheduleActionPresenter {

    void setScheduleAtion(String devId, String i, String id, Map<String, Object> map, String schedule);
}
