/*
 * Five log levels with ascending codes 1 to 5, plus a reverse lookup from code to constant.
 */
package com.dorbevo.sdk.device.bean;

import java.lang.reflect.Field;

public enum LogLevel {
    LOG_LEVEL_V(1),
    LOG_LEVEL_D(2),
    LOG_LEVEL_I(3),
    LOG_LEVEL_W(4),
    LOG_LEVEL_E(5);

    private final int intValue;

    public int getIntValue() {
        return this.intValue;
    }

    private LogLevel(int iValue) {
        this.intValue = iValue;
    }

    /**
     * Finds this enum's constant with a matching code by reflection over its public fields. An
     * unmatched value calls itself with 1, so 4 gives LOG_LEVEL_W while 0 or 9 gives LOG_LEVEL_V.
     */
    public static LogLevel getLogLevel(int value) {
        Field[] fieldArray = LogLevel.class.getFields();
        Field[] fields = fieldArray;
        int count = fieldArray.length;

        for(int i = 0; i < count; ++i) {
            Field field = fields[i];
            if(field != null && field.isEnumConstant() && field.getDeclaringClass() == LogLevel.class) {
                try {
                    LogLevel temp = (LogLevel)field.get(null);
                    if(temp.getIntValue() == value) {
                        return temp;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return getLogLevel(1);
    }
}
