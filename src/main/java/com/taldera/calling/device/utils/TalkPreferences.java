/*
 * Stores device settings and call-service credentials as strings in the app's default
 * SharedPreferences. Each getter and setter pair uses one fixed key and goes through
 * putStringValue or getStringValue. The three call settings (type, mode, resolution) fall back to
 * "0" when unset. The device serial and the Agora, TRTC and NIM values fall back to a blank
 * default. Writes use apply, so a later read through any instance sees the new value at once,
 * while the disk write happens in the background.
 */
package com.taldera.calling.device.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Preferences 应用配置
 */
public class TalkPreferences {


    /** 设备序列号 */
    private final static String DEVICE_UNIQUE = "device_unique";
    /** 呼叫类型 声音/语音/视频 */
    private final static String TALK_TYPE = "settings_cloud_talk_type";
    /** 通话模式 极速模式/智能模式 */
    private final static String TALK_MODE = "settings_cloud_talk_mode";
    /** 分辨率 */
    private final static String TALK_RESOLUTION = "settings_cloud_talk_resolution";

    /** 声网 入会Token */
    private final static String AGORA_TOKEN = "agora_token";
    /** 声网 UID */
    private final static String AGORA_UID = "agora_uid";
    /** 声网 手机号 */
    private final static String AGORA_PHONE = "agora_phone";

    /** 腾讯云 userId */
    private final static String TRTC_USER_ID_SELF = "trtc_user_id";
    /** 腾讯云 userSign */
    private final static String TRTC_USER_SIGN = "trtc_user_sign";
    /** 腾讯云 UserSign Time */
    private final static String TRTC_USER_TIME = "trtc_user_time";

    /** 网易云 account */
    private final static String NIM_ACCOUNT = "nim_account";
    /** 网易云 password */
    private final static String NIM_PASSWORD = "nim_password";


    /**
     * This is the package-wide default preferences file. Every instance, whatever Context built
     * it, reads and writes the same keys.
     */
    private final SharedPreferences sharedPreferences;

    /**
     * A null context will fail inside PreferenceManager, so callers must pass a live Context.
     */
    public TalkPreferences(Context context) {
        sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setDeviceUnique(String code) {
        putStringValue(DEVICE_UNIQUE, code);
    }
    public String getDeviceUnique() {
        return getStringValue(DEVICE_UNIQUE, "");
    }

    public void setCloudTalkType(String value) {
        putStringValue(TALK_TYPE, value);
    }
    public String getCloudTalkType() {
        // Returns "0" until a type is stored. The value stays a string, and callers must convert
        // it themselves.
        return getStringValue(TALK_TYPE, "0");
    }

    public void setCloudTalkMode(String value) {
        putStringValue(TALK_MODE, value);
    }
    public String getCloudTalkMode() {
        // Uses the same "0" fallback as the call type when no mode has been saved.
        return getStringValue(TALK_MODE, "0");
    }

    public void setCloudTalkResolution(String value) {
        putStringValue(TALK_RESOLUTION, value);
    }
    public String getCloudTalkResolution() {
        // Also falls back to "0" when no resolution has been saved.
        return getStringValue(TALK_RESOLUTION, "0");
    }


    public String getAgoraUserPhone() {
        return getStringValue(AGORA_PHONE, "");
    }
    public void setAgoraUserPhone(String uid) {
        // The parameter holds the phone value, not a UID, and it is stored under the phone key.
        putStringValue(AGORA_PHONE, uid);
    }
    public String getAgoraUserId() {
        return getStringValue(AGORA_UID, "");
    }
    public void setAgoraUserId(String uid) {
        putStringValue(AGORA_UID, uid);
    }
    public String getAgoraToken() {
        return getStringValue(AGORA_TOKEN, "");
    }
    public void setAgoraToken(String token) {
        putStringValue(AGORA_TOKEN, token);
    }

    public String getTRTCUserId() {
        return getStringValue(TRTC_USER_ID_SELF, "");
    }
    public void setTRTCUserId(String userId) {
        putStringValue(TRTC_USER_ID_SELF, userId);
    }

    public String getNimAccount() {
        return getStringValue(NIM_ACCOUNT, "");
    }
    public void setNimAccount(String userId) {
        // The NIM account and password are kept as plain preference strings under the keys above.
        putStringValue(NIM_ACCOUNT, userId);
    }

    public String getNimPassword() {
        return getStringValue(NIM_PASSWORD, "");
    }
    public void setNimPassword(String userId) {
        putStringValue(NIM_PASSWORD, userId);
    }


    public String getTRTCUserSign() {
        return getStringValue(TRTC_USER_SIGN, "");
    }
    public void setTRTCUserSign(String userSign) {
        putStringValue(TRTC_USER_SIGN, userSign);
    }
    public String getTRTCUserTime() {
        return getStringValue(TRTC_USER_TIME, "");
    }
    public void setTRTCUserTime(String userSign) {
        // The sign time is kept as a string. Any numeric use must parse it, and a value that is
        // never set comes back as the blank default.
        putStringValue(TRTC_USER_TIME, userSign);
    }

    /**
     * This method is public, so other code can write arbitrary keys. Those keys must not reuse the
     * names of the constants above, or they will overwrite those settings.
     */
    public void putStringValue(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory map at once and writes to disk asynchronously. It gives no
        // result, so a failed disk write is not reported here.
        editor.apply();
    }

    /**
     * The second argument is the default, returned both when the key is absent and when the read
     * fails.
     */
    public String getStringValue(String key, String value) {
        try {
            // getString throws ClassCastException if the key holds a non-string value. That is
            // caught below, and the caller gets the default instead.
            return sharedPreferences.getString(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
