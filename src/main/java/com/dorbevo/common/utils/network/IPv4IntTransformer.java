package com.dorbevo.common.utils.network;

/**
 * IPv4 addresses held as numbers.
 */
public class IPv4IntTransformer {

    /**
     * An IPv4 address stored as a number with its first byte lowest, e.g. 0x0100A8C0 gives
     * "192.168.0.1".
     */
    public static String littleNumToIP(long ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
