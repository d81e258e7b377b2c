// Stand-in for Agora RTM (io.agora.rtm), which no registry here serves: an in-process network.
// Clients in one JVM that log in with the same app id reach each other as peers.
package io.agora.rtm;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtmClient {
    private static final Map<String, RtmClient> ONLINE = new ConcurrentHashMap<>();

    private final String appId;
    private final RtmClientListener listener;
    private final ExecutorService events = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rtm-events");
        thread.setDaemon(true);
        return thread;
    });
    private volatile String userId;

    private RtmClient(String appId, RtmClientListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    /**
     * The context is ignored and no server is contacted: peers are found only in the static map
     * within this JVM, unlike Agora, which connects over the network.
     */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(appId, listener);
    }

    /**
     * The token is ignored here, unlike Agora, which checks it when the project requires one.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (TextUtils.isEmpty(userId)) {
            fail(callback, 3, "invalid user id");
            return;
        }
        this.userId = userId;
        ONLINE.put(appId + "/" + userId, this);
        succeed(callback, null);
    }

    public void logout(ResultCallback<Void> callback) {
        if (userId != null) {
            ONLINE.remove(appId + "/" + userId, this);
            userId = null;
        }
        succeed(callback, null);
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, ResultCallback<Void> callback) {
        String from = userId;
        if (from == null) {
            fail(callback, 102, "not logged in");
            return;
        }
        RtmClient peer = ONLINE.get(appId + "/" + peerId);
        if (peer == null) {
            fail(callback, 3, "peer unreachable");
            return;
        }
        peer.events.execute(() -> peer.listener.onMessageReceived(message, from));
        succeed(callback, null);
    }

    public void queryPeersOnlineStatus(Set<String> peerIds, ResultCallback<Map<String, Boolean>> callback) {
        if (userId == null) {
            fail(callback, 102, "not logged in");
            return;
        }
        Map<String, Boolean> status = new HashMap<>();
        for (String peerId : peerIds) {
            status.put(peerId, ONLINE.containsKey(appId + "/" + peerId));
        }
        succeed(callback, status);
    }

    private <T> void succeed(ResultCallback<T> callback, T result) {
        if (callback != null) {
            events.execute(() -> callback.onSuccess(result));
        }
    }

    private void fail(ResultCallback<?> callback, int code, String description) {
        if (callback != null) {
            events.execute(() -> callback.onFailure(new ErrorInfo(code, description)));
        }
    }
}
