/*
 * Eight playback speeds from 0.25x to 2x in steps of 0.25. The codes are 0 to 7 and match
 * declaration order, and getPlaySpeed turns a code back into a constant.
 */
package com.dorbevo.sdk.device.bean;

import java.lang.reflect.Field;

public enum PlaySpeed {
    SPEED_0_25(0),
    SPEED_0_5(1),
    SPEED_0_75(2),
    SPEED_1(3),
    SPEED_1_25(4),
    SPEED_1_5(5),
    SPEED_1_75(6),
    SPEED_2(7);

    private final int intValue;

    public int getIntValue() {
        return this.intValue;
    }

    private PlaySpeed(int iValue) {
        this.intValue = iValue;
    }

    /**
     * Reflective scan for a matching code; 3 returns SPEED_1, while an unknown value such as 8 or
     * -1 calls itself with 0 and returns SPEED_0_25, the slowest speed, not normal speed.
     */
    public static PlaySpeed getPlaySpeed(int value) {
        Field[] fieldArray = PlaySpeed.class.getFields();
        Field[] fields = fieldArray;
        int count = fieldArray.length;

        for(int i = 0; i < count; ++i) {
            Field field = fields[i];
            if(field != null && field.isEnumConstant() && field.getDeclaringClass() == PlaySpeed.class) {
                try {
                    PlaySpeed temp = (PlaySpeed)field.get(null);
                    if(temp.getIntValue() == value) {
                        return temp;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return getPlaySpeed(0);
    }
}
