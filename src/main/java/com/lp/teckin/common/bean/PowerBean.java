package com.lp.teckin.common.bean;

import java.util.Map;

/**
 * A plug's energy in kWh, as the statistics API answers: today, the total, and each month by year
 * ({"2024": {"01": "1.20"}}).
 */
public class PowerBean {
    private String thisDay;
    private String sum;
    private Map<String, Map<String, String>> years;

    public String getThisDay() {
        return thisDay;
    }

    public String getSum() {
        return sum;
    }

    public Map<String, Map<String, String>> getYears() {
        return years;
    }
}
