// Stand-in for Agora RTC (io.agora.rtc), which no registry here serves: an in-process network.
// Engines in one JVM that join the same channel of the same app id see each other join and leave,
// receive each other's stream messages and learn when the other side publishes video.
// No media is carried: renderer views stay blank.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.AgoraVideoFrame;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The SDK allows one engine per app process; here any number of engines coexist, so one JVM can
 * hold every side of a call.
 */
public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final List<RtcEngine> ENGINES = new ArrayList<>();

    private final String appId;
    private final IRtcEngineEventHandler handler;
    private final Thread creator = Thread.currentThread();
    private final ExecutorService events = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rtc-events");
        thread.setDaemon(true);
        return thread;
    });
    private String channel;
    private int uid;
    private int role = 2;
    private int streams;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean externalSource;
    private VideoEncoderConfiguration videoConfig =
            new VideoEncoderConfiguration(new VideoEncoderConfiguration.VideoDimensions(640, 360),
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);

    private RtcEngine(String appId, IRtcEngineEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || handler == null) {
            throw new IllegalArgumentException("app id and handler are required");
        }
        RtcEngine engine = new RtcEngine(appId, handler);
        synchronized (RtcEngine.class) {
            ENGINES.add(engine);
        }
        return engine;
    }

    /** Destroys the engines created on the calling thread, leaving their channels; no callback comes after it returns. */
    public static void destroy() {
        // The SDK's static destroy() ends its single engine; this one ends only the engines
        // created on the calling thread and leaves the others running.
        List<RtcEngine> mine = new ArrayList<>();
        synchronized (RtcEngine.class) {
            for (RtcEngine engine : ENGINES) {
                if (engine.creator == Thread.currentThread()) {
                    mine.add(engine);
                }
            }
            ENGINES.removeAll(mine);
        }
        for (RtcEngine engine : mine) {
            engine.leave(false);
            engine.events.shutdownNow();
            try {
                engine.events.awaitTermination(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * The token and optionalInfo are ignored, where the SDK checks the token for projects that
     * require one.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        synchronized (RtcEngine.class) {
            if (channel != null) {
                return -17;
            }
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
            List<RtcEngine> members = CHANNELS.computeIfAbsent(appId + "/" + channelName, k -> new ArrayList<>());
            int joinedUid = uid;
            post(h -> h.onJoinChannelSuccess(channelName, joinedUid, 0));
            for (RtcEngine other : members) {
                other.post(h -> h.onUserJoined(joinedUid, 0));
                int otherUid = other.uid;
                post(h -> h.onUserJoined(otherUid, 0));
                if (other.publishingVideo()) {
                    other.announceVideo(this);
                }
                if (publishingVideo()) {
                    announceVideo(other);
                }
            }
            members.add(this);
        }
        return 0;
    }

    public int leaveChannel() {
        leave(true);
        return 0;
    }

    private void leave(boolean notifySelf) {
        synchronized (RtcEngine.class) {
            if (channel == null) {
                return;
            }
            List<RtcEngine> members = CHANNELS.get(appId + "/" + channel);
            members.remove(this);
            int leftUid = uid;
            for (RtcEngine other : members) {
                other.post(h -> h.onUserOffline(leftUid, 0));
            }
            channel = null;
            streams = 0;
        }
        if (notifySelf) {
            post(h -> h.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        }
    }

    /**
     * The reliable and ordered flags are ignored and ids grow without bound, where the SDK lets a
     * user create at most five streams.
     */
    public int createDataStream(boolean reliable, boolean ordered) {
        synchronized (RtcEngine.class) {
            return channel == null ? -2 : ++streams;
        }
    }

    /**
     * No size or rate limit is enforced, unlike the SDK's caps per message and per second.
     */
    public int sendStreamMessage(int streamId, byte[] message) {
        synchronized (RtcEngine.class) {
            if (channel == null || streamId <= 0 || streamId > streams) {
                return -5;
            }
            byte[] data = message.clone();
            int from = uid;
            for (RtcEngine other : others()) {
                other.post(h -> h.onStreamMessage(from, streamId, data));
            }
        }
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int newRole) {
        synchronized (RtcEngine.class) {
            int oldRole = role;
            role = newRole;
            if (channel != null && oldRole != newRole) {
                post(h -> h.onClientRoleChanged(oldRole, newRole));
            }
        }
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int enableAudio() {
        return 0;
    }

    public int disableAudio() {
        return 0;
    }

    public int stopAudioRecording() {
        return 0;
    }

    public int enableVideo() {
        return changeVideo(() -> videoEnabled = true);
    }

    public int disableVideo() {
        return changeVideo(() -> videoEnabled = false);
    }

    public int enableLocalVideo(boolean enabled) {
        return changeVideo(() -> localVideoEnabled = enabled);
    }

    public int setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode) {
        externalSource = enable;
        return 0;
    }

    public boolean pushExternalVideoFrame(AgoraVideoFrame frame) {
        synchronized (RtcEngine.class) {
            return externalSource && channel != null && publishingVideo() && frame.buf != null;
        }
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        synchronized (RtcEngine.class) {
            videoConfig = config;
        }
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return canvas.view == null ? -2 : 0;
    }

    public int setRemoteRenderMode(int uid, int renderMode, int mirrorMode) {
        return 0;
    }

    private int changeVideo(Runnable change) {
        synchronized (RtcEngine.class) {
            boolean before = publishingVideo();
            change.run();
            if (channel != null && before != publishingVideo()) {
                for (RtcEngine other : others()) {
                    if (before) {
                        int stopped = uid;
                        other.post(h -> h.onRemoteVideoStateChanged(stopped, 0, 5, 0));
                    } else {
                        announceVideo(other);
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Role is not consulted: an audience member with video on is announced to the others, where
     * the SDK publishes only a host's video.
     */
    private boolean publishingVideo() {
        return videoEnabled && localVideoEnabled;
    }

    private void announceVideo(RtcEngine viewer) {
        int from = uid;
        // Viewers get the encoder configuration's size, not that of any pushed frame.
        VideoEncoderConfiguration.VideoDimensions size = videoConfig.dimensions;
        viewer.post(h -> h.onRemoteVideoStateChanged(from, 1, 0, 0));
        viewer.post(h -> h.onVideoSizeChanged(from, size.width, size.height, 0));
    }

    private List<RtcEngine> others() {
        List<RtcEngine> others = new ArrayList<>(CHANNELS.get(appId + "/" + channel));
        others.remove(this);
        return others;
    }

    private interface Event {
        void deliver(IRtcEngineEventHandler handler);
    }

    private void post(Event event) {
        if (!events.isShutdown()) {
            events.execute(() -> event.deliver(handler));
        }
    }
}
