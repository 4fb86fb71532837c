/*
 * Maps the integer codes 1 and 2 to Twofish and RSA. getSecurityType scans the public
 * enum-constant fields by reflection and returns the constant whose code matches.
 */
package com.dorbevo.sdk.security;

import java.lang.reflect.Field;

public enum SecurityType {
    SECURITY_TYPE_TWOFISH(1),
    SECURITY_TYPE_RSA(2);

    private final int intValue;

    public int getIntValue() {
        return this.intValue;
    }

    private SecurityType(int value) {
        this.intValue = value;
    }

    public static SecurityType getSecurityType(int value) {
        Field[] fields = SecurityType.class.getFields();
        for (Field field : fields) {
            if (field.isEnumConstant()) {
                if (field.getDeclaringClass () == SecurityType.class) {
                    try {
                        SecurityType type = (SecurityType)field.get(null);
                        if (type.getIntValue() == value) {
                            return type;
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Any unknown code falls back to code 1. For example, 7 matches nothing, recurses with 1
        // and returns SECURITY_TYPE_TWOFISH.
        return getSecurityType(1);
    }
}
