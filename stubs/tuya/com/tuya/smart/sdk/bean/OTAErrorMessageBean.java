/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.bean;

/** Text of a failed firmware update. */
public class OTAErrorMessageBean {
    public String text;

    public String getText() {
        return text;
    }
}
