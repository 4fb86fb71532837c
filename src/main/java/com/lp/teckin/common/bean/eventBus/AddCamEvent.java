package com.lp.teckin.common.bean.eventBus;

/**
 * A camera is to be added: home shows its camera tab.
 */
public class AddCamEvent {
}
