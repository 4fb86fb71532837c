/*
 * Lists the connection types with their integer codes, visible only inside this package, and
 * resolves an int to its constant with the same reflective scan used for result codes.
 */
package com.dorbevo.sdk.device.bean;

import java.lang.reflect.Field;

enum YRP2PConnectTypeCode {
    YRP2P_CONNTYPE_AUTO(0),
    YRP2P_CONNTYPE_LOCAL(1),
    YRP2P_CONNTYPE_P2P(2),
    YRP2P_CONNTYPE_RELAY(3);
    
    private final int intValue;
    
    public int getIntValue() {
        return intValue;
    }
    
    YRP2PConnectTypeCode(int intValue){
        this.intValue = intValue;
    }
    
    /**
     * An unmatched type, such as 7, recurses once on 0 and yields YRP2P_CONNTYPE_AUTO.
     */
    public static YRP2PConnectTypeCode getP2PConnectTypeCode(int type) {
        Field[] fields = YRP2PConnectTypeCode.class.getFields();
        for (Field field : fields) {
            if (field != null && field.isEnumConstant()
                    && field.getDeclaringClass() == YRP2PConnectTypeCode.class) {
                try {
                    YRP2PConnectTypeCode enumValue = (YRP2PConnectTypeCode) field.get(null);
                    if (enumValue.getIntValue() == type) {
                        return enumValue;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return getP2PConnectTypeCode(0);
    }
}
