/*
 * Public-field holder of a set of enable, timing, sensitivity, siren and light values. Its
 * toString formats all of them into one line.
 */
package com.dorbevo.sdk.device.bean;

public class PirStateV2 {
    public boolean enable;
    public int duration;
    public SensitivityLevel sensitivityLevel;
    public int delay;
    public boolean pd;
    public boolean siren;
    public int lightMode;
    public int lightDuration;
    public int lightFlashFrequency;

    public PirStateV2() {
        // Starting at HIGH keeps toString from failing, since it dereferences sensitivityLevel;
        // assigning null later would make toString throw.
        this.sensitivityLevel = SensitivityLevel.SENSITIVITY_LEVEL_HIGH;
    }

    public String toString() {
        // Booleans print as TRUE or FALSE, and the sensitivity level prints its name from
        // getStringValue.
        return String.format("enable:%s duration:%d sensitivityLevel:%s delay:%d pd:%s siren:%s light mode:%d light dur:%d light flash frenquence:%d", new Object[]{this.enable ? "TRUE" : "FALSE", Integer.valueOf(this.duration), this.sensitivityLevel.getStringValue(), Integer.valueOf(this.delay), this.pd ? "TRUE" : "FALSE", this.siren ? "TRUE" : "FALSE", Integer.valueOf(this.lightMode), Integer.valueOf(this.lightDuration), Integer.valueOf(this.lightFlashFrequency)});
    }
}
