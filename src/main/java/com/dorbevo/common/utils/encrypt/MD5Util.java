/*
 * Hashes a string with MD5, using the platform default charset for its bytes, and renders the 16
 * digest bytes as 32 lowercase hex characters; null input returns null.
 */
package com.dorbevo.common.utils.encrypt;

import java.security.MessageDigest;

/**
 * MD5 hex digest helper.
 */
public class MD5Util {
    public static String MD5Hash(String s){
        if(s == null){
            return null;
        }
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e){
            e.printStackTrace();
        }

        byte[] bytes = digest.digest(s.getBytes());
        return md5SumToString(bytes);
    }

    private static String md5SumToString( byte[] bytes ) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking to 0..255 avoids sign extension, and values below 0x10 get a leading zero so
            // that each byte takes two characters, e.g. 0x0a becomes "0a".
            int i2 = bytes[i] & 0xFF;
            if (i2 < 0x10)
                sb.append("0");

            sb.append(Integer.toHexString(i2));
        }
        return sb.toString();
    }
}
