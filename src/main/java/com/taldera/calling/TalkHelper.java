/*
 * Holds one process-wide instance in HELPER, created by the first init call, and routes calling
 * work to three collaborators: ChatManager for peer messaging, TalkHttp for server requests and
 * WorkThread for the live call channel. The two constructor families set up either a mobile-side
 * instance (isDev false, with a video-support flag) or a device-side instance (isDev true, with
 * portrait and custom-video flags). Call control depends on order: startCall creates the
 * WorkThread, and the media and signalling methods do nothing until it exists. changeImPeerId
 * supplies the msgId and peerId that sendAction needs to repeat call signals as IM messages, and
 * release clears the thread and both ids.
 */
package com.taldera.calling;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.taldera.calling.device.CloudTalkAgoraActivity;
import com.taldera.calling.device.utils.TalkPreferences;
import com.taldera.calling.im.ChatManager;
import com.taldera.calling.pri.TalkHttp;
import com.taldera.calling.pri.WorkThread;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkHelper {
    /**
     * Log tag used only when building the JSON payload in sendAction fails.
     */
    private static String TAG = "cloud_talk";
    /**
     * Null until the first init call; after that, later init calls leave it unchanged.
     */
    public static TalkHelper HELPER;
    /**
     * The width, height, bitrate and profile accessors below read and write through this object,
     * so an object given to setConfig becomes the one they change.
     */
    private VideoConfig config = new VideoConfig();
    /**
     * Only stored and returned here; callers set it to mark that a call is in progress.
     */
    private boolean isTalking = false;
    private boolean mobileSupportVideo = false;
    private UnlockInterface unlockInterface;
    private StatusInterface statusInterface;
    private CustomVideoInterface customVideoInterface;
    private boolean isDev;
    private Context mContext;
    private TalkPreferences mPreferences;
    private ChatManager chatManager;
    private boolean isPortrait;
    private boolean isCustomVideo;
    private TalkHttp http;
    private WorkThread workThread;
    /**
     * msgId and peerId are set together by changeImPeerId and cleared by release; sendAction sends
     * nothing unless both are non-empty.
     */
    private String msgId;
    private String peerId;

    /**
     * Mobile-side constructor. It keeps the application context so the singleton holds no
     * Activity, and it writes a non-empty sdkId into the static TalkConstants.SDK_APP_ID, which
     * every user of that constant shares; an empty sdkId leaves that value unchanged.
     */
    private TalkHelper(Context context, boolean mobileSupportVideo, String sdkId) {
        mContext = context.getApplicationContext();
        isDev = false;
        if (!TextUtils.isEmpty(sdkId))
            TalkConstants.SDK_APP_ID = sdkId;
        this.mobileSupportVideo = mobileSupportVideo;
        mPreferences = new TalkPreferences(mContext);
        chatManager = new ChatManager(mContext);
        http = new TalkHttp();
    }

    /**
     * Device-side constructor: mobileSupportVideo keeps its default of false, and portrait and
     * custom-video mode are fixed here with no setters.
     */
    private TalkHelper(Context context, boolean isPortrait, boolean isCustomVideo, String sdkId) {
        mContext = context.getApplicationContext();
        isDev = true;
        this.isPortrait = isPortrait;
        this.isCustomVideo = isCustomVideo;
        if (!TextUtils.isEmpty(sdkId))
            TalkConstants.SDK_APP_ID = sdkId;
        mPreferences = new TalkPreferences(mContext);
        chatManager = new ChatManager(mContext);
        http = new TalkHttp();
    }

    public boolean isDev() {
        return isDev;
    }

    public UnlockInterface getUnlockInterface() {
        return unlockInterface;
    }

    public ChatManager getChatManager() {
        Objects.requireNonNull(HELPER, "please startVideo first!");
        return chatManager;
    }

    /**
     * Reports the ChatManager login state; sendIMMessage and sendAction check it before sending
     * anything.
     */
    public boolean isImLogined() {
        return chatManager.isLogined();
    }

    public void imLogin(String account) {
        chatManager.login(account);
    }

    public void imLoginout() {
        chatManager.loginOut();
    }


    public void registerListener(RtmListener rtmListener) {
        chatManager.registerListener(rtmListener);
    }

    public void unregisterListener(RtmListener rtmListener) {
        chatManager.unregisterListener(rtmListener);
    }

    /**
     * Only the first init of any overload takes effect: init(ctx, true) followed by init(ctx,
     * false, true) keeps the mobile-side instance and ignores the device flags.
     */
    public static void init(Context context, boolean mobileSupportVideo) {
        if (HELPER == null) {
            HELPER = new TalkHelper(context, mobileSupportVideo, "");
        }
    }

    public static void init(Context context, boolean isPortrait, boolean isCustomVideo) {
        if (HELPER == null) {
            HELPER = new TalkHelper(context, isPortrait, isCustomVideo, "");
        }
    }

    public static void init(Context context, boolean mobileSupportVideo, String sdkId) {
        if (HELPER == null) {
            HELPER = new TalkHelper(context, mobileSupportVideo, sdkId);
        }
    }

    public static void init(Context context, boolean isPortrait, boolean isCustomVideo, String sdkId) {
        if (HELPER == null) {
            HELPER = new TalkHelper(context, isPortrait, isCustomVideo, sdkId);
        }
    }


    public TalkPreferences getPreferences() {
        Objects.requireNonNull(HELPER, "please startVideo first!");
        return mPreferences;
    }

    /**
     * Returns "" both when there are no preferences and when the key is missing, because "" is the
     * default passed to the lookup.
     */
    public String getSpString(String key) {
        return mPreferences != null ? mPreferences.getStringValue(key, "") : "";
    }

    public void putSpString(String key, String val) {
        if (mPreferences != null) {
            mPreferences.putStringValue(key, val);
        }
    }

    public VideoConfig getConfig() {
        return config;
    }

    /**
     * The argument must not be null, because the video accessors call into it directly.
     */
    public void setConfig(VideoConfig config) {
        this.config = config;
    }

    public String getImAccount() {
        return mPreferences.getAgoraUserPhone();
    }

    /**
     * When IM is not logged in the message is dropped without notice and callBack is never
     * invoked.
     */
    public void sendIMMessage(String account, String jsonString, CallBack<String> callBack) {
        if (chatManager != null && chatManager.isLogined()) {
            chatManager.sendPeerMessage(account, jsonString, callBack);
        }
    }

    public void setMobileSupportVideo(boolean mobileSupportVideo) {
        this.mobileSupportVideo = mobileSupportVideo;
    }

    public boolean isMobileSupportVideo() {
        return mobileSupportVideo;
    }

    public boolean isTalking() {
        return isTalking;
    }

    public void setTalking(boolean talking) {
        isTalking = talking;
    }

    public Context getContext() {
        Objects.requireNonNull(HELPER, "please startVideo first!");
        return mContext;
    }

    public boolean isPortrait() {
        Objects.requireNonNull(HELPER, "please startVideo first!");
        return isPortrait;
    }

    public boolean isCustomVideo() {
        Objects.requireNonNull(HELPER, "please startVideo first!");
        return isCustomVideo;
    }

    public int getVideo_width() {
        return config.getVideo_width();
    }

    public void setVideo_width(int video_width) {
        this.config.setVideo_width(video_width);
    }

    public int getVideo_bitrate() {
        return config.getVideo_bitrate();
    }

    public void setVideo_bitrate(int video_bitrate) {
        this.config.setVideo_bitrate(video_bitrate);
    }

    public String getChannel_profile() {
        return config.getChannel_profile();
    }

    public void setChannel_profile(String channel_profile) {
        this.config.setChannel_profile(channel_profile);
    }

    public int getVideo_height() {
        return config.getVideo_height();
    }

    public void setVideo_height(int video_height) {
        this.config.setVideo_height(video_height);
    }

    public void setUnlockInterface(UnlockInterface unlockInterface) {
        this.unlockInterface = unlockInterface;
    }

    public StatusInterface getStatusInterface() {
        return statusInterface;
    }

    public void setStatusInterface(StatusInterface statusInterface) {
        this.statusInterface = statusInterface;
    }

    public CustomVideoInterface getCustomVideoInterface() {
        return customVideoInterface;
    }

    public void setCustomVideoInterface(CustomVideoInterface customVideoInterface) {
        this.customVideoInterface = customVideoInterface;
    }

    /**
     * Builds the launch Intent for CloudTalkAgoraActivity using a community id and door code.
     * FLAG_ACTIVITY_NEW_TASK is needed because mContext is the application context, and Android
     * requires that flag to start an activity from outside an Activity.
     */
    public Intent newCloudTalkIntent(String areaId, String doorCode, String houseAddr, ArrayList<String> mapList) {
        Intent intent = new Intent(mContext, CloudTalkAgoraActivity.class);
        intent.putExtra("HouseAddr", houseAddr);
        intent.putExtra("CommunityId", areaId);
        intent.putExtra("Addr", doorCode);
        intent.putExtra("map", mapList);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Phone-based variant: it sets the "phone" extra in place of "CommunityId" and "Addr", so the
     * activity can tell which kind of target it was given.
     */
    public Intent newCloudTalkIntent(String phone, String houseAddr, ArrayList<String> mapList) {
        Intent intent = new Intent(mContext, CloudTalkAgoraActivity.class);
        intent.putExtra("HouseAddr", houseAddr);
        intent.putExtra("phone", phone);
        intent.putExtra("map", mapList);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Arguments are passed to sendAccept in a different order (roomId, msgId, mobile), so keep
     * that order if either signature changes.
     */
    public void sendAcceptToServer(String mobile, String msgId, String roomId, CallBack<String> callBack) {
        if (http != null) {
            http.sendAccept(roomId, msgId, mobile, callBack);
        }
    }

    public void sendMessage(String mobile, String msgId, String chatRoom, String fromAddr, String chatType, CallBack<String> callBack) {
        if (http != null) {
            http.sendMessage(mobile, msgId, chatRoom, fromAddr, chatType, callBack);
        }
    }

    public void sendMessage(String areaId, String msgId, String doorCode, String chatRoom, String fromAddr, String chatType, CallBack<String> callBack) {
        if (http != null) {
            http.sendMessage(areaId, msgId, doorCode, chatRoom, fromAddr, chatType, callBack);
        }
    }

    public void checkAddrExist(String community, String addr, CallBack<ArrayList<String>> callBack) {
        if (http != null) {
            http.checkAddrExist(community, addr, callBack);
        }
    }

    public void checkPhoneExist(String phone, CallBack<ArrayList<String>> callBack) {
        if (http != null) {
            http.checkPhoneExist(phone, callBack);
        }
    }

    public void getChannelToken(String account, CallBack<JSONObject> callBack) {
        if (http != null) {
            http.getChannelToken(account, callBack);
        }
    }

    /**
     * The three checkTalkMsg overloads forward to matching reportToServer overloads, each adding
     * one more field (msgType, then roomId).
     */
    public void checkTalkMsg(String targetValue, String msgId, CallBack<String> callBack) {
        if (http != null) {
            http.reportToServer(targetValue, msgId, callBack);
        }
    }

    public void checkTalkMsg(String targetValue, String msgId, int msgType, CallBack<String> callBack) {
        if (http != null) {
            http.reportToServer(targetValue, msgId, msgType, callBack);
        }
    }

    public void checkTalkMsg(String targetValue, String msgId, String roomId, int msgType, CallBack<String> callBack) {
        if (http != null) {
            http.reportToServer(targetValue, msgId, roomId, msgType, callBack);
        }
    }

    /**
     * Each call builds and starts a new WorkThread and overwrites the previous reference without
     * releasing it, so call release first when one call follows another.
     */
    public void startCall(int uid, String token, String roomId, String channelProfile, Handler handler) {
        workThread = new WorkThread(mContext, handler);
        workThread.setData(uid, token, roomId, channelProfile);
        workThread.start();
    }

    /**
     * Returns null, not an empty list, when startCall has not run or release has already run.
     */
    public ArrayList<Integer> getRoomMember() {
        if (workThread != null) {
            return workThread.getWhoJoined();
        }
        return null;
    }

    public void startDevVideo() {
        if (workThread != null) {
            workThread.startVideo();
        }
    }

    public void startDevAudio() {
        if (workThread != null) {
            workThread.startAudio();
        }
    }

    public void changeImPeerId(String msgId, String peerId) {
        this.msgId = msgId;
        this.peerId = peerId;
    }

    /**
     * Leaves the channel but keeps workThread, so the signal methods still reach it; only release
     * drops it.
     */
    public void stopCall() {
        if (workThread != null) {
            workThread.leaveChannel();
        }
    }

    /**
     * Sets workThread to null after releasing it, so every call-control method after this does
     * nothing until the next startCall, and clears the IM ids so no further action messages are
     * sent.
     */
    public void release() {
        if (workThread != null) {
            workThread.release();
            workThread = null;
        }
        msgId = null;
        peerId = null;
    }

    public void setupRemoteVideo(Context context, ViewGroup viewGroup, int uid) {
        if (workThread != null) {
            workThread.setupRemoteVideo(mContext, viewGroup, uid);
        }
    }

    public void openVideo() {
        if (workThread != null) {
            workThread.openVideo();
        }
    }

    public void adjustVideo() {
        if (workThread != null) {
            workThread.adjustVideo();
        }
    }

    /**
     * Signals over the call channel first and then repeats the same action over IM through
     * sendAction; if no call was started, both steps are skipped.
     */
    public void sendCallStop() {
        if (workThread != null) {
            workThread.sendStop();
            sendAction("stop");
        }
    }

    public void sendCallUnlock() {
        if (workThread != null) {
            workThread.sendUnlock();
            sendAction("unlock");
        }
    }

    public void sendCallEnter() {
        if (workThread != null) {
            workThread.sendEnter();
            sendAction("enter");
        }
    }

    public void sendCallBusy() {
        if (workThread != null) {
            workThread.sendBusy();
            sendAction("busy");
        }
    }

    public void sendCallAccept() {
        if (workThread != null) {
            workThread.sendAccept();
            sendAction("accept");
        }
    }

    /**
     * Unlike the other send methods, this one signals only over the call channel and sends no IM
     * copy.
     */
    public void sendCallAcceptOk() {
        if (workThread != null) {
            workThread.sendAcceptOk();
        }
    }


    public void accept() {
        if (workThread != null) {
            workThread.accept();
        }
    }

    /**
     * Builds {"msg_id": msgId, "msg_type": 0, "msg_data": {"action": action}} and sends it to
     * peerId with no callback. For example, "unlock" with msgId "m1" gives
     * {"msg_id":"m1","msg_type":0,"msg_data":{"action":"unlock"}}. If a put throws, the error is
     * logged and the partly built object is still sent.
     */
    private void sendAction(String action) {
        if (isImLogined() && !TextUtils.isEmpty(peerId) && !TextUtils.isEmpty(msgId)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("msg_id", msgId);
                jsonObject.put("msg_type", 0);
                JSONObject dataObject = new JSONObject();
                dataObject.put("action", action);
                jsonObject.put("msg_data", dataObject);
            } catch (JSONException e) {
                Log.e(TAG, e.toString());
            }
            sendIMMessage(peerId, jsonObject.toString(), null);
        }
    }

    public String getVersion() {
        return "1.2.9";
    }
}
