/*
 * Two connection kinds, each tied to an int code, with a reverse lookup from code to constant.
 */
package com.dorbevo.sdk.device.bean;

import java.lang.reflect.Field;

public enum ConnType {
    CONN_TYPE_IPC(1),
    CONN_TYPE_HUB(2);

    private final int intValue;

    public int getIntValue() {
        return this.intValue;
    }

    private ConnType(int iValue) {
        this.intValue = iValue;
    }

    /**
     * Reflective scan of this enum's public constants for a matching code. Any unmatched value
     * calls itself with 1, so 2 returns CONN_TYPE_HUB while 5 or 0 returns CONN_TYPE_IPC and never
     * null.
     */
    public static ConnType getConnType(int value) {
        Field[] fieldArray = ConnType.class.getFields();
        Field[] fields = fieldArray;
        int count = fieldArray.length;

        for(int i = 0; i < count; ++i) {
            Field field = fields[i];
            if(field != null && field.isEnumConstant() && field.getDeclaringClass() == ConnType.class) {
                try {
                    ConnType temp = (ConnType)field.get(null);
                    if(temp.getIntValue() == value) {
                        return temp;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return getConnType(1);
    }
}
