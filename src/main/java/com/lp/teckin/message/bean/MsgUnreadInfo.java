package com.lp.teckin.message.bean;

/**
 * The account's unread messages.
 */
public class MsgUnreadInfo {
}
