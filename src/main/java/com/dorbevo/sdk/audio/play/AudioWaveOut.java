/*
 * Streams raw PCM bytes to the music audio stream through one shared AudioTrack. init builds and
 * starts the track with the given rate and with channel configuration and encoding constants;
 * playPcm then writes chunks to it until release stops it.
 */
package com.dorbevo.sdk.audio.play;

import android.media.AudioManager;
import android.media.AudioTrack;

public class AudioWaveOut {

    private static AudioWaveOut waveOut = new AudioWaveOut();

    private AudioTrack audioTrack;
    private int frequency;
    private int channel;
    private int sampleBit;

    private AudioWaveOut() {

    }

    public static AudioWaveOut getInstance() {
        return waveOut;
    }

    public void init(int frequency, int channel, int sampleBit) {
        this.frequency = frequency;
        this.channel = channel;
        this.sampleBit = sampleBit;

        // Uses the smallest buffer the platform accepts for this format.
        int bufferSize = AudioTrack.getMinBufferSize(
                frequency,
                channel,
                sampleBit);

        audioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC,
                frequency,
                channel,
                sampleBit,
                bufferSize,
                AudioTrack.MODE_STREAM);

        audioTrack.play();
    }

    public void release() {
        if(audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
        }
    }

    /**
     * Requires init first; null data or a zero size is ignored, and write errors are only logged.
     */
    public void playPcm(byte[] pcmData, int offset, int size) {
        if (pcmData == null || size == 0) {
            return;
        }
        try {
            audioTrack.write(pcmData, offset, size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
