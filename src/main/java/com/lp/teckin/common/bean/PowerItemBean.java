/*
 * Ties a kWh value to its year and month; all three are set once in the constructor and never
 * change.
 */
package com.lp.teckin.common.bean;

/**
 * The energy of one month of a year.
 */
public class PowerItemBean {
    private String year;
    private String month;
    private String value;

    public PowerItemBean(String year, String month, String value) {
        this.year = year;
        this.month = month;
        this.value = value;
    }

    public String getMonth() {
        return month;
    }

    public String getValue() {
        return value;
    }
}
