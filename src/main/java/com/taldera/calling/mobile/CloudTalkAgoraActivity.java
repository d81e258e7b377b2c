/*
 * Runs the answering side of an intercom call. It fetches a channel token and requests microphone
 * and camera permissions; once both are ready it starts the call, rings, and lets the user answer,
 * hang up or unlock. Call events handed to processHandler and peer IM messages, which the
 * broadcast receiver turns into 5050x codes, all meet in handleMessage. The static status field
 * orders the call (0 started, 1 after event 502, 2 enter acknowledged, 4 answering, 5 hanging up,
 * 6 exited, 7 start failed, -1 destroyed) and stops steps from running twice. Delayed handler
 * messages enforce timeouts, and exits go through exitRoom or stopWorkThread, which finish the
 * activity two seconds later.
 */
package com.taldera.calling.mobile;

import android.Manifest;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.taldera.calling.CallBack;
import com.taldera.calling.ContextHandler;
import com.taldera.calling.R;
import com.taldera.calling.SystemUtil;
import com.taldera.calling.TalkHelper;
import com.taldera.calling.TkNetSocketOpt;
import com.taldera.calling.ToastUtil;
import com.taldera.calling.UnlockAnimation;
import com.taldera.calling.im.ChatManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to processHandler's constructor as its IContextHandler and handles its own button
 * clicks, so user input and queued messages both end up in methods of this instance.
 */
public class CloudTalkAgoraActivity extends CloudTalkNewBaseActivity implements View.OnClickListener, ContextHandler.IContextHandler {

    private static final String TAG = "cloud_talk";
    /**
     * The order matters: checkPermission and onRequestPermissionsResult treat index 0 as the
     * microphone permission.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };
    private static final int PERMISSION_CODES = 1001;
    /**
     * Static and replaced on every onResume; onPause unregisters whichever instance it currently
     * holds.
     */
    private static HomeWatcherReceiver mHomeKeyReceiver = null;
    /**
     * Static, so one value is shared by every instance of this activity; onDestroy resets it to
     * -1.
     */
    public static int status;
    private Chronometer tickTime;
    private String user_mobile;
    private ImageView btnAnswerCall;
    private Button btnHangupCall;
    private Button btnUnlock;
    private TextView tv_nick;
    private BroadcastReceiver receiver;
    private String roomId;
    private FrameLayout container;

    private String msgId;

    private ProgressDialog progress;
    private boolean isVirating;
    private Ringtone ringtone;
    private long lastPressed;
    private View ll_answer_1;
    private View btn_answer_1;
    private View btn_hangup_1;
    private String SDK_USER_TOKEN;
    private int SDK_USER_UID;
    /**
     * Delay for MSG_INIT_TIME_OUT, which initTRTC queues when the call starts and enterRoomSuccess
     * removes.
     */
    private static final int ENTER_ROOM_TIME = 10000;
    /**
     * While true, AnimListener restarts the unlock animation each time it ends; stopUnlockAnim
     * clears it.
     */
    private boolean unlock = false;
    /**
     * True between onStart and onStop; handleMessage drops every message while it is false.
     */
    private boolean active = false;
    /**
     * Set once a hang-up with the room entered is under way, so a later answer() stops before
     * accepting.
     */
    private boolean hanging = false;
    /**
     * Marks that this device pressed answer; an acceptOk without it means another phone took the
     * call, and event 601 is ignored after it.
     */
    private boolean acceptClick = false;
    /**
     * The caller text shown before a weak-network banner replaced it, so recovery can put it back.
     */
    private String lastStr;
    private boolean isLocalBad;
    private boolean isRemoteBad;
    /**
     * Chooses the hang-up path: in the room, hangUp asks the peer to stop and waits; otherwise it
     * exits at once.
     */
    private boolean inRoom;
    private ImageView ivCall;
    private String channel_profile;
    private TextView tvCloudStatus;
    /**
     * Set once remote video is set up (event 508 with arg1 == 1); until then size events (507) are
     * ignored.
     */
    private boolean firstShow;
    /**
     * Once a remote user has joined, the enter timeout no longer ends the call.
     */
    private boolean userIn;
    /**
     * Set in onStop so stopWorkThread closes without showing the reason dialog.
     */
    private boolean silenceExit = false;

