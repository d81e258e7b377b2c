/*
 * Plays a call ring tone through one shared instance. play first stops and releases any previous
 * tone, then starts a new one on the voice call stream at full volume. stop can be called again
 * safely because it clears the generator after release.
 */
package com.taldera.calling.device;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 呼叫提示音
 */
public class AVChatSoundPlayer {
    public enum RingerTypeEnum {
        CALLING
    }

    private static AVChatSoundPlayer instance;
    private ToneGenerator toneGenerator;

    public static synchronized AVChatSoundPlayer instance(Context context) {
        if (instance == null) {
            instance = new AVChatSoundPlayer();
        }
        return instance;
    }

    /**
     * Synchronized together with stop, so a release cannot interleave with starting a new tone.
     */
    public synchronized void play(RingerTypeEnum type) {
        stop();
        toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME);
        toneGenerator.startTone(ToneGenerator.TONE_SUP_RINGTONE);
    }

    public synchronized void stop() {
        if (toneGenerator != null) {
            toneGenerator.stopTone();
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
