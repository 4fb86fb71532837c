/*
 * Maps numeric server status codes to named constants: each constant keeps its number in code, and
 * getState converts an int back into a constant by testing it against a fixed sequence of
 * constants' codes. Any value without a branch returns UNKNOWN, so every input yields a constant.
 * Declarations are grouped by module (general, login, device, messages, sharing, feedback, system,
 * Tuya) rather than by numeric order. Two pairs of constants share a number, and getState's branch
 * order decides which of each pair is returned.
 */
package com.lp.network.base.bean;

public enum StateCode {
    // 通用 code：
    SUCCESS(1000),
    FAILED(1001),
    NO_PERMISSION_TO_ACCESS(1002), //权限不足，如未携带 appId
    HEAD_ERROR(1003), //头部校验失败，如缺少 sign
    REQUEST_TIME_ERROR(1004), //请求时间与服务器时间戳超时
    APPID_NOT_AUTHORIZATION(1005), //appid 未在授权列表
    /**
     * getState has no branch for 1109, so this value maps to UNKNOWN.
     */
    DEVICE_UNBINED(1109),
    TOKEN_EXPIRED(1006),
    JSON_INVALID(1007),
    PARAMS_LACK(1008), //缺少必要参数，如分页参数
    ILLEGAL_SORT_FIELD(1009), //不合法排序字段
    PARAMS_ERROR(1010),

    //登录模块 code：
    CODE_INCORRECT(1051),
    ACCOUNT_FORMAT_ERROR(1052),
    PASSWORD_ERROR(1053), //用于登录及修改密码
    USER_EXISTED(1054),  //用于注册，用户已存在
    ACCOUNT_NOT_EXIST(1055),
    OTHER_PLACE_LOGIN(1056),//用于获取 token 接口，也用于多端登录消息
    PUSH_TYPE_NOT_EXIST(1057),
    ILLEGAL_TIME_ZONE(1058),
    UID_PARAM_ERROR(1059),
    ACCOUNT_PARAM_INVALID(1060),
    ILLEGAL_DELETE_ELSE_ACCOUNT(1061),
    DISABLE_ACCOUNT(1062), //用于登录，用户被禁用
    TUYASDK_REQUEST_ERROR(1063), //用于登录，请求涂鸦服务器失败。
    MOBILE_DEVICE_TYPE_NOT_EXIST(1064),
    /**
     * Neither 1069 nor the 1072 below has a branch in getState; both map to UNKNOWN.
     */
    SHARE_ACCOUNT_BOND_BY_DEVICE(1069),
    SHARE_ACCOUNT_IN_DIFFERENT_COUNTRY(1072),

    //设备模块 code：
    DEVICE_TYPE_NOT_EXIST(1101),
    DEVICE_BINDED(1102),
    /**
     * No branch in getState tests 1212, so it maps to UNKNOWN.
     */
    DEVICE_UNSUBSCRIBE_CLOUD(1212), //用于查看云存储列表，设备取消云存订阅
    UUID_PARAM_INVALID(1103),
    /**
     * Shares 1103 with UUID_PARAM_INVALID, which is the constant getState returns for 1103. This
     * one stays a separate constant, so comparing getState(1103) with it by identity is false.
     */
    UUID_NOT_EXISTED(1103),
    BIND_DATA_ID_INVALID(1104),
    NOT_OBTAION_BINGDING_STATUS(1105),
    DEVICE_BIND_SERVER_ERROR(1106),
    DEVICE_BINDING_FAILED(1108),

    //设备消息 code：
    MSG_RECORD_NOT_EXISTED(1151),

    //分享模块 code：
    SHARING_RECORD_NOT_EXISTED(1156),
    /**
     * getState has no branch for 1166, so it maps to UNKNOWN.
     */
    SHARING_MORE_TWO_PERSON(1166),  //分享超过两个人


    //反馈模块 code：
    FEEDBACK_MSG_TOO_MUCH(1901),

    ACCOUNT_DATA_MOVED(1909),


    //system模块 code：
    SERVER_ERROR(5000),
    MSG_TYPE_NOT_BELONG_TO_DEVICE_MSG(1152),
    MSG_TYPE_NOT_BELONG_TO_SYSTEM_MSG(1153),
    KEY_INVALID(1252),
    /**
     * Shares 1105 with NOT_OBTAION_BINGDING_STATUS; getState tests that constant first, so it
     * returns NOT_OBTAION_BINGDING_STATUS for 1105, never this constant.
     */
    NOT_OBTAIN_BINDING_STATUS(1105), //登录接口校验数据id无效（即未获取到绑定状态）


    /**
     * Fallback that getState returns for unmatched values; 1999 itself has no branch and arrives
     * through the final else.
     */
    UNKNOWN(1999),

    //涂鸦 code：
    TUYA_NETWORK_ERROR_NOT_ACCESS_NETWORK(103), //网络错误，未接入网络

    /**
     * Both Tuya codes, 103 and 10203, lack branches in getState and map to UNKNOWN; the semicolon
     * on the next line ends the constant list.
     */
    TUYA_DEVICE_OFFLINE(10203) //蓝牙激活时，device is offline
    ;

