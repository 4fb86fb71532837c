package com.lp.teckin.common.bean;

import java.io.Serializable;

/**
 * An outlet of a strip: its switch code and dp id and the name the user gave it, as
 * "s.m.dev.dp.get" lists them ({"dpId":"1","code":"switch_1","name":"Lamp"}).
 */
public class PowerStripName implements Serializable {
    private String dpId;
    private String code;
    private String name;
    private boolean selected;

    public PowerStripName(String code, int dpId) {
        this.code = code;
        this.dpId = String.valueOf(dpId);
    }

    public String getDpId() {
        return dpId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "PowerStripName{dpId='" + dpId + "', code='" + code + "', name='" + name + "', selected=" + selected + "}";
    }
}
