/*
 * Three log output modes whose codes are 32, 48 and 64, with a reverse lookup from code to
 * constant.
 */
package com.dorbevo.sdk.device.bean;

import java.lang.reflect.Field;

public enum LogState {
    LOG_CONSOLE(32),
    LOG_FILE(48),
    LOG_CLOSE(64);

    private final int intValue;

    public int getIntValue() {
        return this.intValue;
    }

    private LogState(int iValue) {
        this.intValue = iValue;
    }

    /**
     * Reflective search for a matching code. Any other value, for example 0 or 40, calls itself
     * with 32 and returns LOG_CONSOLE, so null is never returned.
     */
    public static LogState getLogState(int value) {
        Field[] fieldArray = LogState.class.getFields();
        Field[] fields = fieldArray;
        int count = fieldArray.length;

        for(int i = 0; i < count; ++i) {
            Field field = fields[i];
            if(field != null && field.isEnumConstant() && field.getDeclaringClass() == LogState.class) {
                try {
                    LogState temp = (LogState)field.get(null);
                    if(temp.getIntValue() == value) {
                        return temp;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return getLogState(32);
    }
}
