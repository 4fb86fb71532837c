/*
 * Immutable pair of strings, condition and temperature, set in the constructor; nothing here
 * parses the temperature or adds a unit.
 */
package com.lp.teckin.common.bean.eventBus;

/**
 * The weather at the current home.
 */
public class WeatherEvent {
    private String condition;
    private String temp;

    public WeatherEvent(String condition, String temp) {
        this.condition = condition;
        this.temp = temp;
    }

    public String getCondition() {
        return condition;
    }

    public String getTemp() {
        return temp;
    }
}
