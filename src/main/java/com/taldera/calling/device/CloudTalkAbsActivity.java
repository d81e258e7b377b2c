/*
 * Base screen for a call. In onCreate it reports a default-to-init status change to the helper's
 * status listener, if one is set, and locks the orientation from the helper's portrait flag. Only
 * then does it run the platform setup, take the shared chat manager and ask it to check the login.
 * onDestroy reports an init-to-finish change. Subclasses track their own state in the status
 * field, using the STATUS_ constants.
 */
package com.taldera.calling.device;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.taldera.calling.TalkHelper;
import com.taldera.calling.im.ChatManager;

/**
 * 功能：呼叫抽象Activity
 */
public abstract class CloudTalkAbsActivity extends Activity {
    /** 初始化 */
    protected static final  int STATUS_INIT = 0;
    /** 房间中 */
    protected static final  int STATUS_INROOM = 1;
    /** 等待用户提交中 */
    protected static final  int STATUS_WAITING_USER = 2;
    /** 用户在房间中 */
    protected static final  int STATUS_USER_IN = 3;
    /** 用户接受的 */
    protected static final  int STATUS_USER_ACCEPT = 4;
    /** 挂断中 */
    protected static final  int STATUS_HANGING = 5;
    /** 已经挂断 */
    protected static final  int STATUS_HANGUP = 6;
    /** 界面销毁 */
    protected static final  int STATUS_FINISH = 7;
    /** 默认 */
    protected static final  int STATUS_DEFAULT = -1;


    /**
     * Taken from the helper in onCreate, so it is null until onCreate has run.
     */
    protected ChatManager chatManager;


    /**
     * 状态切换
     */
    protected int status = STATUS_DEFAULT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reported before super.onCreate, so listeners hear of the screen before any of its setup
        // is done.
        changeStatusBroadcast(STATUS_DEFAULT, STATUS_INIT);

        // The orientation is requested before super.onCreate runs, so the window is set up in the
        // chosen orientation from the start.
        if(TalkHelper.HELPER.isPortrait()) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        super.onCreate(savedInstanceState);


        chatManager = TalkHelper.HELPER.getChatManager();
        chatManager.checkLogin();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The change is always reported as INIT to FINISH, and the status field is not read here.
        changeStatusBroadcast(STATUS_INIT, STATUS_FINISH);
    }


    /**
     * 刷新状态
     */
    protected void changeStatusBroadcast(int oldStatus, int newStatus){
        // The listener is optional. When none is registered, the status change is silently
        // dropped.
        if(TalkHelper.HELPER.getStatusInterface() != null){
            TalkHelper.HELPER.getStatusInterface().onChang(oldStatus, newStatus);
        }
    }
}
