package com.lp.teckin.message.bean;

/**
 * What a handled system message was.
 */
public enum HandleMessageType {
    /** A device share that was accepted or refused. */
    TYPE_SYSTEM_SHARED
}