    public int code;

    StateCode(int code) {
        this.code = code;
    }

    /**
     * Instance method, so it is called on some constant and the receiver is ignored:
     * SUCCESS.getState(1010) returns PARAMS_ERROR. Branches run in a fixed order, and where two
     * constants share a number the earlier branch wins. A newly added constant needs its own
     * branch here or its number maps to UNKNOWN.
     */
    public StateCode getState(int code) {
        if (code == SUCCESS.code) {
            return SUCCESS;
        } else if (code == FAILED.code) {
            return FAILED;
        } else if (code == TOKEN_EXPIRED.code) {
            return TOKEN_EXPIRED;
        } else if (code == HEAD_ERROR.code) {
            return HEAD_ERROR;
        } else if (code == PARAMS_ERROR.code) {
            return PARAMS_ERROR;
        } else if (code == CODE_INCORRECT.code) {
            return CODE_INCORRECT;
        } else if (code == ACCOUNT_FORMAT_ERROR.code) {
            return ACCOUNT_FORMAT_ERROR;
        } else if (code == DEVICE_TYPE_NOT_EXIST.code) {
            return DEVICE_TYPE_NOT_EXIST;
        } else if (code == PARAMS_LACK.code) {
            return PARAMS_LACK;
        } else if (code == PASSWORD_ERROR.code) {
            return PASSWORD_ERROR;
        } else if (code == USER_EXISTED.code) {
            return USER_EXISTED;
        } else if (code == ACCOUNT_NOT_EXIST.code) {
            return ACCOUNT_NOT_EXIST;
        } else if (code == OTHER_PLACE_LOGIN.code) {
            return OTHER_PLACE_LOGIN;
        } else if (code == JSON_INVALID.code) {
            return JSON_INVALID;
        }  else if (code == PUSH_TYPE_NOT_EXIST.code) {
            return PUSH_TYPE_NOT_EXIST;
        }  else if (code == DEVICE_BINDED.code) {
            return DEVICE_BINDED;
        }  else if (code == ILLEGAL_TIME_ZONE.code) {
            return ILLEGAL_TIME_ZONE;
        }  else if (code == SHARING_RECORD_NOT_EXISTED.code) {
            return SHARING_RECORD_NOT_EXISTED;
        }  else if (code == MSG_RECORD_NOT_EXISTED.code) {
            return MSG_RECORD_NOT_EXISTED;
        }  else if (code == UID_PARAM_ERROR.code) {
            return UID_PARAM_ERROR;
        }  else if (code == ACCOUNT_PARAM_INVALID.code) {
            return ACCOUNT_PARAM_INVALID;
        }   else if (code == UUID_PARAM_INVALID.code) {
            return UUID_PARAM_INVALID;
        }  else if (code == ILLEGAL_SORT_FIELD.code) {
            return ILLEGAL_SORT_FIELD;
        }  else if (code == FEEDBACK_MSG_TOO_MUCH.code) {
            return FEEDBACK_MSG_TOO_MUCH;
        }  else if (code == DEVICE_BIND_SERVER_ERROR.code) {
            return DEVICE_BIND_SERVER_ERROR;
        }   else if (code == SERVER_ERROR.code) {
            return SERVER_ERROR;
        } else if (code == MSG_TYPE_NOT_BELONG_TO_DEVICE_MSG.code) {
            return MSG_TYPE_NOT_BELONG_TO_DEVICE_MSG;
        } else if (code == MSG_TYPE_NOT_BELONG_TO_SYSTEM_MSG.code) {
            return MSG_TYPE_NOT_BELONG_TO_SYSTEM_MSG;
        } else if (code == ILLEGAL_DELETE_ELSE_ACCOUNT.code) {
            return ILLEGAL_DELETE_ELSE_ACCOUNT;
        } else if (code == DISABLE_ACCOUNT.code) {
            return DISABLE_ACCOUNT;
        } else if (code == TUYASDK_REQUEST_ERROR.code) {
            return TUYASDK_REQUEST_ERROR;
        }else if (code == MOBILE_DEVICE_TYPE_NOT_EXIST.code) {
            return MOBILE_DEVICE_TYPE_NOT_EXIST;
        }else if (code == BIND_DATA_ID_INVALID.code) {
            return BIND_DATA_ID_INVALID;
        }else if (code == NOT_OBTAION_BINGDING_STATUS.code) {
            return NOT_OBTAION_BINGDING_STATUS;
        }else if (code == DEVICE_BINDING_FAILED.code) {
            return DEVICE_BINDING_FAILED;
        }else if (code == KEY_INVALID.code) {
            return KEY_INVALID;
        } else if (code == NOT_OBTAIN_BINDING_STATUS.code) {
            return NOT_OBTAIN_BINDING_STATUS;
        } else if (code == NO_PERMISSION_TO_ACCESS.code) {
            return NO_PERMISSION_TO_ACCESS;
        } else if (code == REQUEST_TIME_ERROR.code) {
            return REQUEST_TIME_ERROR;
        } else if (code == APPID_NOT_AUTHORIZATION.code) {
            return APPID_NOT_AUTHORIZATION;
        } else
            return UNKNOWN;
    }
}
