package com.lp.teckin.common.bean;

import java.util.List;

/**
 * One month of a plug's energy: the days (yyyyMMdd) and their kWh, paired by index.
 */
public class PowerDayBean {
    private List<String> days;
    private List<String> values;

    public List<String> getDays() {
        return days;
    }

    public List<String> getValues() {
        return values;
    }
}
