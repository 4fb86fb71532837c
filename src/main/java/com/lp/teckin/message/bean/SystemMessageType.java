package com.lp.teckin.message.bean;

/**
 * The kinds of device share message.
 */
public enum SystemMessageType {
    OTHER_SHARE_DEVICE_TO_ME,
    OTHER_REJECT_MY_SHARE,
    OTHER_ACCEPT_MY_SHARE,
    OTHER_CANCEL_SHARE_TO_ME,
    OTHER_ACCEPT_THEN_CANCEL
}
