/*
 * Lists the infrared modes with their integer codes, gives each a text label, and resolves an int
 * back to a constant through a reflective scan that falls back to IR_MODE_AUTO.
 */
package com.dorbevo.sdk.device.bean.hub;

import java.lang.reflect.Field;

public enum IRMode {
    IR_MODE_AUTO(0),
    IR_MODE_ON(1),
    IR_MODE_OFF(2);

    private final int intValue;

    public int getIntValue() {
        return intValue;
    }

    /**
     * The label comes from a switch on intValue rather than from name(), so the text is set by the
     * cases below; the default branch covers any value that has no case.
     */
    public String getStrValue() {
        String strValue;
        switch (intValue) {
            case 0:
                strValue = "IR_MODE_AUTO";
                break;
            case 1:
                strValue = "IR_MODE_OFF";
                break;
            case 2:
                strValue = "IR_MODE_ON";
                break;
            default:
                strValue = "UNKNOWN";
        }
        return strValue;
    }

    IRMode(int levelValue) {
        this.intValue = levelValue;
    }

    /**
     * Scans the enum constants for a matching intValue; an unmatched level, such as 5, recurses
     * once on 0 and yields IR_MODE_AUTO.
     */
    public static IRMode getIRMode(int level) {
        Field[] fields = IRMode.class.getFields();
        for (Field field : fields) {
            if (field != null && field.isEnumConstant()
                    && field.getDeclaringClass() == IRMode.class) {
                try {
                    IRMode enumValue = (IRMode) field.get(null);
                    if (enumValue.getIntValue() == level) {
                        return enumValue;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return getIRMode(0);
    }
}
