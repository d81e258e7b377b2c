/*
 * Tests that drive CloudTalkAgoraActivity through one answered call and through a call whose token
 * request fails. In the first test the door side is played by CallPeers peers: the door posts a
 * push request to the local TalkServer, and the recorded push is turned into the activity's
 * intent. Each button press is then checked by the next message the door peer receives, and the
 * door's matching "...Ok" reply lets the screen move on. The server is static and shared. The
 * second test stops it and restarts it in finally, so the other test and stopServer still have a
 * running instance.
 */
package com.taldera.calling;

import static com.taldera.calling.CallPeers.idleUntil;
import static com.taldera.calling.CallPeers.next;
import static com.taldera.calling.CallPeers.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.taldera.calling.mobile.CloudTalkAgoraActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import standin.talk.TalkServer;

/** A phone answers a door station's call; the door station is played through the Agora stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAnswerTest {
    /**
     * Shared by both tests. startServer assigns it, and the second test reassigns it by calling
     * startServer again after stopping it.
     */
    private static TalkServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 91 is the one the push request below posts to. The pushes, accepts and reports
        // checked later are read back from this instance.
        server = TalkServer.start(91);
        // Registers house B2 with its door code, chat room and the phone's IM id. The push form
        // below reuses the same area, door code and chat room.
        server.addHouse("B2", "0002020202", "600456", "phone-13900000002");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void answersUnlocksAndHangsUp() throws Exception {
        ShadowChoreographer.setPaused(true); // the ringing picture animates for ever
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before setup here. The second test instead delivers them
        // through onRequestPermissionsResult.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // Clearing the static HELPER before init makes this test set up its own helper rather than
        // reuse one left by another test.
        TalkHelper.HELPER = null;
        TalkHelper.init(app, false);
        // Logs in with the same IM id the house lists for this phone.
        TalkHelper.HELPER.imLogin("phone-13900000002");

        // the door station joins its channel, publishes video and asks the server to push the call
        CallPeers.Im doorIm = new CallPeers.Im("door-B2");
        // The door's RTC peer joins chat room 600456 with uid 1001; its received messages are read
        // with next below.
        CallPeers.Rtc door = new CallPeers.Rtc("600456", 1001);
        door.engine.enableVideo();
        // chat_type is sent as "0" and later parsed into the int extra "type". peerId names the
        // door's IM peer that receives the hang-up message.
        ArrayMap<String, String> form = new ArrayMap<>();
        form.put("area_id", "B2");
        form.put("door_code", "0002020202");
        form.put("msg_id", "call-1");
        form.put("chat_room", "600456");
        form.put("chat_type", "0");
        form.put("channel_profile", "1");
        form.put("from_addr", "2栋2单元门口机");
        form.put("title", "示例云对讲");
        form.put("peerId", "door-B2");
        // result turns the callback into a string. An HTTP error is forwarded as onFail with code
        // 0, so result gives "fail:0", which lacks the quoted 200 and fails the assertion.
        assertTrue(result(cb -> OkHttpUtil.getHttpInstance().postForm(
                "http://talk.example:91/api/AliPush/PushToDeviceNew", form, new OkHttpUtil.OnRequestCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        cb.onSuccess(response);
                    }

                    @Override
                    public void onError(String error) {
                        cb.onFail(0, error);
                    }
                })).contains("\"200\""));

        // the host starts the call screen with the push's extras
        Map<String, String> push = server.pushes().get(server.pushes().size() - 1);
        // Every extra comes from the last recorded push except user_mobile, which is set directly.
        Intent intent = new Intent(app, CloudTalkAgoraActivity.class)
                .putExtra("chat_room", push.get("chat_room"))
                .putExtra("msg_id", push.get("msg_id"))
                .putExtra("channel_profile", push.get("channel_profile"))
                .putExtra("from_addr", push.get("from_addr"))
                .putExtra("type", Integer.parseInt(push.get("chat_type")))
                .putExtra("title", push.get("title"))
                .putExtra("user_mobile", "13900000002")
                .putExtra("peerId", push.get("peerId"));
        // setup runs create, start and resume, so the screen is live before the door's messages
        // are read.
        ActivityController<CloudTalkAgoraActivity> phone = Robolectric.buildActivity(CloudTalkAgoraActivity.class, intent).setup();
        CloudTalkAgoraActivity screen = phone.get();
        // The title wraps the push's from_addr.
        assertEquals("与2栋2单元门口机对讲中", ((TextView) screen.findViewById(R.id.tv_nick)).getText().toString());

        // Entering the call sends "enter" first. The door's "enterOk" is what enables answering.
        assertEquals("enter", next(door.messages));
        door.send("enterOk");
        // The static CloudTalkAgoraActivity.status must also reach 2 before answering; being
        // static, it outlives the activity.
        idleUntil(() -> screen.findViewById(R.id.btnAnswerCall).isEnabled() && CloudTalkAgoraActivity.status == 2);

        // Answering sends "accept". After "acceptOk" the chronometer switches to the call-time
        // format and the server records exactly one accept for msg_id call-1.
        screen.findViewById(R.id.btnAnswerCall).performClick();
        assertEquals("accept", next(door.messages));
        door.send("acceptOk");
        Chronometer time = screen.findViewById(R.id.tv_call_time);
        idleUntil(() -> "通话时间：%s".equals(time.getFormat()));
        idleUntil(() -> server.accepts().size() == 1);
        assertEquals("call-1", server.accepts().get(0).get("msg_id"));

        // Unlocking is confirmed only by the toast shown after the door's "unlockOk".
        screen.findViewById(R.id.btnUnlock).performClick();
        assertEquals("unlock", next(door.messages));
        door.send("unlockOk");
        idleUntil(() -> "开锁成功".equals(ShadowToast.getTextOfLatestToast()));

        // Hanging up sends "stop" over RTC and, after "stopOk", an IM message whose
        // msg_data.action is "finish" to the door's IM inbox.
        screen.findViewById(R.id.btnHangupCall).performClick();
        assertEquals("stop", next(door.messages));
        door.send("stopOk");
        assertEquals("finish", new JSONObject(next(doorIm.inbox)).getJSONObject("msg_data").getString("action"));
        // Three seconds of main-looper time let delayed work run; the screen is then finishing and
        // the server holds one report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.isFinishing());
        assertEquals(1, server.reports().size());
    }

    @Test
    public void allowingTheMicrophoneStartsNoCallWithoutAToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TalkHelper.HELPER = null;
        TalkHelper.init(app, false);
        // Stopped before the screen is built so its token request fails. The finally block
        // restarts the server for the rest of the class.
        server.stop(); // the token request fails
        try {
            // Only chat_room and msg_id are given; the screen finishes on its own after the failed
            // request.
            Intent intent = new Intent(app, CloudTalkAgoraActivity.class).putExtra("chat_room", "600456").putExtra("msg_id", "call-2");
            CloudTalkAgoraActivity screen = Robolectric.buildActivity(CloudTalkAgoraActivity.class, intent).setup().get();
            idleUntil(screen::isFinishing);
            // Permissions granted after the screen has finished, with request code 1001, must not
            // join a room, so no room member is set.
            screen.onRequestPermissionsResult(1001, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            assertNull(TalkHelper.HELPER.getRoomMember());
        } finally {
            startServer();
        }
    }
}
