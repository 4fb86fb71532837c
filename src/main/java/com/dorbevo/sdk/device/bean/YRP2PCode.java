/*
 * Maps the P2P layer's integer result codes to enum constants, and maps an int back to its
 * constant by a reflective search that falls back to the zero-valued success constant. Most
 * transport, session and NAT codes appear twice, once positive and once negated with a trailing
 * underscore, so either sign resolves to its own constant.
 */
package com.dorbevo.sdk.device.bean;

import java.lang.reflect.Field;

public enum YRP2PCode {
    YRP2P_CODE_CREATE_RESOURCES_EXCEPTION(-2),
    YRP2P_CODE_INNER_PARAMETERS_EXCEPTION(-1),
    YRP2P_CODE_OK(0),
    YRP2P_CODE_AUTH_FAILED(1),              ///< 验证错误
    YRP2P_CODE_ERROR_TRANSID(2),            ///< txid与会话上不对应
    YRP2P_CODE_ERROR_PACKET(3),             ///< 请求包错误
    YRP2P_CODE_SESSION_CLOSED(4),           ///< 会话已被关闭，单线程下先关闭再收包容易出现
    YRP2P_CODE_ADDRESS_CHANGED(5),          ///< 地址已改变
    YRP2P_CODE_INVALID_USER(6),             ///< 无效的用户名
    YRP2P_CODE_IPCAM_OFFLINE(7),            ///< 摄像机不在线
    YRP2P_CODE_INACTIVE(8),                 ///< 摄像机长期未登陆
    YRP2P_CODE_UNEXPECTED(9),               ///< 戳记不对，应包
    YRP2P_CODE_INVALID_AC(10),              ///< 戳记错误
    YRP2P_CODE_REGISTERED(11),              ///< 帐号VID已经注册了
    YRP2P_CODE_INVALID_KEY(12),             ///< KEY错误
    YRP2P_CODE_LACK_OF_RESOURCE(13),        ///< 资源不足，无法分配足够对话
    YRP2P_CODE_NOT_ALLOWED(14),             ///< 无法执行的操作
    YRP2P_CODE_RELAY_SERVER_UNVAILABLE(15), ///< 转发服务不可用
    YRP2P_CODE_UPDATE_FW(16),               ///< 摄像机正在升级,无法请求
    YRP2P_CODE_UNRECOGNIZED_CMD(17),        ///< 无法识别的命令
    
    /**
     * Every value in this enum is distinct, including each positive and negated pair, so a lookup
     * by value can match at most one constant.
     */
    YRP2P_CODE_NO_RESPONSE(101),        ///< 无应答
    YRP2P_CODE_NO_RESPONSE_(-101),        ///< 无应答
    YRP2P_CODE_ERROR_RESPONSE(102),     ///< 应答包错误
    YRP2P_CODE_ERROR_RESPONSE_(-102),     ///< 应答包错误
    YRP2P_CODE_SOCKET_ERROR(103),       ///< socket错误
    YRP2P_CODE_SOCKET_ERROR_(-103),       ///< socket错误
    YRP2P_CODE_CONN_FAILED(104),        ///< 尝试中停止 res=VID
    YRP2P_CODE_CONN_FAILED_(-104),        ///< 尝试中停止 res=VID
    YRP2P_CODE_TIMEOUTED(105),          ///< 尝试超时 res=VID
    YRP2P_CODE_TIMEOUTED_(-105),          ///< 尝试超时 res=VID
    YRP2P_CODE_NO_DEV(106),             ///< 尝试无此目标 res=VID
    YRP2P_CODE_NO_DEV_(-106),             ///< 尝试无此目标 res=VID
    YRP2P_CODE_SESS_ABORTED(107),       ///< 会话被异步关闭
    YRP2P_CODE_SESS_ABORTED_(-107),       ///< 会话被异步关闭
    YRP2P_CODE_CMD_TOOBIG(108),         ///< 会话命令太大
    YRP2P_CODE_CMD_TOOBIG_(-108),         ///< 会话命令太大

    YRP2P_CODE_INVALID_OBJECT(201),     ///< 无效的会话
    YRP2P_CODE_INVALID_OBJECT_(-201),     ///< 无效的会话
    YRP2P_CODE_INVALID_P2PCHNO(202),    ///< 无效的P2P通道号
    YRP2P_CODE_INVALID_P2PCHNO_(-202),    ///< 无效的通道号
    YRP2P_CODE_P2PCHN_NOT_OPEN(203),    ///< 通道未打开
    YRP2P_CODE_P2PCHN_NOT_OPEN_(-203),    ///< 通道未打开
    
    YRP2P_CODE_P2PCHN_RELAY(555),       ///< 不支持P2P 需使用转发
    YRP2P_CODE_P2PCHN_RELAY_(-555),       ///< 不支持P2P 需使用转发
    YRP2P_CODE_NATINFO_NOT_PUT(556),    ///< NAT信息未发送
    YRP2P_CODE_NATINFO_NOT_PUT_(-556),    ///< NAT信息未发送
    YRP2P_CODE_NAT_NOT_PUNCH(557),      ///< NAT信息还未穿透成功
    YRP2P_CODE_NAT_NOT_PUNCH_(-557),      ///< NAT信息还未穿透成功
    YRP2P_CODE_NAT_NOT_PERMIT(558),     ///< 无权打开P2P
    YRP2P_CODE_NAT_NOT_PERMIT_(-558);     ///< 无权打开P2P

    YRP2PCode(int intValue){
        this.intValue = intValue;
    }

    /**
     * Numeric code fixed per constant; getP2PCode compares against it when matching.
     */
    private final int intValue;

    public int getIntValue() {
        return intValue;
    }
    
    /**
     * Scans the public fields, keeps only the enum constants declared here, and returns the one
     * whose intValue equals code; because values are unique, field order does not matter. For
     * example, -104 returns YRP2P_CODE_CONN_FAILED_, while 999 matches nothing and falls through
     * to a lookup of 0.
     */
    public static YRP2PCode getP2PCode(int code) {
        Field[] fields = YRP2PCode.class.getFields();
        for (Field field : fields) {
            if (field != null && field.isEnumConstant()
                    && field.getDeclaringClass() == YRP2PCode.class) {
                try {
                    YRP2PCode enumValue = (YRP2PCode) field.get(null);
                    if (enumValue.getIntValue() == code) {
                        return enumValue;
                    }
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is logged and skipped, and the scan continues.
                    e.printStackTrace();
                }
            }
        }
        // The recursion stops after one step because YRP2P_CODE_OK holds 0, so an unknown code
        // comes back as YRP2P_CODE_OK.
        return getP2PCode(0);
    }
}
