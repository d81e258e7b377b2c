/*
 * Base for the phone-side call screens: reads the peer's IM account from the launching intent and
 * switches audio between loudspeaker ringing and earpiece talking.
 */
package com.taldera.calling.mobile;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

/**
 * 手机端通话界面基类：对端 IM 账号与扬声器切换
 */
public abstract class CloudTalkNewBaseActivity extends Activity {
    protected Context mContext;
    /** 门口机的 IM 账号，推送的 peerId 或 IM 消息的发送者 */
    protected String peerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same "peerId" extra key that ChatManager puts on its message broadcast; null when the
        // intent lacks it.
        peerId = getIntent().getStringExtra("peerId");
    }

    /** 接听后改用听筒 */
    protected void closeSpeakerOn() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);
    }

    /** 响铃时打开扬声器 */
    protected void openSpeakerOnForRingtone() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // MODE_RINGTONE goes with the speaker on; closeSpeakerOn reverses both settings.
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        audioManager.setSpeakerphoneOn(true);
    }
}
