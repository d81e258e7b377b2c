/*
 * Wraps one RTM client for the cloud intercom: it logs in with an account, sends text messages to
 * a peer and asks which peers are online. Each incoming peer message goes first to every
 * registered RtmListener and then out as an app-local broadcast carrying the text and the sender.
 * A successful login sets logined and saves the account in TalkPreferences. checkLogin reads both
 * to log in again, and loginOut clears the flag.
 */
package com.taldera.calling.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taldera.calling.CallBack;
import com.taldera.calling.RtmListener;
import com.taldera.calling.TalkConstants;
import com.taldera.calling.TkNetSocketOpt;
import com.taldera.calling.device.utils.TalkPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

/**
 * 云对讲 IM（声网 RTM）：收到的点对点消息以广播 "com.taldera.viper.cloud.talk" 转给通话界面
 */
public class ChatManager {
    /**
     * Receivers register for this action and read the extras "msg" (the text) and "peerId" (the
     * sender); setPackage limits delivery to this app's own package.
     */
    public static final String ACTION_TALK_MESSAGE = "com.taldera.viper.cloud.talk";
    private static final String TAG = "cloud_talk";

    private final Context mContext;
    private final TalkPreferences mPreferences;
    /**
     * Copy-on-write so listeners may register or unregister while onMessageReceived is iterating;
     * each loop walks a snapshot of the list.
     */
    private final List<RtmListener> listeners = new CopyOnWriteArrayList<>();
    private final RtmClient rtmClient;
    /**
     * Volatile because it is written inside the login callback and read from whichever thread
     * calls isLogined or checkLogin.
     */
    private volatile boolean logined;

    public ChatManager(Context context) {
        mContext = context.getApplicationContext();
        mPreferences = new TalkPreferences(mContext);
        rtmClient = RtmClient.createInstance(mContext, TalkConstants.SDK_APP_ID, new RtmClientListener() {
            @Override
            public void onMessageReceived(RtmMessage message, String peerId) {
                String text = message.getText();
                TkNetSocketOpt.ViperLogI(TAG, "IM from " + peerId + ": " + text);
                for (RtmListener listener : listeners) {
                    listener.onMessageReceived(peerId, text);
                }
                mContext.sendBroadcast(new Intent(ACTION_TALK_MESSAGE).setPackage(mContext.getPackageName())
                        .putExtra("msg", text).putExtra("peerId", peerId));
            }
        });
    }

    public boolean isLogined() {
        return logined;
    }

    public void login(String account) {
        // Passes a null token. Only onSuccess stores the account and sets logined; a failure is
        // just logged, so logined stays false and a later checkLogin tries again if an account is
        // saved.
        rtmClient.login(null, account, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                mPreferences.setAgoraUserPhone(account);
                mPreferences.setAgoraUserId(account);
                logined = true;
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                TkNetSocketOpt.ViperLogI(TAG, "IM login fail:" + errorInfo.getErrorDescription());
            }
        });
    }

    /** 未登录时用上次登录的账号重新登录 */
    public void checkLogin() {
        String account = mPreferences.getAgoraUserPhone();
        // Skips when already logged in, or when the saved phone value is null or empty.
        if (!logined && !TextUtils.isEmpty(account)) {
            login(account);
        }
    }

    public void loginOut() {
        // The flag is cleared before logout is called and does not depend on its result, so the
        // next checkLogin logs in again with the saved account.
        logined = false;
        rtmClient.logout(null);
    }

    public void registerListener(RtmListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(RtmListener listener) {
        listeners.remove(listener);
    }

    public void sendPeerMessage(String peerId, String text, CallBack<String> callBack) {
        rtmClient.sendMessageToPeer(peerId, rtmClient.createMessage(text), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                // callBack may be null; on success it receives the peerId the message was sent to,
                // on failure the RTM error code and description.
                if (callBack != null) {
                    callBack.onSuccess(peerId);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (callBack != null) {
                    callBack.onFail(errorInfo.getErrorCode(), errorInfo.getErrorDescription());
                }
            }
        });
    }

    public void queryPeersOnlineStatus(Set<String> peers, PeerOnlineCallback callback) {
        rtmClient.queryPeersOnlineStatus(peers, new ResultCallback<Map<String, Boolean>>() {
            @Override
            public void onSuccess(Map<String, Boolean> status) {
                // Keeps only peers whose status is true; for example {a=true, b=false} yields [a].
                ArrayList<String> online = new ArrayList<>();
                for (Map.Entry<String, Boolean> entry : status.entrySet()) {
                    if (entry.getValue()) {
                        online.add(entry.getKey());
                    }
                }
                // Unlike sendPeerMessage, callback is not null-checked, so callers must pass one.
                callback.onSuccess(online);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                callback.onFailed();
            }
        });
    }

    public interface PeerOnlineCallback {
        void onSuccess(ArrayList<String> onlinePeers);

        void onFailed();
    }
}
