package com.lp.teckin.common.bean.eventBus;

/**
 * A strip or one of its outlets was renamed.
 */
public class PlugRenameEvent {
}
