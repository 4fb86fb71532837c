package com.lp.teckin.common.bean;

/**
 * A month ("01" to "12") and its energy in kWh.
 */
public class MonthData {
    private String month;
    private String value;

    public MonthData(String month, String value) {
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
