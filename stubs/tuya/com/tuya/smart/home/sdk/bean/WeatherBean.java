/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.bean;

/** Weather at a home: condition text and temperature. */
public class WeatherBean {
    public String condition;
    public String temp;
    public String iconUrl;

    public String getCondition() {
        return condition;
    }

    public String getTemp() {
        return temp;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String toString() {
        return "WeatherBean{condition=" + condition + ", temp=" + temp + ", iconUrl=" + iconUrl + "}";
    }
}
