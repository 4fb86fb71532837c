/*
 * Maps numeric push-message codes to named constants: each constant stores its number in code, and
 * getCode turns an incoming int back into a constant by comparing it against each constant's code
 * in turn. Any number with no matching constant, including 0, comes back as UNKNOWN, so every
 * input yields a constant rather than null. The values cluster by range, with 1 for ordinary
 * messages and 2000 to 2026 for system, sharing, order, upgrade, cloud-subscription and device
 * events.
 */
package com.lp.network.base.bean;

public enum PushCode {
    /**
     * Fallback that getCode returns when no branch matches; its own value 0 has no branch and
     * reaches it only through the final else.
     */
    UNKNOWN(0),                 //无效推送状态码
    /**
     * getCode returns this constant for 1.
     */
    NORMAL(1),                  //消息推送--普通消息

    /*系统消息类型*/
    NORMAL_SYSTEM_MSG(2000),                //系统消息
    MOTION_DETECT(2001),
    SOUND_DETECT(2002),

    /*消息推送---分享*/
    PUSH_SHARE_MSG_TO_SHARER(2003),                 //消息推送--推送分享消息给分享接受方，告知 ta 收到设备分享
    PUSH_SHARE_STATUS_TO_OWNER(2004),               //向拥有者推送分享状态
    OWNER_REMOVE_SHARE_NOTIFY_SHARER(2005),         //拥有方移除共享，消息通知分享方
    SHARER_REMOVER_SHARE_NOTIFY_OWNER(2006),        //分享方移除共享，消息通知拥有方

    /*消息推送---商品支付*/
    ORDER_FINISH(2007),                                     //消息推送--订单流程完成，关闭订单


    BACKGROUND_DEAL_FEEDBACK_STATUS(2008),                  //消息推送--后台处理结束
    DEVICE_UPDATE_SUCCESS(2009),                            //消息推送--设备升级成功
    DEVICE_UPDATE_FAILED(2010),                             //消息推送--设备升级失败
    /**
     * getCode returns these constants for 2011 and 2012.
     */
    USER_OTHER_PLACE_UPDAET(2011),                          //消息推送--该手机用户在其他地方更新过此设备
    DEVICE_UPDATE_START(2012),                              //消息推送--设备开始升级
    DEVICE_SD_LEAK(2013),                                   //消息推送--设备内存泄露


    CLOUD_SUBSCRIBE_CANCEL(2014),                         //消息推送--云存订阅取消
    CLOUD_SUBSCRIBE_RENEWAL(2015),                        //消息推送--云存订阅续费
    CLOUD_SUBSCRIBE_EXPIRED(2016),                        //消息推送--云存订阅过期通知


    PUSH_ACTIVE(2017),                                  //消息推送：设备第一次回调在线，提醒手机用户查看是否需要激活设备

    /**
     * Numbering skips 2018 and 2019, so getCode returns UNKNOWN for both.
     */
    PUSH_DEVICE_BOUND(2020),                            //消息推送：设备被绑定推送
    PUSH_LOW_BATTERY(2021),                             //消息推送：设备低电量推送
    PIR_DETECT(2022),                                   //消息推送：PIR 推送
    PUSH_DOORBELL_CALLING(2023),                        //消息推送：门铃呼叫推送
    FREE_TRIAL_STORAGE(2024),                           //消息推送：赠送体验用户无云存储的 SD 卡剩余允许放入的视频条数消息推送

    /**
     * Numbering skips 2025, which also falls to UNKNOWN; the semicolon after this last constant
     * ends the list before the field and methods.
     */
    PUSH_PAYPAL_PAY_FAIL(2026);                         //消息推送：PayPal 支付失败

    /**
     * Public and assigned by the constructor; getCode reads this field on each constant it
     * compares against.
     */
    public int code;

    PushCode(int code) {
        this.code = code;
    }

    /**
     * Instance method, so it must be called on some constant, and the receiver has no effect:
     * PUSH_ACTIVE.getCode(2022) returns PIR_DETECT. All codes are distinct, so branch order
     * changes only how many comparisons run, not the result; 2026 passes every earlier test before
     * matching PUSH_PAYPAL_PAY_FAIL. A new constant needs its own branch here, or its number maps
     * to UNKNOWN.
     */
    public PushCode getCode(int code) {
        if (code == NORMAL_SYSTEM_MSG.code) {
            return NORMAL_SYSTEM_MSG;
        } else if (code == MOTION_DETECT.code) {
            return MOTION_DETECT;
        } else if (code == SOUND_DETECT.code) {
            return SOUND_DETECT;
        } else if (code == PUSH_SHARE_MSG_TO_SHARER.code) {
            return PUSH_SHARE_MSG_TO_SHARER;
        } else if (code == PUSH_SHARE_STATUS_TO_OWNER.code) {
            return PUSH_SHARE_STATUS_TO_OWNER;
        } else if (code == OWNER_REMOVE_SHARE_NOTIFY_SHARER.code) {
            return OWNER_REMOVE_SHARE_NOTIFY_SHARER;
        } else if (code == SHARER_REMOVER_SHARE_NOTIFY_OWNER.code) {
            return SHARER_REMOVER_SHARE_NOTIFY_OWNER;
        } else if (code == ORDER_FINISH.code) {
            return ORDER_FINISH;
        } else if (code == BACKGROUND_DEAL_FEEDBACK_STATUS.code) {
            return BACKGROUND_DEAL_FEEDBACK_STATUS;
        } else if (code == DEVICE_UPDATE_SUCCESS.code) {
            return DEVICE_UPDATE_SUCCESS;
        } else if (code == DEVICE_UPDATE_FAILED.code) {
            return DEVICE_UPDATE_FAILED;
        } else if (code == USER_OTHER_PLACE_UPDAET.code) {
            return USER_OTHER_PLACE_UPDAET;
        } else if (code == DEVICE_UPDATE_START.code) {
            return DEVICE_UPDATE_START;
        } else if (code == NORMAL.code) {
            return NORMAL;
        } else if(code == DEVICE_SD_LEAK.code){
            return DEVICE_SD_LEAK;
        }  else if(code == CLOUD_SUBSCRIBE_CANCEL.code){
            return CLOUD_SUBSCRIBE_CANCEL;
        } else if(code == CLOUD_SUBSCRIBE_RENEWAL.code){
            return CLOUD_SUBSCRIBE_RENEWAL;
        } else if(code == CLOUD_SUBSCRIBE_EXPIRED.code){
            return CLOUD_SUBSCRIBE_EXPIRED;
        } else if(code == PUSH_ACTIVE.code){
            return PUSH_ACTIVE;
        } else if (code == PUSH_DEVICE_BOUND.code) {
            return PUSH_DEVICE_BOUND;
        } else if (code == PUSH_LOW_BATTERY.code) {
            return PUSH_LOW_BATTERY;
        } else if (code == PIR_DETECT.code) {
            return PIR_DETECT;
        } else if (code == PUSH_DOORBELL_CALLING.code) {
            return PUSH_DOORBELL_CALLING;
        } else if (code == FREE_TRIAL_STORAGE.code) {
            return FREE_TRIAL_STORAGE;
        } else if (code == PUSH_PAYPAL_PAY_FAIL.code) {
            return PUSH_PAYPAL_PAY_FAIL;
        } else{
            //默认情况
            return UNKNOWN;
        }
    }
}
