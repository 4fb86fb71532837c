/*
 * Holds the PIR detection settings; toString needs sensitivityLevel set, shows it through
 * getStringValue, and prints booleans as TRUE or FALSE.
 */
package com.dorbevo.sdk.device.bean.hub;

import com.dorbevo.sdk.device.bean.SensitivityLevel;

public class PirState {
    public boolean enable;
    public int duration;
    public SensitivityLevel sensitivityLevel;
    public int delay;
    public boolean pd;// person detect
    public boolean siren;

    @Override
    public String toString() {
        String str = String.format("enable:%s duration:%d sensitivityLevel:%s delay:%d pd:%s siren:%s",
                enable ? "TRUE" : "FALSE", duration, sensitivityLevel.getStringValue(), delay, pd ? "TRUE" : "FALSE", siren ? "TRUE" : "FALSE");
        return str;
    }
}
