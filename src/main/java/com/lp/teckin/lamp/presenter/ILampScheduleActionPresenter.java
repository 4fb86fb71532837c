/*
 * Contract for saving a scheduled action from its time, data points and repeat loops.
 */
package com.lp.teckin.lamp.presenter;

import java.util.Map;

public interface ILampScheduleActionPresenter {
    void setScheduleAtion(String id, String category, String time, Map<String, Object> dps, String loops);
}
