/*
 * Integer codes for push message kinds, covering system pushes, device detection and sharing,
 * share acceptance and removal notices, and the user feedback module; the comments name which
 * party receives each one.
 */
package com.lp.network.base.utils;

public class Constant {

    public static final int SYSTEM_PUSH_MESSAGE_CODE = 2000;// 系统消息推送的Code
    public static final int DEVICE_DETECTED_CODE = 2001;// 分享，侦测到设备
    public static final int DEVICE_SHARE_CODE = 2002;// 设备分享Code，(被分享设备侦测到的消息)
    public static final int DEVICE_SHARE_PUSH = 2003;// 设备分享提醒Code，(分享者)

    public static final int USER_ACCEPT_SHARE_PUSH = 2004;// 接受了别人分享的设备之后的通知(分享者)
    public static final int OWNER_NOTIFY_DEVICE_SHARE_REMOVED = 2005;// 设备拥有者删除分享通知和分享关系的(被分享者)
    public static final int SHARED_USER_NOTIFY_DEVICE_SHARE_REMOVED = 2006;// 被分享者删除分享通知和自己和设备的关系的通知(设备的拥有者)

    public static final int BACKGROUND_DEAL_USER_FEEDBACK = 2008;// 处理用户反馈消息的后台模块
}
