package com.lp.teckin.tuya.device;

/**
 * One datapoint of a product schema, as the schema's JSON array lists it: its id (the key of the
 * dps map, as text) and its code, such as "switch_1" or "colour_data".
 */
public class Schema {
    private int id;
    private String code;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }
}
