/*
 * Places an outgoing intercom video call: init builds a room id and message id from intent extras,
 * getTRTCUser fetches a channel token, initTRTC joins the room through TalkHelper, and the in-room
 * message (502) runs startCall, which alerts callees by IM peer messages and a server message.
 * Every event, from timers, incoming IM broadcasts or the handler handed to
 * TalkHelper.HELPER.startCall, lands in handleMessage. handleMessage gates steps by comparing the
 * inherited status field, which this class moves through STATUS_DEFAULT, STATUS_INIT,
 * STATUS_INROOM, STATUS_USER_ACCEPT, STATUS_HANGING and STATUS_HANGUP. Ending a call goes hangUp,
 * then exitRoom, then stopWorkThread, and finish follows after a short delay.
 */
package com.taldera.calling.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.taldera.calling.CallBack;
import com.taldera.calling.ContextHandler;
import com.taldera.calling.R;
import com.taldera.calling.StatusInterface;
import com.taldera.calling.TalkHelper;
import com.taldera.calling.TkNetSocketOpt;
import com.taldera.calling.im.ChatManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IContextHandler so the ContextHandler built with this instance delivers its messages
 * to handleMessage. The click listener serves only the hang-up button.
 */
public class CloudTalkAgoraActivity extends CloudTalkAbsActivity implements ContextHandler.IContextHandler, View.OnClickListener{
    //呼叫倒计时
    private static final int CALLING_COUNT_TIME = 60 * 1000;
    //无应答00:30提示对方手机有可能不在身边，建议稍后再次尝试…
    private static final int CALLING_COUNT_TIP_TIME = 30 * 1000;
    //通话倒计时
    private static final int TALKING_COUNT_TIME = 5 * 60 * 1000;
    //进入房间超时时间
    private static final int ENTERROOM_TIME_OUT = 30 * 1000;

    /**
     * Posted 60 s after startCall; if no one has accepted by then, the call is hung up. accept
     * removes it.
     */
    public static final int MSG_CALLING_TIMEOUT = 1;
    /**
     * Posted 5 minutes after accept, and sent at once by onKeyUp, to end the call through hangUp.
     */
    public static final int MSG_TALKING_TIMEOUT = 2;
    /**
     * Fallback finish posted 5 s after stopWorkThread; message 509 removes it and finishes after 2
     * s instead.
     */
    public static final int MSG_EXIT_TIMEOUT = 3;
    /**
     * Posted 30 s after startCall to show a no-answer hint while the call is still ringing.
     */
    public static final int MSG_CALLING_TIP_TIMEOUT = 4;
    /**
     * Posted 30 s after initTRTC; startCall and stopTalk cancel it, otherwise the call is treated
     * as a network failure.
     */
    public static final int MSG_ENTERROOM_TIMEOUT = 10;

    /**
     * Handled in handleMessage by reporting -100, exiting the room and finishing; no code in this
     * class posts it.
     */
    private static final int MSG_WORK_THREAD_INI_FAILED = 301;

    private static final String TAG = "cloud_talk";
    private String msg_id;
    private FrameLayout container;

    private boolean reportSuccess;
    private String phoneNum;
    private String phoneUid;
    private String door_code;
    private String addrString;

    protected boolean talking = false;
    private Chronometer mElapsedTime;
    private TextView mTalkingcounttime;
    private ImageView mIvPoint1;
    private ImageView mIvPoint2;
    private ImageView mIvPoint3;
    private ArrayList<String> arrayList;
    private String roomId;
    private ChatManager chatManager;

    private ArrayList<String> sendUserList;
    private LinearLayout tv_connect;
    private Animation ani1;
    private int type;

    private TextView mCloudStatus;
    private View mLlAnswerLogo;
    private String SDK_USER_TOKEN;
    private int SDK_USER_UID;
    private RelativeLayout mHangUp;
    //主叫失败次数，2次失败之后失败
    private int failedCount;

