/*
 * Three sensitivity levels with codes 0 for high, 1 for middle and 2 for low. They can be
 * converted to and from ints, and each has a printable name.
 */
package com.dorbevo.sdk.device.bean;

import java.lang.reflect.Field;

public enum SensitivityLevel {
    SENSITIVITY_LEVEL_HIGH(0),
    SENSITIVITY_LEVEL_MIDDLE(1),
    SENSITIVITY_LEVEL_LOW(2);

    private final int intValue;

    public int getIntValue() {
        return this.intValue;
    }

    /**
     * Switches on the code, not the constant, so each name comes from its int value. For the three
     * defined codes this matches name(); the UNKNOWN branch can only be reached if a constant with
     * another code were added.
     */
    public String getStringValue() {
        String stringValue = "";
        switch(this.intValue) {
            case 0:
                stringValue = "SENSITIVITY_LEVEL_HIGH";
                break;
            case 1:
                stringValue = "SENSITIVITY_LEVEL_MIDDLE";
                break;
            case 2:
                stringValue = "SENSITIVITY_LEVEL_LOW";
                break;
            default:
                stringValue = "UNKNOWN";
        }

        return stringValue;
    }

    private SensitivityLevel(int iValue) {
        this.intValue = iValue;
    }

    /**
     * Reflective lookup by code; 1 gives SENSITIVITY_LEVEL_MIDDLE, and any unmatched value calls
     * itself with 0 and returns SENSITIVITY_LEVEL_HIGH.
     */
    public static SensitivityLevel getSensitivityLevel(int value) {
        Field[] fieldArray = SensitivityLevel.class.getFields();
        Field[] fields = fieldArray;
        int count = fieldArray.length;

        for(int i = 0; i < count; ++i) {
            Field field = fields[i];
            if(field != null && field.isEnumConstant() && field.getDeclaringClass() == SensitivityLevel.class) {
                try {
                    SensitivityLevel temp = (SensitivityLevel)field.get(null);
                    if(temp.getIntValue() == value) {
                        return temp;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return getSensitivityLevel(0);
    }
}
