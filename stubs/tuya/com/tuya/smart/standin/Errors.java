/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

/** Error codes the stand-in answers with; the message says the same in words. */
final class Errors {
    static final String NOT_SIGNED_IN = "USER_SESSION_LOSS";
    static final String DEVICE_NOT_FOUND = "DEVICE_NOT_EXIST";
    static final String DEVICE_OFFLINE = "DEVICE_OFFLINE";
    static final String GROUP_NOT_FOUND = "GROUP_NOT_EXIST";
    static final String HOME_NOT_FOUND = "HOME_NOT_EXIST";
    static final String DP_NOT_FOUND = "DP_NOT_EXIST";
    static final String BAD_DPS = "ILLEGAL_DPS";
    static final String BAD_ARGUMENT = "PARAM_ILLEGAL";
    static final String NOT_FOUND = "NOT_EXIST";
    static final String USER_NOT_FOUND = "USER_NOT_EXIST";
    static final String USER_EXISTS = "USER_NAME_IS_EXIST";
    static final String WRONG_PASSWORD = "USER_PASSWD_WRONG";
    static final String WRONG_CODE = "VALIDATE_CODE_WRONG";
    static final String NO_PERMISSION = "NO_PERMISSION";
    static final String NO_UPGRADE = "NO_FIRMWARE_UPGRADE";
    static final String UNKNOWN_API = "API_NOT_FOUND";
    static final String TOKEN_INVALID = "TOKEN_INVALID";
    static final String TIMEOUT = "TIMEOUT";
    static final String NO_WEATHER = "WEATHER_NOT_AVAILABLE";

    private Errors() {
    }
}
