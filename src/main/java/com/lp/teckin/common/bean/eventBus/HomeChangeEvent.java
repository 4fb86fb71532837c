package com.lp.teckin.common.bean.eventBus;

/**
 * The homes changed: home reloads them.
 */
public class HomeChangeEvent {
}
