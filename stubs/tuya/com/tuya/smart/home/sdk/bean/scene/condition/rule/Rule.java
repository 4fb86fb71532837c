/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

import java.io.Serializable;

/** The test of a scene condition. */
public abstract class Rule implements Serializable {
}
