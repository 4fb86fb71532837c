/*
 * Splits a string into consecutive fixed-length chunks, where the last chunk may be shorter.
 */
package com.lp.teckin.utils;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {
    public static List<String> getStrList(String inputString, int length) {
        // This is ceiling division: for example, length 10 with chunk 4 gives 3 chunks, "0–3",
        // "4–7" and "8–9". A chunk length of 0 throws ArithmeticException.
        int size = inputString.length() / length;
        if (inputString.length() % length != 0) {
            size += 1;
        }
        return getStrList(inputString, length, size);
    }

    public static List<String> getStrList(String inputString, int length, int size) {
        List<String> list = new ArrayList<String>();
        for (int index = 0; index < size; index++) {
            String childStr = substring(inputString, index * length, (index + 1) * length);
            list.add(childStr);
        }
        return list;
    }

    /**
     * end is clamped to the string length, and a start past the end returns null instead of
     * throwing.
     */
    public static String substring(String inputString, int start, int end) {
        if (start > inputString.length()){
            return null;
        }
        if (end >=inputString.length()) {
            return inputString.substring(start, inputString.length());
        } else {
            return inputString.substring(start, end);
        }
    }
}
