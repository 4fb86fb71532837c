package com.lp.teckin.utils;

/**
 * Checks of typed text against patterns.
 */
public class PatternMatchUtil {

    public static boolean isEmailAddress(String text) {
        return CommonUtil.checkEmail(text);
    }
}