    /**
     * Remote user ids currently in the room; the call ends when the last one leaves.
     */
    private ArrayList<Integer> joined = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TkNetSocketOpt.ViperLogI(TAG, "onCreate savedInstanceState:" + savedInstanceState);
        setContentView(R.layout.activity_cloud_talk_moble);
        mContext = CloudTalkAgoraActivity.this;
        roomId = getIntent().getStringExtra("chat_room");
        msgId = getIntent().getStringExtra("msg_id");
        // msgId is written to preferences in onResume, so an intent carrying the id of a call
        // already shown opens the app's launch screen instead and closes this one.
        if(TextUtils.equals(msgId,TalkHelper.HELPER.getPreferences().getStringValue("msg_id", ""))){
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            finish();
            return;
        }
        channel_profile = getIntent().getStringExtra("channel_profile");
        String fromAddr = getIntent().getStringExtra("from_addr");
        String nick = "与" + fromAddr + "对讲中";
        int type = getIntent().getIntExtra("type", 0);
        // Video is on for type 1, or when the caller address names an indoor unit ("室内机"),
        // whatever the type.
        boolean support_video = type == 1;
        boolean isIndoor = !TextUtils.isEmpty(fromAddr) && fromAddr.contains("室内机");
        support_video = support_video || isIndoor;
        TalkHelper.HELPER.setMobileSupportVideo(support_video);
        btnAnswerCall = findViewById(R.id.btnAnswerCall);
        btnHangupCall = findViewById(R.id.btnHangupCall);
        tv_nick = findViewById(R.id.tv_nick);
        tv_nick.setText(nick);
        btnUnlock = findViewById(R.id.btnUnlock);
        View ll_action_1 = findViewById(R.id.ll_action_1);
        View ll_action_2 = findViewById(R.id.ll_action_2);
        ll_answer_1 = findViewById(R.id.ll_answer_1);
        btn_answer_1 = findViewById(R.id.btn_answer_1);
        btn_answer_1.setOnClickListener(this);
        btn_hangup_1 = findViewById(R.id.btn_hangup_1);
        btn_hangup_1.setOnClickListener(this);
        // The video layout and the audio-only layout use separate button rows; only one is
        // visible.
        if (support_video) {
            ll_action_1.setVisibility(View.GONE);
            ll_action_2.setVisibility(View.VISIBLE);
        } else {
            ll_action_2.setVisibility(View.GONE);
            ll_action_1.setVisibility(View.VISIBLE);
        }
        container = findViewById(R.id.opposite_surface);
        tickTime = findViewById(R.id.tv_call_time);
        TextView tv_title_bar = findViewById(R.id.blue_video_area);
        ivCall = findViewById(R.id.iv_video_call);
        tvCloudStatus = findViewById(R.id.tv_status);
        tvCloudStatus.setVisibility(View.INVISIBLE);
        tickTime.setFormat("等待接听：%s");
        btnAnswerCall.setOnClickListener(this);
        btnHangupCall.setOnClickListener(this);
        btnUnlock.setOnClickListener(this);
        String title = getIntent().getStringExtra("title");
        user_mobile = getIntent().getStringExtra("user_mobile");
        tv_title_bar.setText(title);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Keeps a 4:3 area until real video size arrives: a 1080 px wide screen gives 240 * 1080 /
        // 320 = 810 px of height.
        int height = 240 * width / 320;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        container.setLayoutParams(lp);
        ivCall.setBackgroundResource(R.drawable.video_call_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivCall.getBackground();
        animationDrawable.start();
        TkNetSocketOpt.ViperLogI(TAG,"set CALLING_COUNT_TIME:" + CALLING_COUNT_TIME);
        // This check comes after the views are set up but before the receiver is registered, so an
        // empty room id finishes without a receiver to unregister.
        if (TextUtils.isEmpty(roomId)) {
            Toast.makeText(this, "接听失败，房间号为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Stays disabled until enterRoomSuccess enables it, so answering cannot happen before the
        // room is joined.
        btnAnswerCall.setEnabled(false);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ChatManager.ACTION_TALK_MESSAGE);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts that arrive while the activity is closing are dropped so they cannot
                // start another exit.
                if (CloudTalkAgoraActivity.this.isFinishing() || CloudTalkAgoraActivity.this.isDestroyed()) {
                    return;
                }
                String datas = intent.getStringExtra("msg");
                if (!TextUtils.isEmpty(datas)) {
                    try {
                        JSONObject data = new JSONObject(datas);
                        int msg_type = data.getInt("msg_type");
                        String msg_id = data.getString("msg_id");
                        // Only type 0 messages for this call's msg_id count; messages about other
                        // calls on the same action are ignored.
                        if (msg_type == 0 && !TextUtils.isEmpty(msg_id) && msg_id.equals(msgId)) {
                            JSONObject msg_data = data.getJSONObject("msg_data");
                            String action = msg_data.getString("action");
                            // Remembers the sender so sendAction can reply; until one message
                            // arrives, peerId stays as set elsewhere and sendAction sends nothing
                            // when it is empty.
                            peerId = intent.getStringExtra("peerId");
                            if ("finish".equals(action)) {
                                // A finish from the peer is ignored once status is 5 or more,
                                // because this side is already hanging up or has exited.
                                if (status < 5) {
                                    exitRoom("对方已挂断");
                                }
                            } else {
                                // A stop is acknowledged with stopOk right away, then still passed
                                // on as code 50501 so handleMessage exits the room.
                                if (action.equals("stop")) {
                                    sendAction("stopOk");
                                }
                                // An action not in the switch leaves oprate at -1 and msg.what at
                                // 0, which handleMessage has no case for, so the message has no
                                // effect.
                                Message msg = new Message();
                                msg.arg2 = -1;
                                int oprate = -1;
                                switch (action) {
                                    case "stop":
                                        oprate = 0;
                                        break;
                                    case "stopOk":
                                        oprate = 1;
                                        break;
                                    case "enter":
                                        oprate = 2;
                                        break;
                                    case "enterOk":
                                        oprate = 3;
                                        break;
                                    case "unlockOk":
                                        oprate = 4;
                                        break;
                                    case "accept":
                                        oprate = 5;
                                        break;
                                    case "acceptOk":
                                        oprate = 6;
                                        break;
                                    case "unlock":
                                        oprate = 7;
                                        break;
                                }
                                switch (oprate) {
                                    case 0:
                                        msg.what = 50501;
                                        break;
                                    case 1:
                                        msg.what = 50502;
                                        break;
                                    case 2:
                                        msg.what = 50508;
                                        break;
                                    case 3:
                                        msg.what = 50503;
                                        break;
                                    case 4:
                                        msg.what = 50504;
                                        break;
                                    case 5:
                                        msg.what = 50505;
                                        break;
                                    case 6:
                                        msg.what = 50507;
                                        break;
                                    case 7:
                                        msg.what = 50506;
                                        break;
                                }
                                // Sending through the handler instead of acting here puts these
                                // actions in the same queue as the timeouts and call events, and
                                // under the same active check.
                                processHandler.sendMessage(msg);
                            }
                        }
                    } catch (JSONException e) {
                        TkNetSocketOpt.ViperLogI(TAG, "im msg parse error");
                    }
                }
            }
        };
        // Not exported, so only broadcasts from inside this app reach the receiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // requestPermission and getTRTCUser both end in initTalk, and the call starts only when
        // the second of them finds both the permission flag and the token set.
        requestPermission();
        getTRTCUser();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Marks the saved state with a "finish" flag.
        outState.putString("finish", "true");
    }

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
        // Runs on every start, so coming back to the activity checks again whether the call has
        // gone stale.
        reportToServer();
        // 清除所有通知显示
        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
        // Leaving the screen hangs up without a dialog; silenceExit keeps stopWorkThread from
        // showing one.
        silenceExit = true;
        dismissMyDialog();
        hangUp();
    }

    private void reportToServer() {
        TalkHelper.HELPER.checkTalkMsg(user_mobile, msgId, 1, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject data = new JSONObject(s);
                    JSONObject dataMsg = data.getJSONObject("ext_parameters");
                    long server_time = data.getLong("server_time");
                    long push_time = dataMsg.getLong("push_time");
                    // Both times are read from the response; if the server time is more than 60
                    // past the push time, the call is treated as ended by the caller. For example,
                    // 1000 against 930 gives 70 and exits.
                    long a = server_time - push_time;
                    if (a > 60) {
                        // The callback may run off the UI thread, and exitRoom touches views and
                        // the handler, so it is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TkNetSocketOpt.ViperLogI(TAG,"cloud talk report to server success 对方已挂断");
                                exitRoom("对方已挂断");
                            }
                        });
                    }
                } catch (JSONException e) {
                    TkNetSocketOpt.ViperLogI(TAG, "reportToServer json parse error");
                }
            }

            @Override
            public void onFail(int i, String errMsg) {
                TkNetSocketOpt.ViperLogI(TAG, "reportToServer " + errMsg);
            }
        });
    }

    private void getTRTCUser() {
        TalkHelper.HELPER.getChannelToken(roomId, new CallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                try {
                    // Both the token and the uid must parse; a missing field throws, and the catch
                    // calls fail(), which ends the activity.
                    SDK_USER_TOKEN = json.getString("token");
                    SDK_USER_UID = json.getInt("uid");
                    initTalk();
                } catch (Exception e) {
                    Log.d(TAG, "json 解析错误");
                    fail();
                }
            }

            @Override
            public void onFail(int errCode, String reason) {
                Log.d(TAG, reason);
                fail();
            }
        });
    }

    private void initTalk() {
        // Called from both the token callback and the permission result; whichever comes first
        // returns here without doing anything.
        if (havePromission && SDK_USER_TOKEN != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initTRTC();
                }
            });
        }
    }

    private void initTRTC() {
        startWorkThread();
        // Starts the 10 s guard on the call starting; enterRoomSuccess removes it when event 502
        // arrives.
        processHandler.sendEmptyMessageDelayed(MSG_INIT_TIME_OUT, ENTER_ROOM_TIME);
        if (null != tickTime) {
            // The chronometer counts from zero with the "等待接听" (waiting to answer) format set in
            // onCreate.
            tickTime.setBase(SystemClock.elapsedRealtime());
            tickTime.start();
        }
        startPlayRing();
        // Reset to 0 so the 502 check (status >= 1) lets enterRoomSuccess run once for this call.
        status = 0;
    }

    private void fail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the toast and the second finish if the activity is already closing.
                if (CloudTalkAgoraActivity.this.isFinishing() || CloudTalkAgoraActivity.this.isDestroyed()) {
                    return;
                }
                Toast.makeText(CloudTalkAgoraActivity.this.getBaseContext(), "连接已断开", Toast.LENGTH_SHORT).show();
                CloudTalkAgoraActivity.this.finish();
            }
        });
    }

    private void hangUp() {
        stopPlayRing();
        if (null != tickTime) {
            tickTime.stop();
        }
        // In the room, the peer gets a stop and this side waits up to 2000 ms for stopOk; 50502
        // cancels the runnable and exits at once, otherwise the runnable exits.
        if (inRoom) {
            hanging = true;
            TalkHelper.HELPER.sendCallStop();
            // Status 5 makes later finish messages, the last-user-left check and the weak-network
            // banners stand down.
            status = 5;
            processHandler.postDelayed(runnable, 2000);
        } else {
            TkNetSocketOpt.ViperLogI(TAG, "not in room hangup");
            exitRoom("正在挂断，请稍后...");
        }
    }

    private void answer() {
        acceptClick = true;
        // Status is set and the button disabled before the hanging check, so a press during
        // hang-up still cannot be repeated.
        status = 4;
        btnAnswerCall.setEnabled(false);
        if (hanging) {
            return;
        }
        // Switches audio off the speaker used for the ringtone before the call is accepted.
        closeSpeakerOn();
        stopPlayRing();
        checkPermission();
    }

    private void unlock() {
        TalkHelper.HELPER.sendCallUnlock();
        // Queues an unlock timeout; stopUnlockAnim removes it when unlockOk arrives.
        processHandler.sendEmptyMessageDelayed(MSG_UNLOCK_TIME_OUT, UNLOCK_COUNT_TIME);
    }

    private void exitRoom(String reason) {
        // Status 6 is set only here, so repeated calls from timeouts, peer messages and buttons
        // exit only once.
        if (status == 6) return;
        inRoom = false;
        status = 6;
        // Tells the peer before stopping the call; sendAction still needs a logged-in IM session
        // and a known peerId.
        sendAction("finish");
        stopWorkThread(reason);
    }

    private void enterRoomSuccess() {
        inRoom = true;
        // Swaps the start-up guard for a 60 s wait for the answer; acceptOk removes it and a
        // timeout hangs up.
        processHandler.removeMessages(MSG_INIT_TIME_OUT);
        processHandler.sendEmptyMessageDelayed(MSG_WAIT_ACCEPT_TIME_OUT, CALLING_COUNT_TIME);
        btnAnswerCall.setEnabled(true);
        btnUnlock.setEnabled(true);
        // Sends enter and gives the peer 5 s to reply with enterOk (50503), which removes the
        // timeout; without a reply and with no remote user joined, the call exits.
        TalkHelper.HELPER.sendCallEnter();
        processHandler.sendEmptyMessageDelayed(MSG_ENTER_TIME_OUT, ENTER_COUNT_TIME);
    }

    private void accept() {
        // Sends accept over the call and reports it to the server; the server report's result is
        // only logged, and talking starts only when acceptOk comes back.
        status = 4;
        TalkHelper.HELPER.sendCallAccept();
        TalkHelper.HELPER.sendAcceptToServer(user_mobile, msgId, roomId, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                TkNetSocketOpt.ViperLogI(TAG, "accept report success ");
            }

            @Override
            public void onFail(int i, String errMsg) {
                TkNetSocketOpt.ViperLogI(TAG, "accept report fail:" + errMsg);
            }
        });
    }

    private void acceptOk() {
        if (null != tickTime) {
            // Restarts the chronometer from zero with the "通话时间" (call time) format, so it now
            // shows talk time.
            tickTime.setFormat("通话时间：%s");
            tickTime.setBase(SystemClock.elapsedRealtime());
            tickTime.start();
        }
        processHandler.removeMessages(MSG_WAIT_ACCEPT_TIME_OUT);
        // Caps the conversation at TALKING_COUNT_TIME; the timeout hangs up.
        processHandler.sendEmptyMessageDelayed(MSG_TALKING_TIME_OUT, TALKING_COUNT_TIME);
        TalkHelper.HELPER.accept();
    }


    private void sendAction(String action) {
        // Without an IM login or a peer id, the action is dropped without sending anything.
        if (TalkHelper.HELPER.isImLogined() && !TextUtils.isEmpty(peerId)) {
            // Builds the same shape the receiver in onCreate parses: msg_id, msg_type 0 and
            // msg_data.action.
            JSONObject imMsg = new JSONObject();
            try {
                imMsg.put("msg_id", msgId);
                imMsg.put("msg_type", 0);
                JSONObject msgData = new JSONObject();
                msgData.put("action", action);
                imMsg.put("msg_data", msgData);
            } catch (JSONException e) {
                Log.e(TAG, e.toString());
            }
            TalkHelper.HELPER.getChatManager().sendPeerMessage(peerId, imMsg.toString(), null);
        }
    }


    /**
     * Read by initTalk. It is false only while a permission request is pending, and the request
     * result sets it true whatever the user chose.
     */
    private boolean havePromission;

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void requestPermission() {
        List<String> permissionDeniedList = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                permissionDeniedList.add(permission);
            }
        }
        // When any permission is missing, both are requested again and the call waits for
        // onRequestPermissionsResult; below API 23 permissions count as granted.
        if (!permissionDeniedList.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(PERMISSIONS, PERMISSION_CODES);
            havePromission = false;
        } else {
            havePromission = true;
        }
    }

    private void checkPermission() {
        List<String> permissionList = new ArrayList<>();
        String recordAudio = PERMISSIONS[0];
        // Only the microphone is checked here; the camera is not needed to answer.
        if (ContextCompat.checkSelfPermission(this, recordAudio) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(recordAudio);
        }
        if (!permissionList.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A missing permission only brings a warning; accept() runs either way.
            toast("没有权限，请到设置中打开麦克风和摄像头权限");
        }
        accept();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_CODES) {
            // Only the first result, the microphone, decides whether the warning is shown.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                toast("没有权限，请到设置中打开麦克风和摄像头权限");
            }
            // Set to true even on denial, so the call still starts.
            havePromission = true;
            initTalk();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btn_answer_1) {
            TkNetSocketOpt.ViperLogI(TAG, "按下 接听 按钮");
            // The answer control in the video layout hides its row before answering; the audio
            // layout button does not.
            ll_answer_1.setVisibility(View.GONE);
            answer();
        } else if (v == btnAnswerCall) {
            TkNetSocketOpt.ViperLogI(TAG, "按下 接听 按钮");
            answer();
        } else if (v == btnHangupCall || v == btn_hangup_1) {
            TkNetSocketOpt.ViperLogI(TAG, "按下 挂断 按钮");
            hangUp();
        } else if (v == btnUnlock) {
            TkNetSocketOpt.ViperLogI(TAG, "按下 开锁 按钮");
            // The animation turns around the centre of a 60 dp square.
            float cX = SystemUtil.dp2px(CloudTalkAgoraActivity.this, 60) / 2f;
            float cY = SystemUtil.dp2px(CloudTalkAgoraActivity.this, 60) / 2f;
            UnlockAnimation unlockAnimation = new UnlockAnimation(cX, cY, true);
            unlockAnimation.setAnimationListener(new AnimListener(btnUnlock));
            unlockAnimation.setInterpolator(new LinearInterpolator());
            unlockAnimation.setFillAfter(true);
            // Set before the animation starts so the first onAnimationEnd already sees it and
            // keeps the animation going.
            unlock = true;
            btnUnlock.startAnimation(unlockAnimation);
            unlock();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        TkNetSocketOpt.ViperLogI(TAG,"handleMessage msg:" + msg.what);
        // After onStop every message is dropped, including the timeouts, peer actions and call
        // events.
        if (!active) {
            TkNetSocketOpt.ViperLogI(TAG,"NOT active, return");
            return;
        }
        switch (msg.what) {
            case MSG_HIDE_TOAST_MESSAGE:
                tvCloudStatus.setVisibility(View.INVISIBLE);
                tvCloudStatus.setText("");
                break;
            case MSG_ENTER_TIME_OUT:
                // A remote user already in the room counts as joined, so a missing enterOk does
                // not end the call.
                if (userIn) break;
                sendAction("error");
                exitRoom("网络异常,建立连接失败...");
                break;
            case MSG_WAIT_ACCEPT_TIME_OUT:
            case MSG_TALKING_TIME_OUT:
                // Both the answer wait and the talk cap end through hangUp, so a call in the room
                // still tells the peer to stop first.
                hangUp();
                break;
            case MSG_WORK_THREAD_INI_FAILED:
            case 501:
                // Status 7 keeps this branch from running twice; it calls stopWorkThread directly
                // instead of exitRoom and sends no finish.
                if (status == 7) break;
                status = 7;
                sendAction("error");
                stopWorkThread("网络异常，建立连接失败...");
                break;
            case 512:
            case 513:
                // Ignored until status reaches 1, before event 502 has been handled.
                if (status < 1) break;
                sendAction("error");
                exitRoom("网络异常,通信失败...");
                break;
            case 50504: // unlockOk
                // The success toast shows only while this device's unlock is still pending.
                if (unlock) {
                    ToastUtil.show(mContext, "开锁成功");
                }
                stopUnlockAnim();
                break;
            case 50503: // enterOk
                processHandler.removeMessages(MSG_ENTER_TIME_OUT);
                status = 2;
                break;
            case 50507: // acceptOk
                // The acceptOk also reaches a phone that did not answer; that phone leaves with
                // "其它手机已接听" (answered on another phone).
                if (acceptClick) {
                    acceptOk();
                    break;
                }
                exitRoom("其它手机已接听");
                break;

            case 502:
                // Only the first 502 counts; later ones leave status and the timeouts as they are.
                if (status >= 1) break;
                status = 1;
                enterRoomSuccess();
                break;
            case 50502: // stopOk
                // The fallback exit queued by hangUp is cancelled because the peer has confirmed
                // the stop.
                processHandler.removeCallbacks(runnable);
                exitRoom("正在挂断,请稍后...");
                break;
            case 50501: // stop
                exitRoom("对方已挂断");
                break;
            case 601:
                // Once this device has answered, this event no longer ends the call.
                if (acceptClick) break;
                TkNetSocketOpt.ViperLogI(TAG,"cloud talk 对方占线");
                exitRoom("对方占线，通信失败...");
                break;
            case 504: // 用户进入房间
                userIn = true;
                // The id is kept once even if the join event repeats.
                Integer userid = (Integer) msg.obj;
                if(!joined.contains(userid)){
                    joined.add(userid);
                }
                TkNetSocketOpt.ViperLogI(TAG,userid + " 已进入房间");
                break;
            case 503: // 用户退出房间
                Integer exit_user = (Integer) msg.obj;
                // exit_user is an Integer, so remove(Object) runs rather than remove by index.
                // When the last id goes and status is below 5, the call ends.
                if(joined.contains(exit_user)){
                    joined.remove(exit_user);
                    if(joined.size() == 0 && status < 5){
                        exitRoom("对方网络异常,通信失败...");
                    }
                }
                TkNetSocketOpt.ViperLogI(TAG,exit_user + " 已退出房间");
                break;
            case 507: // 视频尺寸变化
                if (!firstShow) {
                    break;
                }
                // Landscape video fills the screen width: 640x480 on a 1080 px screen gives 1080 *
                // 480 / 640 = 810 px of height.
                int[] videoSize = (int[])msg.obj;
                RelativeLayout.LayoutParams lp;
                if (videoSize[0] > videoSize[1]) {
                    int width = getResources().getDisplayMetrics().widthPixels;
                    int height = width * videoSize[1] / videoSize[0];
                    lp = new RelativeLayout.LayoutParams(width, height);
                } else {
                    // Square or portrait video is limited to two thirds of the screen height, then
                    // to the width. 480x640 on 1080x1920: maxHeight 1280, width 1280 * 480 / 640 =
                    // 960, so 960x1280. A 720x720 video gives width 1280 > 1080, so 1080x1080.
                    int maxWidth = getResources().getDisplayMetrics().widthPixels;
                    int maxHeight = (getResources().getDisplayMetrics().heightPixels * 2) / 3;
                    int width = maxHeight * videoSize[0] / videoSize[1];
                    if (width > maxWidth) {
                        int height = maxWidth * videoSize[1] / videoSize[0];
                        lp = new RelativeLayout.LayoutParams(maxWidth, height);
                    } else {
                        lp = new RelativeLayout.LayoutParams(width, maxHeight);
                    }
                }
                container.setLayoutParams(lp);
                break;
            case 508: // 显示远端视频
                // msg.obj is unboxed to int, so it must be a non-null Integer.
                int uid = (int)msg.obj;
                if (null != ivCall) {
                    ivCall.setVisibility(View.GONE);
                }
                // The call animation is hidden in any case; the remote view is set up only when
                // arg1 is 1.
                if (msg.arg1 == 1) {
                    firstShow = true;
                    TalkHelper.HELPER.setupRemoteVideo(mContext,container,uid);
                }
                break;
            case 514: // 本地网络不佳
                if (null != tv_nick && status < 5) {
                    // lastStr is saved only when the current text is not already a weak-network
                    // banner, so switching between the two banners keeps the original caller text.
                    String txt = tv_nick.getText().toString();
                    if (!"当前通话对方网络不佳".equals(txt) && !"当前通话您的网络不佳".equals(txt)) {
                        lastStr = txt;
                    }
                    tv_nick.setText("当前通话您的网络不佳");
                    isLocalBad = true;
                }
                break;
            case 515: // 本地网络恢复
                // Restores only when this side's flag is set, and only if a banner is still
                // showing, which may be the other side's banner.
                if (isLocalBad && status < 5) {
                    String txt = tv_nick.getText().toString();
                    if ("当前通话对方网络不佳".equals(txt) || "当前通话您的网络不佳".equals(txt)) {
                        tv_nick.setText(lastStr);
                    }
                    isLocalBad = false;
                }
                break;
            case 516: // 对方网络不佳
                if (null != tv_nick && status < 5) {
                    String rWeakNetStr = tv_nick.getText().toString();
                    if (!"当前通话对方网络不佳".equals(rWeakNetStr) && !"当前通话您的网络不佳".equals(rWeakNetStr)) {
                        lastStr = rWeakNetStr;
                    }
                    tv_nick.setText("当前通话对方网络不佳");
                    isRemoteBad = true;
                }
                break;
            case 517: // 对方网络恢复
                if (isRemoteBad && status < 5) {
                    String txt = tv_nick.getText().toString();
                    if ("当前通话对方网络不佳".equals(txt) || "当前通话您的网络不佳".equals(txt)) {
                        tv_nick.setText(lastStr);
                    }
                    isRemoteBad = false;
                }
                break;
        }
    }

    private void stopUnlockAnim() {
        // Clearing the flag ends the animation loop on its next end and stops the queued unlock
        // timeout.
        unlock = false;
        processHandler.removeMessages(MSG_UNLOCK_TIME_OUT);
    }

    private void startWorkThread() {
        // processHandler goes to the call too, so its events reach the same queue as the timeouts.
        TalkHelper.HELPER.startCall(SDK_USER_UID,SDK_USER_TOKEN,roomId,channel_profile,processHandler);
    }

    private void stopWorkThread(String reason) {
        TalkHelper.HELPER.stopCall();
        // A reason dialog shows unless the exit came from onStop.
        if (!TextUtils.isEmpty(reason) && !silenceExit) {
            showMyDialog(reason);
        }
        // Release and finish wait 2000 ms, which leaves time to read the dialog and for the finish
        // message sent just before to go out.
        processHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TalkHelper.HELPER.release();
                CloudTalkAgoraActivity.this.finish();
            }
        }, 2000);
    }

    private void showMyDialog(final String msg) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One dialog is reused, so a second exit message replaces the text instead of
                // stacking dialogs.
                if (progress == null) {
                    progress = new ProgressDialog(CloudTalkAgoraActivity.this);
                }
                progress.setMessage(msg);
                progress.setCancelable(false);
                progress.show();
            }
        });
    }

    private void dismissMyDialog() {
        // After destruction the dialog's window is gone, so nothing is posted.
        if (isDestroyed()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progress != null) {
                    progress.dismiss();
                }
            }
        });
    }

    class AnimListener implements Animation.AnimationListener {

        private final View target;

        AnimListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Restarting on each end makes the animation repeat until unlock is cleared; once it
            // is cleared, the animation stops when the current run ends.
            if (unlock) {
                target.startAnimation(animation);
            } else {
                animation.cancel();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    @Override
    protected void onResume() {
        TkNetSocketOpt.ViperLogI(TAG, "onResume");
        super.onResume();
        registerHomeKeyReceiver(this);
        // Reset on resume, so one back press within a second of resuming already counts as the
        // second press.
        lastPressed = System.currentTimeMillis();
        // Records this call's id; onCreate compares against it to refuse opening the same call
        // again.
        TalkHelper.HELPER.getPreferences().putStringValue("msg_id", msgId);
    }

    private void removeMessages() {
        TkNetSocketOpt.ViperLogI(TAG, "removeMessages");
        // MSG_UNLOCK_TIME_OUT and MSG_ENTER_TIME_OUT are not removed here.
        processHandler.removeMessages(MSG_SHOW_SURFACEVIEW);
        processHandler.removeMessages(MSG_HIDE_TOAST_MESSAGE);
        processHandler.removeMessages(MSG_TALKING_TIME_OUT);
        processHandler.removeMessages(MSG_WAIT_ACCEPT_TIME_OUT);
    }

    @Override
    protected void onPause() {
        TkNetSocketOpt.ViperLogI(TAG, "onPause");
        unregisterHomeKeyReceiver(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        TkNetSocketOpt.ViperLogI(TAG, "onDestroy");
        if (null != receiver) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        removeMessages();
        stopPlayRing();
        super.onDestroy();
        // Set after super.onDestroy, so the shared static status reads -1 once this instance is
        // gone.
        status = -1;
    }

    @Override
    public void onBackPressed() {
        // Two presses within 1000 ms hang up and leave; a single press only shows a hint.
        if ((System.currentTimeMillis() - lastPressed) < 1000) {
            TkNetSocketOpt.ViperLogI(TAG, "双击 返回 按钮");
            hangUp();
            super.onBackPressed();
        } else {
            lastPressed = System.currentTimeMillis();
            ToastUtil.show(this, "再按一次退出视频对讲");
        }
    }

    public class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        private static final String SYSTEM_DIALOG_REASON_LOCK = "lock";
        private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            TkNetSocketOpt.ViperLogI(TAG, "onReceive: action: " + action);
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                TkNetSocketOpt.ViperLogI(TAG, "reason: " + reason);

                // Any close-system-dialogs broadcast hangs up, whatever the reason; the reason is
                // only logged.
                hangUp();
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                    TkNetSocketOpt.ViperLogI(TAG, "homekey");
                } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                    TkNetSocketOpt.ViperLogI(TAG, "long press home key or activity switch");
                } else if (SYSTEM_DIALOG_REASON_LOCK.equals(reason)) {
                    TkNetSocketOpt.ViperLogI(TAG, "lock");
                } else if (SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
                    TkNetSocketOpt.ViperLogI(TAG, "assist");
                }
            }
        }
    }

    private void registerHomeKeyReceiver(Context context) {
        TkNetSocketOpt.ViperLogI(TAG, "registerHomeKeyReceiver");
        mHomeKeyReceiver = new HomeWatcherReceiver();
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        context.registerReceiver(mHomeKeyReceiver, homeFilter);
    }

    private void unregisterHomeKeyReceiver(Context context) {
        TkNetSocketOpt.ViperLogI(TAG, "unregisterHomeKeyReceiver");
        if (null != mHomeKeyReceiver) {
            context.unregisterReceiver(mHomeKeyReceiver);
        }
    }

    private void stopPlayRing() {
        // The ringtone is stopped and dropped only while it is playing; a stopped one stays
        // referenced.
        if (null != ringtone && ringtone.isPlaying()) {
            ringtone.stop();
            ringtone = null;
        }
        // Vibration is cancelled once, guarded by the flag set in startPlayRing.
        if (isVirating) {
            isVirating = false;
            SystemUtil.virateCancle(this);
        }
    }

    private static final int CALLING_COUNT_TIME = 60000;       //    CALLING_COUNT_TIME 为等待接听超时时间

    private static final int UNLOCK_COUNT_TIME = 10000;        //    UNLOCK_COUNT_TIME 为开锁命令超时时间

    private static final int ENTER_COUNT_TIME = 5000;         //    ENTER_COUNT_TIME 为敲门超时时间

    private static final int TALKING_COUNT_TIME = 300000;      //    TALKING_COUNT_TIME 为最大通话时间

    private static final int MSG_ENTER_TIME_OUT = 105;        //    收到 enter 消息超时

    private static final int MSG_INIT_TIME_OUT = 101;        //   初始化 SDK 超时

    private static final int MSG_WAIT_ACCEPT_TIME_OUT = 102; //   WAIT_ACCEPT_TIME_OUT 等待 accept 超时

    private static final int MSG_TALKING_TIME_OUT = 103;     //   TALKING_COUNT_TIME 聊天最大通话时间超

    private static final int MSG_UNLOCK_TIME_OUT = 104;      //   UNLOCK_COUNT_TIME 开锁命令超时时间

    private static final int MSG_SHOW_SURFACEVIEW = 201;

    private static final int MSG_HIDE_TOAST_MESSAGE = 202;

    private static final int MSG_WORK_THREAD_INI_FAILED = 301;

    /**
     * Carries every timeout, peer action and call event; passing this registers the activity as
     * its handler target.
     */
    public final ContextHandler processHandler = new ContextHandler(this);

    private void startPlayRing() {
        Uri intentUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // Routes sound to the speaker before ringing; answer() switches it back with
        // closeSpeakerOn.
        openSpeakerOnForRingtone();
        try {
            ringtone = RingtoneManager.getRingtone(this, intentUri);
            // Looping is set before play so the ring repeats until stopPlayRing.
            setRingtoneRepeat(ringtone);
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Vibration starts even if getting or playing the ringtone threw.
        this.isVirating = true;
        SystemUtil.vibrate(this, new long[]{1000, 2000, 1000, 2000}, 0);
    }

    /**
     * Fallback exit queued by hangUp; stopOk (50502) removes it before it runs.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            exitRoom("正在挂断，请稍后...");
        }
    };

    private void setRingtoneRepeat(Ringtone r) {
        Field field;
        try {
            // Reads Ringtone's private mLocalPlayer field through reflection and turns on looping
            // for its MediaPlayer. If the field is missing, the exception is printed and the
            // ringtone plays once.
            field = Ringtone.class.getDeclaredField("mLocalPlayer");
            field.setAccessible(true);
            MediaPlayer mp = (MediaPlayer) field.get(r);
            mp.setLooping(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
