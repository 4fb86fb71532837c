/*
 * Maps the integer pairing-progress codes 3 to 12 to enum constants. The codes follow the pairing
 * sequence in order, from no Wi-Fi received, through the Wi-Fi connection steps, to going online
 * and its success or failure. getAPPairStatus turns a raw code back into a constant.
 */
package com.dorbevo.sdk.device.bean;

import java.lang.reflect.Field;

public enum APPairStatus {
    AP_PAIR_NO_RECV_WIFI(3),
    AP_PAIR_RECVED_WIFI(4),
    AP_PAIR_CONNECTING_WIFI(5),
    AP_PAIR_CONN_WIFI_SUCC(6),
    AP_PAIR_CONN_WIFI_FAILED(7),
    AP_PAIR_START_ONLINE(8),
    AP_PAIR_GOT_NET_TIME(9),
    AP_PAIR_P2P_CONNECTED(10),
    AP_PAIR_ONLINE_FAILED(11),
    AP_PAIR_ONLINE_SUCC(12);

    private final int intValue;

    public int getIntValue() {
        return this.intValue;
    }

    private APPairStatus(int iValue) {
        this.intValue = iValue;
    }

    /**
     * Scans the public fields by reflection and keeps only this enum's own constants, returning
     * the first whose code equals value. An unknown code calls itself with 3, which does exist, so
     * for example 12 yields AP_PAIR_ONLINE_SUCC and 99 yields AP_PAIR_NO_RECV_WIFI. An
     * IllegalAccessException is printed, and the scan then goes on to the next field.
     */
    public static APPairStatus getAPPairStatus(int value) {
        Field[] fieldArray = APPairStatus.class.getFields();
        Field[] fields = fieldArray;
        int count = fieldArray.length;

        for(int i = 0; i < count; ++i) {
            Field field = fields[i];
            if(field != null && field.isEnumConstant() && field.getDeclaringClass() == APPairStatus.class) {
                try {
                    APPairStatus temp = (APPairStatus)field.get(null);
                    if(temp.getIntValue() == value) {
                        return temp;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return getAPPairStatus(3);
    }
}
