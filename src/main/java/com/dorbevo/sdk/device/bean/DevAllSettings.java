/*
 * Flat set of public int device settings, filled field by field, plus SD-card totals. All the
 * fields start at 0 and carry no range checks here. toString lists every field in declaration
 * order for logging.
 */
package com.dorbevo.sdk.device.bean;

public class DevAllSettings {
    public int flip;
    public int audioRec;
    public int sdcard;
    public int led;
    public int loopRec;
    public int sleep;
    public int audDetect;
    public int motDetect;
    public int icr;
    public int motTrack;
    public int powerOnWithAudioPlay;
    public int detectCry;
    public int arg3;
    public int arg4;
    public int sdTotal;
    public int sdFree;

    public DevAllSettings() {
    }

    /**
     * Prints all sixteen fields in one bracketed line; the spacing after the colons is not
     * uniform.
     */
    public String toString() {
        return "[flip:" + this.flip + ", audioRec:" + this.audioRec + ", sdcard: " + this.sdcard + ", led: " + this.led + ", loopRec: " + this.loopRec +
                ", sleep: " + this.sleep + ", audDetect: " + this.audDetect + ", motDetect: " + this.motDetect + ", icr: " + this.icr +
                ", motTrack: " + this.motTrack + ", powerOnWithAudioPlay: " + this.powerOnWithAudioPlay + ", detectCry: " + this.detectCry + ", arg3: " +
                this.arg3 + ", arg4: " + this.arg4 + ", sdTotal: " + this.sdTotal + ", sdFree: " + this.sdFree + "]";
    }
}