    private boolean isLocalBad;
    private boolean isRemoteBad;
    private String lastStr;
    private ContextHandler handler = new ContextHandler(this);
    /**
     * Turns IM broadcasts into handler messages; arg2 records which action group matched, -1 for
     * the first group and -2 for the second, and is later passed on as the status code.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive after the activity starts finishing are dropped so no handler
            // work starts on a closing screen.
            if(!isFinishing() && !isDestroyed()){
                String msg = intent.getStringExtra("msg");
                if(TextUtils.isEmpty(msg)){
                    return;
                }
                // A missing msg_type, msg_id, room_id, msg_data or action key throws
                // JSONException, so the message is only logged and ignored.
                try {
                    JSONObject o = new JSONObject(msg);
                    int msgType = o.getInt("msg_type");
                    String msg_id = o.getString("msg_id");
                    String room_id = o.getString("room_id");
                    TkNetSocketOpt.ViperLogI(TAG,"IM received msg:"+ msgType + " | msg_id:" + msg_id + " | room_id:" + room_id);
                    // Accepts only msg_type 0 messages that belong to this call, matched by msg_id
                    // or by room_id; a message with a different msg_id but room_id equal to roomId
                    // still passes.
                    if(msgType != 0 || !(CloudTalkAgoraActivity.this.msg_id.equals(msg_id) || room_id.equals(roomId))){
                        return;
                    }

                    JSONObject msg_data = o.getJSONObject("msg_data");
                    String action = msg_data.getString("action");
                    String peerId = intent.getStringExtra("peerId");
                    Message handlerMsg = new Message();
                    int handleWhat = -1;
                    handlerMsg.arg2 = -1;
                    // The first group covers actions that get no "Ok" reply; an unmatched action
                    // leaves handleWhat at -1 and falls through to the second group.
                    switch (action){
                        case "finish":
                            handleWhat = 0;
                            break;
                        case "enterMeet":
                            handleWhat = 1;
                            break;
                        case "sipConnect":
                            handleWhat = 2;
                            break;
                        case "dtmf":
                            handleWhat = 3;
                            break;
                    }

                    switch (handleWhat){
                        // A "finish" action is ignored here and returns before any reply is sent.
                        case 0:
                            return;
                        case 1:
                            CloudTalkAgoraActivity.this.phoneUid = msg_data.getString("uid");
                            handlerMsg.what = 50508;
                            handler.sendMessage(handlerMsg);
                            return;
                        // A sipConnect is treated as an accept (50505, arg2 -1), and the accept is
                        // also confirmed through sendCallAcceptOk.
                        case 2:
                            CloudTalkAgoraActivity.this.phoneUid = msg_data.getString("uid");
                            handlerMsg.what = 50505;
                            handler.sendMessage(handlerMsg);
                            TalkHelper.HELPER.sendCallAcceptOk();
                            return;
                        // A dtmf action opens the door the same way as an unlock action (50506).
                        case 3:
                            CloudTalkAgoraActivity.this.phoneUid = msg_data.getString("uid");
                            handlerMsg.what = 50506;
                            handler.sendMessage(handlerMsg);
                            return;
                    }
                    // Every other action is acknowledged to the sender by appending "Ok", for
                    // example "stop" becomes "stopOk". Actions that already contain "Ok" get no
                    // reply, so two sides never keep acknowledging each other's acknowledgements.
                    if(!action.contains("Ok")){
                        CloudTalkAgoraActivity.this.sendAction(peerId,action+"Ok");
                    }
                    handlerMsg.arg2 = -2;
                    switch (action){
                        case "enterOk":
                            handleWhat = 2;
                            break;
                        case "stopOk":
                            handleWhat = 1;
                            break;
                        case "stop":
                            handleWhat = 0;
                            break;
                        case "unlockOk":
                            handleWhat = 3;
                            break;
                        case "accept":
                            handleWhat = 4;
                            break;
                        case "unlock":
                            handleWhat = 5;
                            break;
                        case "busy":
                            handleWhat = 6;
                            break;
                        case "error":
                            handleWhat = 7;
                            break;
                    }
                    // An action matched by neither group keeps handleWhat at -1, so what stays 0;
                    // handleMessage has no case 0 and ignores it.
                    switch (handleWhat) {
                        case 0:
                            handlerMsg.what = 50501;
                            break;
                        case 1:
                            handlerMsg.what = 50502;
                            break;
                        case 2:
                            handlerMsg.what = 50503;
                            break;
                        case 3:
                            handlerMsg.what = 50504;
                            break;
                        case 4:
                            handlerMsg.what = 50505;
                            break;
                        case 5:
                            handlerMsg.what = 50506;
                            break;
                        case 6:
                            handlerMsg.what = 601;
                            break;
                        case 7:
                            handlerMsg.what = 602;
                            break;
                    }
                    handler.sendMessage(handlerMsg);
                } catch (JSONException e) {
                    TkNetSocketOpt.ViperLogI(TAG,"im msg parse error");
                }
            }
        }
    };
    /**
     * Called when ani3 ends, so the three-dot calling animation loops: the dots are hidden and the
     * chain starts again on the first dot.
     */
    protected void restartAnimation() {
        mIvPoint1.setVisibility(View.INVISIBLE);
        mIvPoint2.setVisibility(View.INVISIBLE);
        mIvPoint3.setVisibility(View.INVISIBLE);
        mIvPoint1.startAnimation(ani1);

    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Room not entered within 30 s: reports -101 with 5 and hangs up with a network error
            // hint.
            case MSG_ENTERROOM_TIMEOUT:
                changeStatusBroadcast(-101,5);
                hangUp("网络异常，请稍后再次尝试...");
                break;
            case MSG_CALLING_TIMEOUT:
                hangUp("正在挂断,请稍后...");
                break;
            case MSG_EXIT_TIMEOUT:
                finish();
                break;
            case MSG_TALKING_TIMEOUT:
                hangUp("正在挂断,请稍后...");
                break;
            // Shown only before hang-up starts, so a late tip never overwrites the hang-up text.
            case MSG_CALLING_TIP_TIMEOUT:
                if(status<STATUS_HANGING){
                    showTipText("对方手机可能不在身边，建议稍后再次尝试...");
                }
                break;
            // Reports -100 with 5, then exits and finishes at once instead of going through
            // hangUp.
            case MSG_WORK_THREAD_INI_FAILED:
                changeStatusBroadcast(-100,5);
                Toast.makeText(CloudTalkAgoraActivity.this, "网络异常，请稍后再次尝试...", Toast.LENGTH_SHORT).show();
                exitRoom();
                finish();
                break;
            case 504:
                TkNetSocketOpt.ViperLogI(TAG,message.obj+" 已进入房间");
                break;
            case 50508:
                TkNetSocketOpt.ViperLogI(TAG,message.obj+" enter 房间");
                break;
            //显示远端画面
            case 508:
                int uid = (Integer) message.obj;
                mCloudStatus.setVisibility(View.GONE);
                mLlAnswerLogo.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                TalkHelper.HELPER.setupRemoteVideo(this, container, uid);
                break;
            //释放资源后延时关闭页面
            case 509:
                TalkHelper.HELPER.release();
                handler.removeMessages(MSG_EXIT_TIMEOUT);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
                break;
            case 512:
            case 513:
                // These events are ignored until the room has been entered; after that they are
                // handled like the enter-room timeout.
                if(status<STATUS_INROOM){
                    break;
                }
                changeStatusBroadcast(-101,5);
                hangUp("网络异常，请稍后再次尝试...");
                break;
            // For IM-sourced messages arg2 is -1 (sipConnect) or -2 ("accept"), and accept passes
            // it to changeStatusBroadcast.
            case 511:
            case 50505:
                accept(message.arg2);
                break;
            // A remote user left. During hang-up this finishes exiting; before it, the call hangs
            // up only when the member list is non-null and empty, so a null list does nothing.
            case 503:
                changeStatusBroadcast(-103,5);
                if(status>=STATUS_HANGING){
                    exitRoom();
                    break;
                }
                ArrayList<Integer> remoteUserList = TalkHelper.HELPER.getRoomMember();
                if(remoteUserList!=null&&remoteUserList.size()==0){
                    hangUp("对方已挂断");
                }
                break;
            // Opens the door through the unlock interface and reports arg2 with 4.
            case 50506:
                TalkHelper.HELPER.getUnlockInterface().unlock();
                changeStatusBroadcast(message.arg2,4);
                break;
            case 601:
                changeStatusBroadcast(-104,5);
                TkNetSocketOpt.ViperLogI(TAG, "cloud talk 对方占线");
                hangUp("对方占线，请稍后再次尝试");
                break;
            case 602:
                TkNetSocketOpt.ViperLogI(TAG, "cloud talk 对方网络异常");
                break;
            // Peer sent "stop". It is always reported with 3, but nothing more happens once status
            // is past STATUS_HANGING or when more than one remote member is still in the room; for
            // example two members means another callee is still connected.
            case 50501:
                ArrayList<Integer> remoteUserList2 = TalkHelper.HELPER.getRoomMember();
                changeStatusBroadcast(message.arg2,3);
                if(status>STATUS_HANGING||(remoteUserList2!=null&&remoteUserList2.size()>1)){
                    break;
                }
                TkNetSocketOpt.ViperLogI(TAG, "cloud talk 对方挂断 ");
                showTipText("对方已挂断");
                AVChatSoundPlayer.instance(this).stop();
                if (mElapsedTime != null) {
                    mElapsedTime.stop();
                }
                // Exits directly without hangUp, so no sendCallStop or first report is sent for a
                // peer-initiated stop.
                exitRoom();
                break;
            // Peer confirmed our stop: this cancels the 2 s fallback posted by hangUp, and
            // reportSuccess true keeps exitRoom from reporting a second time.
            case 50502:
                TkNetSocketOpt.ViperLogI(TAG,"对方回复 stop");
                reportSuccess = true;
                handler.removeCallbacks(runnable);
                exitRoom();
                break;
            case 502:
                startCall();
                break;
            // Reports -102 with 5, then stopTalk cancels all timers, exits and finishes.
            case 501:
                changeStatusBroadcast(-102,5);
                TkNetSocketOpt.ViperLogI(TAG,"talk on error");
                stopTalk();
                break;
            // Local network is poor. The current text is saved in lastStr unless it is already one
            // of the two poor-network tips, so a later restore goes back to the text shown before
            // any warning. Example: "calling" is shown, 514 saves "calling", and a following 516
            // leaves lastStr unchanged.
            case 514:

                if (mCloudStatus != null&&status<STATUS_HANGING) {
                    String trim = mCloudStatus.getText().toString();
                    if(!"当前通话对方网络不佳".equals(trim)&&!"当前通话您的网络不佳".equals(trim)){
                        this.lastStr = trim;
                    }
                    showTipText("当前通话您的网络不佳");
                    isLocalBad = true;
                }
                break;
            // Restores lastStr only if this side had reported poor network and a poor-network tip
            // is still on screen; other text shown meanwhile is kept.
            case 515:

                if (isLocalBad&&status<STATUS_HANGING) {
                    String trim = mCloudStatus.getText().toString();
                    if("当前通话对方网络不佳".equals(trim)||"当前通话您的网络不佳".equals(trim)){
                        showTipText(this.lastStr);
                    }
                    isLocalBad = false;
                }

                break;
            // Same as 514 for the remote side, tracked separately in isRemoteBad.
            case 516:

                if (mCloudStatus != null&&status<STATUS_HANGING) {
                    String trim = mCloudStatus.getText().toString();
                    if(!"当前通话对方网络不佳".equals(trim)&&!"当前通话您的网络不佳".equals(trim)){
                        this.lastStr = trim;
                    }
                    showTipText("当前通话对方网络不佳");
                    isRemoteBad = true;
                }
                break;
            // Same as 515 for the remote side.
            case 517:

                if (isRemoteBad&&status<STATUS_HANGING) {
                    String trim = mCloudStatus.getText().toString();
                    if("当前通话对方网络不佳".equals(trim)||"当前通话您的网络不佳".equals(trim)){
                        showTipText(this.lastStr);
                    }
                    isRemoteBad = false;
                }
                break;
        }
    }

    /**
     * Posted by hangUp 2 s after stop is sent; if no "stopOk" (50502) arrives first, the room is
     * exited anyway.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            TkNetSocketOpt.ViperLogI(TAG,"send stop 超时未收到回复");
            exitRoom();
        }
    };
    private String area_id;

    /**
     * Needs SDK_USER_UID and SDK_USER_TOKEN, so it runs only after getTRTCUser succeeds; the
     * handler passed here receives the SDK events handled in handleMessage.
     */
    private void startWorkThread() {
        TalkHelper.HELPER.startCall(SDK_USER_UID,SDK_USER_TOKEN,roomId,TalkHelper.HELPER.getConfig().getChannel_profile(),this.handler);
    }

    private void stopWorkThread() {
        TalkHelper.HELPER.stopCall();
        // If no 509 release message arrives, this forces finish after 5 s.
        handler.sendEmptyMessageDelayed(MSG_EXIT_TIMEOUT, 5000);
    }

    @Override
    public void onClick(View v) {
        if(v == mHangUp){
            // A user hang-up is reported with code 0 and type 3 before the shared hangUp path
            // runs.
            changeStatusBroadcast(0,3);
            TkNetSocketOpt.ViperLogI(TAG, "cloud talk 主动挂断 ");
            hangUp("正在挂断,请稍后...");
        }
    }
    /**
     * Shows the hint, stops ringing and the timer, sends stop, and marks STATUS_HANGING before
     * reporting, so later tips and member-leave events see the hang-up. With remote members
     * present it waits up to 2 s for "stopOk"; otherwise it exits now.
     */
    private void hangUp(String str){
        showTipText(str);
        AVChatSoundPlayer.instance(this).stop();
        if (mElapsedTime != null) {
            mElapsedTime.stop();
        }
        //send stop
        TalkHelper.HELPER.sendCallStop();
        status = STATUS_HANGING;

        TalkHelper.HELPER.checkTalkMsg("", msg_id, roomId, 1, new CallBack<String>() {
            @Override
            public void onSuccess(String data) {
                reportSuccess = true;
            }

            @Override
            public void onFail(int code, String msg) {
                reportSuccess = false;
            }
        });
        ArrayList<Integer> remoteUserList2 = TalkHelper.HELPER.getRoomMember();
        if(remoteUserList2 != null && remoteUserList2.size()>0){
            handler.postDelayed(runnable, 2000);
        }else{
            TkNetSocketOpt.ViperLogI(TAG,"send stop user not in room,exit");
            exitRoom();
        }
    }

    /**
     * Sets STATUS_HANGUP, sends "finish" to every IM peer that got the call, and repeats the
     * report only if no earlier report or "stopOk" set reportSuccess. This report omits roomId,
     * unlike the one in hangUp.
     */
    private void exitRoom(){
        TkNetSocketOpt.ViperLogI(TAG,"exitRoom");
        status = STATUS_HANGUP;
        sendAllAction();
        if(!reportSuccess) {
            TalkHelper.HELPER.checkTalkMsg("", msg_id, 1, new CallBack<String>() {

                @Override
                public void onSuccess(String data) {
                    reportSuccess = true;
                }

                @Override
                public void onFail(int code, String msg) {
                    reportSuccess = false;
                }
            });
        }
        stopWorkThread();
    }

    /**
     * Keeps the screen on for the whole call. init returns true when it has already called finish;
     * super.onCreate must still run before returning, as Android requires.
     */
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(init()){
            // The receiver is never registered on this path, so it is nulled to stop onDestroy
            // from unregistering it.
            receiver = null;
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        TkNetSocketOpt.ViperLogI(TAG, "onCreate");
        setContentView(R.layout.activity_talk_default);
        initView();
        // Order matters: the view must exist before the token callback runs initTRTC, which
        // touches mElapsedTime, and the receiver is registered not exported so only broadcasts
        // from this app reach it.
        this.status = STATUS_DEFAULT;
        getTRTCUser();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ChatManager.ACTION_TALK_MESSAGE);
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    /**
     * Replies to a peer with the same msg_id and msg_type 0 as the call. It is skipped when IM is
     * not logged in or the peer is empty, and no send result is awaited.
     */
    private void sendAction(String peerId,String action) {
        if(!TalkHelper.HELPER.isImLogined()||TextUtils.isEmpty(peerId)){
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("msg_id",msg_id);
            object.put("msg_type",0);
            JSONObject msg_data = new JSONObject();
            msg_data.put("action",action);
            object.put("msg_data",msg_data);
        } catch (JSONException e) {
            Log.e(TAG,e.toString());
        }
        TalkHelper.HELPER.getChatManager().sendPeerMessage(peerId,object.toString(), null);
    }


    /**
     * Reads call parameters from the intent and returns true on failure after showing a toast and
     * calling finish.
     */
    private boolean init(){
        addrString = getIntent().getStringExtra("HouseAddr");
        area_id = getIntent().getStringExtra("CommunityId");
        door_code = getIntent().getStringExtra("Addr");
        phoneNum = getIntent().getStringExtra("phone");
        type = getIntent().getIntExtra("type",0);
        StatusInterface instance = TalkHelper.HELPER.getStatusInterface();
        if(instance!=null){
            instance.setAreaId(area_id);
            instance.setCallAddress(door_code);
            instance.setAddress(addrString);
        }

        // A leading "roomId:X" entry in the "map" extra supplies the room id and is removed, so
        // the remaining entries are IM peer ids; "roomId:12345" gives "12345".
        arrayList = getIntent().getStringArrayListExtra("map");
        if(arrayList!=null&&arrayList.size()>0) {
            String roomStr =  arrayList.get(0);
            if(roomStr.startsWith("roomId:")) {
                String [] roomArr = roomStr.split(":");
                roomId = roomArr[1];
                arrayList.remove(0);
            }else
                roomId = "";
        }else
            roomId = "";
        chatManager = TalkHelper.HELPER.getChatManager();
        // A room id is generated only when none came from the intent. Example: area_id "A12" with
        // door_code "0102030405" gives "120102030405", zeros removed gives "1212345", plus a
        // random 42 gives "121234542"; a random 7 prefix makes "7121234542", which is cut to the
        // last 9 characters, "121234542".
        if(TextUtils.isEmpty(roomId)) {
            if (TextUtils.isEmpty(phoneNum)) {
                if (TextUtils.isEmpty(area_id)) {
                    Toast.makeText(this, "启动云对讲失败，未设置小区ID，请设置小区ID后再试", Toast.LENGTH_SHORT).show();
                    finish();
                    return true;
                }
                if (TextUtils.isEmpty(door_code)) {
                    Toast.makeText(this, "启动云对讲失败，呼叫地址不存在", Toast.LENGTH_SHORT).show();
                    finish();
                    return true;
                }
                // Codes longer than 10 characters drop their first character and keep the next 10;
                // the field itself is changed, so every later message sends the shortened code.
                if (door_code.length() > 10)
                    door_code = door_code.substring(1, 11);
                roomId = (area_id + door_code).replaceAll("[^\\d]+", "").replaceAll("0", "") + new Random().nextInt(99);
            } else {
                // A phone call uses the number as the base: "12345678901" with prefix 3 gives
                // "312345678901", then the last 9 characters, "345678901".
                roomId = phoneNum;
            }
            roomId = new Random().nextInt(9) + roomId;
            int len = roomId.length();
            if (roomId.length() > 9)
                roomId = roomId.substring(len - 9, len);
        }
        TalkHelper.HELPER.getStatusInterface().setRoomId(roomId);
        // A fresh UUID per call; incoming IM messages are matched against it and every outgoing
        // message carries it.
        msg_id = UUID.randomUUID().toString();
        TalkHelper.HELPER.getStatusInterface().setMsgId(msg_id);
        TalkHelper.HELPER.getStatusInterface().setAddress(addrString);
        TkNetSocketOpt.ViperLogI(TAG, "create room Id:" + roomId);
        return false;
    }

    /**
     * Shows the bottom or right control bar depending on orientation, disables the record button,
     * and starts the calling animation.
     */
    private void initView() {
        mTalkingcounttime = findViewById(R.id.talkingcounttime);
        View ivLine = findViewById(R.id.iv_line);
        View llTalkingBottom = findViewById(R.id.ll_talking_bottom);
        View llTalkingRight = findViewById(R.id.ll_talking_right);
        if (TalkHelper.HELPER.isPortrait()) {
            ivLine.setVisibility(View.GONE);
            llTalkingRight.setVisibility(View.GONE);
            llTalkingBottom.setVisibility(View.VISIBLE);
        }else{
            ivLine.setVisibility(View.VISIBLE);
            llTalkingRight.setVisibility(View.VISIBLE);
            llTalkingBottom.setVisibility(View.GONE);
        }
        findViewById(R.id.linearlayout_saveaudio).setEnabled(false);
        mHangUp = findViewById(R.id.linearlayout_hangup);
        container = findViewById(R.id.fl_surface);
        mElapsedTime = findViewById(R.id.elapsedTime);
        mLlAnswerLogo = findViewById(R.id.lantalktalking_centerlogo);
        mIvPoint1 = findViewById(R.id.img1);
        mIvPoint2 = findViewById(R.id.img2);
        mIvPoint3 = findViewById(R.id.img3);
        tv_connect = findViewById(R.id.tv_connect);
        mCloudStatus = findViewById(R.id.toast_content);
        showTipText(this.getString(R.string.talk_init));
        startCallingAnimation();
        // The label matches the 60 s calling limit; accept switches it to "/05:00" for the 5
        // minute talk limit.
        mTalkingcounttime.setText("/01:00");
        mHangUp.setOnClickListener(this);
    }


    /**
     * The room id must be set by init first. On success initTRTC runs on the UI thread because the
     * callback thread is not assumed; a missing token or uid key or a request failure both end in
     * fail().
     */
    private void getTRTCUser() {
        TalkHelper.HELPER.getChannelToken(roomId, new CallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    SDK_USER_TOKEN = data.getString("token");
                    SDK_USER_UID = data.getInt("uid");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initTRTC();
                        }
                    });
                } catch (Exception e) {
                    TkNetSocketOpt.ViperLogI(TAG, "getAccess token error:");
                    fail();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                TkNetSocketOpt.ViperLogI(TAG, "getAccess token net error:");
                fail();
            }
        });
    }

    /**
     * Starts the 30 s enter-room watchdog, which startCall cancels when entry succeeds, and
     * restarts the elapsed-time display from zero.
     */
    private void initTRTC() {
        status = STATUS_INIT;
        startWorkThread();
        handler.sendEmptyMessageDelayed(MSG_ENTERROOM_TIMEOUT, ENTERROOM_TIME_OUT);
        if (mElapsedTime != null) {
            mElapsedTime.stop();
            mElapsedTime.setBase(SystemClock.elapsedRealtime());
            mElapsedTime.start();
        }
    }

    /**
     * If onStop has nulled mElapsedTime, the callee notifications, ringing and calling timers are
     * all skipped, but device video still starts.
     */
    private void startCall(){
        status = STATUS_INROOM;
        if (mElapsedTime != null) {
            handler.removeMessages(MSG_ENTERROOM_TIMEOUT);
            showTipText(getString(R.string.talk_activate_video));
            sendMsg();
            AVChatSoundPlayer.instance(this).play(AVChatSoundPlayer.RingerTypeEnum.CALLING);
            handler.sendEmptyMessageDelayed(MSG_CALLING_TIMEOUT, CALLING_COUNT_TIME);
            handler.sendEmptyMessageDelayed(MSG_CALLING_TIP_TIMEOUT, CALLING_COUNT_TIP_TIME);
            mElapsedTime.stop();
            mElapsedTime.setBase(SystemClock.elapsedRealtime());
            mElapsedTime.start();
        }
        TalkHelper.HELPER.startDevVideo();
    }

    /**
     * Alerts callees over two channels, IM peers and a server message, and counts failures in
     * failedCount. A success sets it to -1, so a later failure only brings it back to 0. Example:
     * the IM online check fails (0 to 1) and then the server send fails (1 to 2), so failedCheck
     * calls fail(); if the server send succeeds first, one IM failure leaves 0.
     */
    private void sendMsg() {
        failedCount = 0;
        if (arrayList != null) {
            TkNetSocketOpt.ViperLogI(TAG, "cloud talk send msg start:" + arrayList);
            if (chatManager.isLogined()){
                // Duplicate peer ids collapse in the set, so each online peer is messaged once.
                HashSet<String> set = new HashSet<>(arrayList);
                chatManager.queryPeersOnlineStatus(set, new ChatManager.PeerOnlineCallback() {
                    @Override
                    public void onSuccess(ArrayList<String> arrayList) {
                        for (String user : arrayList) {
                            sendImMessage(user);
                        }
                        // Five seconds after sending, a call still not delivered to any peer
                        // counts as one failure.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(sendUserList == null || sendUserList.size() == 0){
                                    failedCount++;
                                    failedCheck();
                                    TkNetSocketOpt.ViperLogI(TAG, "cloud talk im send fail");
                                }
                            }
                        },5000);
                    }

                    @Override
                    public void onFailed() {
                        failedCount++;
                        failedCheck();
                        TkNetSocketOpt.ViperLogI(TAG, "cloud talk check online fail");
                    }
                });

            }else{
                failedCount++;
                failedCheck();
                TkNetSocketOpt.ViperLogI(TAG, "cloud talk check im not login");
            }
        }

        TkNetSocketOpt.ViperLogI(TAG, "send message by ali:  area_id:"+area_id+" door_code:"+door_code+" room_id:"+roomId+" type:"+type);
        // Without a phone number the call is addressed by area and door code; otherwise it goes to
        // the phone number.
        if(TextUtils.isEmpty(phoneNum)){
            TalkHelper.HELPER.sendMessage(area_id, msg_id, door_code, roomId, addrString, type+"", new CallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    failedCount = -1;
                }

                @Override
                public void onFail(int i, String s) {
                    failedCount++;

                    TkNetSocketOpt.ViperLogI(TAG, "send message by door_code fail");
                    failedCheck();
                }
            });
        }else{
            TalkHelper.HELPER.sendMessage(phoneNum, msg_id, roomId, addrString, type+"", new CallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    failedCount = -1;
                }

                @Override
                public void onFail(int i, String s) {
                    failedCount++;

                    TkNetSocketOpt.ViperLogI(TAG, "send message by phone fail");
                    failedCheck();
                }
            });
        }
    }
    /**
     * Two failures without a success in between abandon the call.
     */
    private void failedCheck(){
        if(failedCount>=2){
            fail();
        }
    }
    /**
     * The call details are packed as JSON, Base64-encoded into msg_data.value under action "call".
     * A delivered peer is added to sendUserList so it gets "finish" later, and it resets
     * failedCount to -1; a failed delivery is not counted.
     */
    private void sendImMessage(String peerId) {

        if (chatManager != null) {
            try {
                JSONObject o = new JSONObject();
                o.put("msg_id", msg_id);
                o.put("msg_type", 0);

                JSONObject msg_data = new JSONObject();
                JSONObject object = new JSONObject();
                object.put("msg_id", msg_id);
                object.put("chat_room", roomId);
                object.put("area_id", area_id);
                object.put("door_code", door_code);
                object.put("channel_profile",TalkHelper.HELPER.getConfig().getChannel_profile());
                object.put("chat_type",type);
                object.put("from_addr",addrString);
                msg_data.put("action", "call");
                msg_data.put("value", Base64.encodeToString(object.toString().getBytes(), Base64.DEFAULT));
                o.put("msg_data", msg_data);
                chatManager.sendPeerMessage(peerId, o.toString(), new CallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (sendUserList == null) {
                            sendUserList = new ArrayList<>();
                        }
                        failedCount = -1;
                        sendUserList.add(peerId);
                        TkNetSocketOpt.ViperLogI(TAG, "cloud talk send:" + peerId);

                    }

                    @Override
                    public void onFail(int i, String s) {
                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each peer that received the call is sent "finish"; peers that never got it are skipped.
     */
    private void sendAllAction() {
        if(sendUserList != null && sendUserList.size()>0){
            for (String s : sendUserList){
                sendAction(s,"finish");
            }
        }
    }
    /**
     * Callbacks may run on any thread, so the toast and finish are posted to the UI thread and
     * skipped once the activity is closing.
     */
    private void fail(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isFinishing() || isDestroyed()){
                    return;
                }
                AVChatSoundPlayer.instance(getBaseContext()).stop();
                Toast.makeText(getBaseContext(),"呼叫失败，请重试",Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
    /**
     * The code is always broadcast with 2, but only the first accept continues; repeats return
     * after the broadcast. It stops ringing and starts device audio, then swaps the calling timers
     * for the 5 minute talk timer. UI work is skipped once the activity is closing or after
     * onStop.
     */
    private void accept(int code) {
        changeStatusBroadcast(code,2);
        if(status>=STATUS_USER_ACCEPT)
            return;
        status = STATUS_USER_ACCEPT;
        AVChatSoundPlayer.instance(this).stop();
        TalkHelper.HELPER.startDevAudio();
        if (isFinishing() || isDestroyed() || mElapsedTime == null)
            return;
        mLlAnswerLogo.setVisibility(View.VISIBLE);
        tv_connect.setVisibility(View.GONE);
        mCloudStatus.setText(R.string.talk_incall_video);
        mTalkingcounttime.setText("/05:00");
        handler.removeMessages(MSG_CALLING_TIMEOUT);
        handler.removeMessages(MSG_CALLING_TIP_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_TALKING_TIMEOUT, TALKING_COUNT_TIME);
        mElapsedTime.stop();
        mElapsedTime.setBase(SystemClock.elapsedRealtime());
        mElapsedTime.start();
    }

    /**
     * Cancels all four call timers so none fires after exit, then finishes at once without waiting
     * for the release message.
     */
    private void stopTalk() {
        talking = false;
        handler.removeMessages(MSG_ENTERROOM_TIMEOUT);
        handler.removeMessages(MSG_CALLING_TIMEOUT);
        handler.removeMessages(MSG_CALLING_TIP_TIMEOUT);
        handler.removeMessages(MSG_TALKING_TIMEOUT);
        exitRoom();
        finish();
    }

    protected void onDestroy() {
        super.onDestroy();
        TkNetSocketOpt.ViperLogI(TAG, "onDestroy");
        // The null check covers the failed-init path where the receiver was never registered.
        if(receiver!=null){
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected void onPause() {
        // Stops the elapsed-time display while the screen is not in front.
        if (mElapsedTime != null) {
            mElapsedTime.stop();
        }
        super.onPause();
    }

    /**
     * Nulling mElapsedTime makes startCall and accept skip their UI work. Removing the exit
     * fallback and all call timers means no timed hang-up fires after the activity stops.
     */
    protected void onStop() {
        mElapsedTime = null;
        AVChatSoundPlayer.instance(this).stop();
        handler.removeMessages(MSG_ENTERROOM_TIMEOUT);
        handler.removeMessages(MSG_CALLING_TIMEOUT);
        handler.removeMessages(MSG_CALLING_TIP_TIMEOUT);
        handler.removeMessages(MSG_TALKING_TIMEOUT);
        handler.removeMessages(MSG_EXIT_TIMEOUT);
        super.onStop();
    }

    /**
     * 初始化动画
     */
    private void startCallingAnimation() {
        // Chains three animations: ani1 on the first dot, then ani2 on the third dot after showing
        // the first two dots, then ani3 on the third dot, and the end of ani3 restarts the chain
        // through restartAnimation.
        ani1 = AnimationUtils.loadAnimation(this, R.anim.call_animation);
        final Animation ani2 = AnimationUtils.loadAnimation(this, R.anim.call_animation);
        final Animation ani3 = AnimationUtils.loadAnimation(this, R.anim.call_animation);
        mIvPoint1.startAnimation(ani1);
        ani1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIvPoint1.setVisibility(View.VISIBLE);
                mIvPoint2.setVisibility(View.VISIBLE);
                mIvPoint3.startAnimation(ani2);
            }
        });
        ani2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIvPoint3.setVisibility(View.VISIBLE);
                mIvPoint3.startAnimation(ani3);
            }
        });
        ani3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                restartAnimation();
            }
        });
    }

    /**
     * May be called from any thread; the text is set on the UI thread, and nothing happens when
     * the status view is absent.
     */
    private void showTipText(final String text){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mCloudStatus!=null){
                    mCloudStatus.setText(text);
                    mCloudStatus.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        TkNetSocketOpt.ViperLogI(TAG, "按键事件Up：" + keyCode);
        if(keyCode == KeyEvent.KEYCODE_BACK){
            handler.sendEmptyMessage(MSG_TALKING_TIMEOUT);
        }else if(keyCode == KeyEvent.KEYCODE_STAR){
            if (TalkHelper.HELPER.isPortrait()) {
                handler.sendEmptyMessage(MSG_TALKING_TIMEOUT);
            }
        }
        return true;
    }

}
