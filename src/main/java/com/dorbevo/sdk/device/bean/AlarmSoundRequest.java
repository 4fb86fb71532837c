package com.dorbevo.sdk.device.bean;

/**
 * Alarm sound settings sent to a camera: on (1) or off (0), sound type, duration and repeat count.
 */
public class AlarmSoundRequest {
    public int open;
    public int type;
    public int dur;
    public int times;
}
