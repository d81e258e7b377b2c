/*
 * Runs an Agora RtcEngine on a dedicated looper thread and reports its events to the caller's main
 * handler as numbered message codes. After setData and start(), run() prepares the looper, creates
 * the worker handler and the engine, joins the room and opens one data stream. The public methods
 * post engine work onto that looper. Short text commands such as "enter", "accept" or "stop"
 * travel over the data stream, and the receiving side answers with the command plus "Ok". The
 * event handler turns commands and replies into codes, sharing whoAccept, whoIsDev, cacheCmd and
 * the join list with the sending methods.
 */
package com.taldera.calling.pri;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.taldera.calling.PreviewCallback;
import com.taldera.calling.TalkConstants;
import com.taldera.calling.TalkHelper;
import com.taldera.calling.TkNetSocketOpt;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.AgoraVideoFrame;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;

public class WorkThread extends Thread {
    private static final String TAG = "cloud_talk";

    /**
     * Created in initRtcEngine and set to null by release; stays null if creation failed.
     */
    private RtcEngine mRtcEngine;
    private Context context;
    /**
     * Passed to RtcEngine.create, so every engine callback below lands in this instance.
     */
    private IRtcEngineEventHandler handler = new RtcEngineEventHandlerImpl();
    /**
     * uid, token, roomId and channelProfile come from setData and are read once by initRtcEngine
     * when the thread starts.
     */
    private int uid;
    private String token;
    private String roomId;
    private String channelProfile;
    /**
     * Receives every notification as a what code, with any uid or payload in obj or the arg
     * fields.
     */
    private Handler mainHandler;

    /**
     * Uid of the peer that last sent an "...Ok" reply other than "stopOk"; on the non-dev side,
     * only that peer's commands are forwarded.
     */
    private int whoIsDev;

    /**
     * Last command handed to sendMsg, stored before it is posted; it is resent on a stream error
     * and gates whether "stopOk" is forwarded.
     */
    private String cacheCmd;
    /**
     * Bound to this thread's looper in run(), so every method that posts requires the thread to be
     * started first.
     */
    private Handler mWorkerHandler;

    public WorkThread(Context context, Handler mainHandler) {
        // Keeps only the application context, which outlives any Activity passed in.
        this.context = context.getApplicationContext();
        this.mainHandler = mainHandler;
    }

    /**
     * Uids of remote users currently in the channel: added on join, removed on offline, cleared on
     * a successful join and when the accepted peer leaves on the dev side.
     */
    private final ArrayList<Integer> whoJoined = new ArrayList<>();

    /**
     * Returns the live list itself, so callers see later changes made by the callbacks.
     */
    public ArrayList<Integer> getWhoJoined() {
        return whoJoined;
    }

