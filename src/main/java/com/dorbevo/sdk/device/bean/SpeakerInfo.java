package com.dorbevo.sdk.device.bean;

/**
 * Whether a camera plays its alarm sound and the talk-back sound.
 */
public class SpeakerInfo {
    public boolean alarmSoundOpen;
    public boolean talkSoundOpen;
}
