/*
 * Two surface scaling modes with codes 16 and 32, and a lookup from code to constant. Unknown
 * codes resolve to the centre-inside mode.
 */
package com.dorbevo.sdk.device.bean;

import java.lang.reflect.Field;

public enum SurfaceScaleType {
    SCALE_TYPE_CENTER_INSIDE(16),
    SCALE_TYPE_FIT_XY(32);

    private final int intValue;

    public int getIntValue() {
        return this.intValue;
    }

    private SurfaceScaleType(int iValue) {
        this.intValue = iValue;
    }

    /**
     * Scans this enum's public constants for a matching code; 32 gives SCALE_TYPE_FIT_XY, while
     * any other value, such as 0 or 48, calls itself with 16 and returns SCALE_TYPE_CENTER_INSIDE.
     */
    public static SurfaceScaleType getScaleType(int value) {
        Field[] fieldArray = SurfaceScaleType.class.getFields();
        Field[] fields = fieldArray;
        int count = fieldArray.length;

        for(int i = 0; i < count; ++i) {
            Field field = fields[i];
            if(field != null && field.isEnumConstant() && field.getDeclaringClass() == SurfaceScaleType.class) {
                try {
                    SurfaceScaleType temp = (SurfaceScaleType)field.get(null);
                    if(temp.getIntValue() == value) {
                        return temp;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return getScaleType(16);
    }
}