    /**
     * Runs on the caller's thread, not the worker looper; the view is added to the parent before
     * the engine binds it to the uid.
     */
    public void setupRemoteVideo(Context context, ViewGroup parent, int uid) {
        SurfaceView surfaceView = RtcEngine.CreateRendererView(context);
        parent.addView(surfaceView);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, 2, uid));
    }

    /**
     * Dimensions last chosen by startVideo or accept.
     */
    private VideoEncoderConfiguration.VideoDimensions configuration;

    public void startAudio() {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                mRtcEngine.enableAudio();
            }
        });

    }

    /**
     * With custom video, the external source must be set before the encoder config and
     * enableVideo; frames then come from the custom interface instead of the camera.
     */
    public void startVideo() {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                TkNetSocketOpt.ViperLogI(TAG, "startVideo width:" + TalkHelper.HELPER.getConfig().getVideo_width() +
                        " |height:" + TalkHelper.HELPER.getConfig().getVideo_height() + " |bitrate:"
                        + TalkHelper.HELPER.getConfig().getVideo_bitrate() + " |channel:" + channelProfile +
                        " isCustom:" + TalkHelper.HELPER.isCustomVideo());
                if (TalkHelper.HELPER.isCustomVideo()) {
                    mRtcEngine.setExternalVideoSource(true, false, true);
                }
                // Size and bitrate come from TalkHelper's config; frame rate is fixed at 15 and
                // orientation at landscape.
                configuration = new VideoEncoderConfiguration.VideoDimensions(TalkHelper.HELPER.getConfig().getVideo_width(), TalkHelper.HELPER.getConfig().getVideo_height());
                VideoEncoderConfiguration.ORIENTATION_MODE mode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE;
                VideoEncoderConfiguration videoEncoderConfiguration = new VideoEncoderConfiguration(configuration,
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, TalkHelper.HELPER.getConfig().getVideo_bitrate(), mode);
                videoEncoderConfiguration.degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_QUALITY;
                mRtcEngine.setVideoEncoderConfiguration(videoEncoderConfiguration);
                if (TalkHelper.HELPER.isCustomVideo()) {
                    TalkHelper.HELPER.getCustomVideoInterface().startVideo(new PreviewCallback() {
                        // Counts consecutive failed pushes and resets on any success; e.g. 30
                        // failures in a row post nothing, the 31st and every one after it post
                        // 513.
                        private int count = 0;

                        @Override
                        public boolean onPreviewFrame(byte[] data, int width, int height, int rotation) {
                            AgoraVideoFrame videoFrame = new AgoraVideoFrame();
                            videoFrame.format = 3;
                            videoFrame.buf = data;
                            videoFrame.height = height;
                            // Stride equals width, so rows are taken as tightly packed.
                            videoFrame.stride = width;
                            // Timestamps use wall-clock milliseconds at the moment the frame
                            // arrives.
                            videoFrame.timeStamp = System.currentTimeMillis();
                            videoFrame.rotation = rotation;
                            boolean result = mRtcEngine.pushExternalVideoFrame(videoFrame);
                            if (result) {
                                count = 0;
                            } else {
                                TkNetSocketOpt.ViperLogI(TAG, "onPreviewFrame send fail");
                                count++;
                                if (count > 30) {
                                    mainHandler.sendEmptyMessage(513);
                                }
                            }
                            return result;
                        }
                    });
                }
                mRtcEngine.enableVideo();
            }
        });

    }

    /**
     * Uid whose remote video last reported state 1; stays 0 until such a callback arrives.
     */
    private int whoVideo;

    /**
     * Called directly rather than posted, and targets whoVideo, so it only has an effect after a
     * remote video has started.
     */
    public void adjustVideo() {
        mRtcEngine.setRemoteRenderMode(whoVideo, 1, 2);

    }

    /**
     * Turns local capture off before enabling the video module, so remote video can be received
     * without sending any.
     */
    public void openVideo() {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                mRtcEngine.enableLocalVideo(false);
                mRtcEngine.enableVideo();
            }
        });

    }

    /**
     * Audio is always enabled; video is set up only if the device supports it, at a fixed 640x480
     * portrait size but with the configured bitrate.
     */
    public void accept() {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                mRtcEngine.enableAudio();
                if (TalkHelper.HELPER.isMobileSupportVideo()) {
                    configuration = new VideoEncoderConfiguration.VideoDimensions(640, 480);
                    VideoEncoderConfiguration.ORIENTATION_MODE mode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;
                    VideoEncoderConfiguration videoEncoderConfiguration = new VideoEncoderConfiguration(configuration,
                            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, TalkHelper.HELPER.getConfig().getVideo_bitrate(), mode);
                    videoEncoderConfiguration.degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_QUALITY;
                    mRtcEngine.setVideoEncoderConfiguration(videoEncoderConfiguration);
                    mRtcEngine.enableLocalVideo(true);
                }
            }
        });


    }

    public void sendBusy() {
        sendMsg("busy");
    }

    public void sendStop() {
        sendMsg("stop");
    }

    public void sendEnter() {
        sendMsg("enter");
    }

    /**
     * With channelProfile "1" no message is sent here; the role change triggers
     * onClientRoleChanged, which sends "accept" once the new role is 1.
     */
    public void sendAccept() {
        if ("1".equals(channelProfile)) {
            mRtcEngine.setClientRole(1);
        } else {
            sendMsg("accept");
        }
    }

    public void sendAcceptOk() {
        sendMsg("acceptOk");
    }

    public void sendUnlock() {
        sendMsg("unlock");
    }

    /**
     * Empty commands are dropped before cacheCmd changes, so a resend never repeats an empty
     * command.
     */
    private void sendMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Set on the caller's thread before posting, so a later call replaces what an error retry
        // resends even if the earlier message is still queued.
        cacheCmd = msg;
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {

                // The result is only logged; a negative value does not trigger a retry here, only
                // onStreamMessageError resends.
                int result = mRtcEngine.sendStreamMessage(stream_id, msg.getBytes());

                TkNetSocketOpt.ViperLogI(TAG, "send msg:" + msg + "    result:" + result);
            }
        });

    }

    /**
     * The custom video source is stopped before the engine tears down audio and video and leaves
     * the channel.
     */
    public void leaveChannel() {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TalkHelper.HELPER.isCustomVideo() && TalkHelper.HELPER.getCustomVideoInterface() != null) {
                    TalkHelper.HELPER.getCustomVideoInterface().stopVideo();
                }
                mRtcEngine.stopAudioRecording();
                mRtcEngine.disableAudio();
                mRtcEngine.disableVideo();
                mRtcEngine.leaveChannel();
            }
        });

    }

    /**
     * The runnable runs on the worker looper, so myLooper() is this thread's looper and quitting
     * it ends run(); mRtcEngine is null afterwards, so direct calls such as adjustVideo must not
     * follow.
     */
    public void release() {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                RtcEngine.destroy();
                mRtcEngine = null;
                context = null;
                mainHandler = null;
                handler = null;
                Looper looper = Looper.myLooper();
                if (null != looper) {
                    looper.quit();
                }
            }
        });

    }

    /**
     * Must precede start(), because initRtcEngine reads these fields only once, when the thread
     * begins.
     */
    public void setData(int uid, String token, String roomId, String channelProfile) {
        this.uid = uid;
        this.token = token;
        this.roomId = roomId;
        this.channelProfile = channelProfile;
        TkNetSocketOpt.ViperLogI(TAG, "cloud talk channelProfile:" + channelProfile);
    }

    @Override
    public void run() {
        // The looper must exist before new Handler(), which binds to the current thread's looper;
        // loop() then blocks until release quits it.
        Looper.prepare();
        mWorkerHandler = new Handler();
        initRtcEngine();
        Looper.loop();
    }

    /**
     * Result of createDataStream; a negative value means no stream, and code 301 is posted.
     */
    private int stream_id;

    private void initRtcEngine() {
        try {
            // On failure 301 is posted and mRtcEngine stays null, yet run() still enters its loop.
            mRtcEngine = RtcEngine.create(context, TalkConstants.SDK_APP_ID, handler);
        } catch (Exception e) {
            TkNetSocketOpt.ViperLogI(TAG, Log.getStackTraceString(e));
            mainHandler.sendEmptyMessage(301);
            return;
        }
        TkNetSocketOpt.ViperLogI(TAG, "cloud talk roomID:" + roomId + " |channelProfile:" + channelProfile);
        // Only profile "1" changes the channel profile, and only the dev side also sets its client
        // role at startup.
        if ("1".equals(channelProfile)) {
            mRtcEngine.setChannelProfile(1);
            if (TalkHelper.HELPER.isDev()) {
                mRtcEngine.setClientRole(1);
            }
        }
        // Audio stays off at join until startAudio or accept enables it.
        mRtcEngine.disableAudio();
        mRtcEngine.setAudioProfile(5, 3);
        mRtcEngine.joinChannel(token, roomId, "", uid);
        // Created as reliable and ordered, right after the join request, and used for every
        // command.
        stream_id = mRtcEngine.createDataStream(true, true);
        if (stream_id < 0) {
            mainHandler.sendEmptyMessage(301);
            TkNetSocketOpt.ViperLogI(TAG, "createDataStream error : stream_id" + stream_id);
        }
    }

    /**
     * On the dev side, uid of the peer whose "accept" was received; 0 means none, and any other
     * peer's command is then answered with "busy".
     */
    private int whoAccept;


    private class RtcEngineEventHandlerImpl extends IRtcEngineEventHandler {

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            TkNetSocketOpt.ViperLogI(TAG, "join channel success :" + uid);
            WorkThread.this.whoJoined.clear();
            whoAccept = 0;

            mainHandler.sendEmptyMessage(502);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            whoJoined.remove((Integer) uid);
            TkNetSocketOpt.ViperLogI(TAG, "user off line:" + uid + " whoAccept:" + whoAccept +
                    " joined size:" + whoJoined.size());
            Message msg = new Message();
            if (TalkHelper.HELPER.isDev() && whoAccept == uid) {
                TkNetSocketOpt.ViperLogI(TAG, "other lost:" + uid);
                whoJoined.clear();
            }
            msg.what = 503;
            msg.obj = uid;
            mainHandler.sendMessage(msg);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            TkNetSocketOpt.ViperLogI(TAG, "onUserJoined:" + uid);
            // No duplicate check, so a uid reported twice appears twice.
            whoJoined.add(uid);
            Message msg = new Message();
            msg.what = 504;
            msg.obj = uid;
            mainHandler.sendMessage(msg);
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            String value = new String(data);
            TkNetSocketOpt.ViperLogI(TAG, "onStreamMessage:" + value + " user:" + uid + " whoIsDev:" + whoIsDev);
            if (TextUtils.isEmpty(value)) return;
            if (TalkHelper.HELPER.isDev()) {
                // Once a peer has accepted, commands from every other uid are refused with "busy"
                // and not forwarded.
                if ((whoAccept != 0 && uid != whoAccept)) {
                    sendMsg("busy");
                    return;
                }
            }

            // Any value containing "Ok" counts as a reply; the dev acknowledges every command, the
            // non-dev only acknowledges "stop" from whoIsDev.
            if (!value.contains("Ok")) {
                if (TalkHelper.HELPER.isDev()) {
                    sendMsg(value + "Ok");
                } else {
                    if (value.equals("stop")) {
                        if (uid == whoIsDev) {
                            sendMsg("stopOk");
                        }
                    }
                }
            } else {
                if (!"stopOk".equals(value)) {
                    whoIsDev = uid;
                }
            }
            Message msg = new Message();
            msg.arg2 = uid;
            // On the non-dev side, only "acceptOk" gets through from a uid other than whoIsDev.
            if (!TalkHelper.HELPER.isDev()) {
                if (uid != whoIsDev) {
                    if (!"acceptOk".equals(value)) {
                        return;
                    }
                }
            }
            // A value matching no case is still posted, with what left at 0 and the sender in
            // arg2.
            switch (value) {
                case "stopOk":
                    // Forwarded only when this side's last command was "stop".
                    if (!"stop".equals(cacheCmd)) {
                        return;
                    }
                    msg.what = 50502;
                    break;
                case "enterOk":
                    msg.what = 50503;
                    break;
                case "unlockOk":
                    msg.what = 50504;
                    break;
                case "accept":
                    if (TalkHelper.HELPER.isDev()) {
                        // Locks the dev side to this peer until a new join resets whoAccept.
                        whoAccept = uid;
                    }
                    msg.what = 50505;
                    break;
                case "unlock":
                    msg.what = 50506;
                    break;
                case "acceptOk":
                    msg.what = 50507;
                    break;
                case "stop":
                    msg.what = 50501;
                    break;
                case "enter":
                    msg.what = 50508;
                    msg.obj = uid;
                    break;
                case "busy":
                    msg.what = 601;
                    break;
            }
            mainHandler.sendMessage(msg);
        }

        @Override
        public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
            TkNetSocketOpt.ViperLogI(TAG, "send cmd error:" + error + " retry...");
            mainHandler.sendEmptyMessage(506);
            sendMsg(cacheCmd);
        }

        @Override
        public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
            TkNetSocketOpt.ViperLogI(TAG, "onVideoSizeChanged uid:" + uid + " width:" + width + " height:" + height);
            // Drops reports with a non-positive size or uid; the size travels as int[]{width,
            // height} with the uid in arg1.
            if (height <= 0 || width <= 0 || uid <= 0) {
                return;
            }
            int[] size = new int[]{width, height};
            Message msg = new Message();
            msg.what = 507;
            msg.obj = size;
            msg.arg1 = uid;
            mainHandler.sendMessage(msg);
        }

        @Override
        public void onError(int err) {
            TkNetSocketOpt.ViperLogI(TAG, "onError:" + err);
            // Code 1003 is only logged; every other code is posted as 501 with the code in obj.
            if (err == 1003) {
                return;
            }
            Message msg = new Message();
            msg.what = 501;
            msg.obj = err;
            mainHandler.sendMessage(msg);
        }

        @Override
        public void onConnectionLost() {
            TkNetSocketOpt.ViperLogI(TAG, "onConnectionLost:");
            // Shares code 513 with the repeated frame-push failures in startVideo.
            mainHandler.sendEmptyMessage(513);
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            TkNetSocketOpt.ViperLogI(TAG, "onConnectionStateChanged:" + state + "  reason:" + reason);
            // Here uid is this client's own uid from setData, since the callback has no uid
            // parameter.
            if (state == 1) {
                if (reason == 5) {
                    Message msg = new Message();
                    msg.what = 503;
                    msg.obj = uid;
                    mainHandler.sendMessage(msg);
                } else {
                    mainHandler.sendEmptyMessage(512);
                }
            }
        }

        @Override
        public void onLocalVideoStateChanged(int localVideoState, int error) {
            TkNetSocketOpt.ViperLogI(TAG, "onLocalVideoStateChanged state:" + localVideoState + " error:" + error);
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            TkNetSocketOpt.ViperLogI(TAG, "onRemoteVideoStateChanged state:" + state);
            // Only state 1 is recorded and posted, with state and reason in arg1 and arg2.
            if (state == 1) {
                whoVideo = uid;
            }
            if (state == 1) {
                Message msg = new Message();
                msg.what = 508;
                msg.obj = uid;
                msg.arg1 = state;
                msg.arg2 = reason;
                mainHandler.sendMessage(msg);
            }
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            TkNetSocketOpt.ViperLogI(TAG, "onClientRoleChanged role:" + newRole);
            // Completes sendAccept on the profile "1" path.
            if (newRole == 1) {
                sendMsg("accept");
            }
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            TkNetSocketOpt.ViperLogI(TAG, "onRemoteAudioStateChanged state:" + state + " reason:" + reason);
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            TkNetSocketOpt.ViperLogI(TAG, "onNetworkQuality  uid:" + uid + "  tx:" + txQuality
                    + " rx:" + rxQuality);
            if (uid == 0) {
                // Example: tx 6, rx 1 with remoteBad false sets localBad and posts 514; the same
                // values with remoteBad true post nothing, since both directions must then be bad.
                if ((txQuality > 4 && txQuality < 8) || (rxQuality > 4 && rxQuality < 8)) {
                    localBad = true;
                    if (remoteBad) {
                        //两端都网络差
                        if ((txQuality > 4 && txQuality < 8) && (rxQuality > 4 && rxQuality < 8)) {
                            mainHandler.sendEmptyMessage(514);
                        }
                    } else {
                        mainHandler.sendEmptyMessage(514);
                    }
                } else if (txQuality < 3 && rxQuality < 3) {
                    localBad = false;
                    mainHandler.sendEmptyMessage(515);
                }
            } else {
                if ((txQuality > 4 && txQuality < 8) || (rxQuality > 4 && rxQuality < 8)) {
                    remoteBad = true;
                    if (localBad) {
                        //两端都是网络不好
                        if ((txQuality > 4 && txQuality < 8) && (rxQuality > 4 && rxQuality < 8)) {
                            mainHandler.sendEmptyMessage(516);
                        }
                    } else {
                        // The dev side reports a bad peer on either direction; the non-dev side
                        // needs both directions bad.
                        if (TalkHelper.HELPER.isDev()) {
                            //对方网络不好
                            mainHandler.sendEmptyMessage(516);
                        } else {
                            if ((txQuality > 4 && txQuality < 8) && (rxQuality > 4 && rxQuality < 8)) {
                                //对方网络不好
                                mainHandler.sendEmptyMessage(516);
                            }
                        }
                    }
                } else if (txQuality < 3 && rxQuality < 3) {
                    remoteBad = false;
                    mainHandler.sendEmptyMessage(517);
                }
            }
        }

        /**
         * Flags persist across reports, start false, and let each side weigh its own quality
         * against the other's.
         */
        private boolean localBad;
        private boolean remoteBad;

        @Override
        public void onLeaveChannel(RtcStats state) {
            mainHandler.sendEmptyMessage(509);
        }
    }


}
