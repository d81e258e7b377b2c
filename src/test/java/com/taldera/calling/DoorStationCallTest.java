/*
 * Runs a door-station call end to end under Robolectric. TalkHelper is set up fresh before each
 * test, with listeners that count unlocks and record status changes as old>new. A TalkServer for
 * the class holds one house with a known room and phone account. The door logs into IM, looks up
 * the house's callees and opens CloudTalkAgoraActivity. The test then plays the house phone
 * through CallPeers: it reads the IM invite, joins the RTC channel and sends commands over a data
 * stream. Results are checked in the recorded statuses, the server's push and report lists, and
 * the call screen.
 */
package com.taldera.calling;

import static com.taldera.calling.CallPeers.idleUntil;
import static com.taldera.calling.CallPeers.next;
import static com.taldera.calling.CallPeers.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import com.taldera.calling.device.CloudTalkAgoraActivity;
import com.taldera.calling.device.utils.ViperAddr;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import standin.talk.TalkServer;

/** A door station calls a house; the house's phone is played through the Agora stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DoorStationCallTest {
    /**
     * The door's own address, built once and passed to every lookup and call intent.
     */
    private static final String DOOR_ADDR = ViperAddr.getHomeString("1", "1", "1", "1", "0");
    private static TalkServer server;
    /**
     * Filled by the status listener in call order. JUnit makes a new instance for each test, so
     * each test starts with an empty list.
     */
    private final List<String> statuses = new ArrayList<>();
    private final AtomicInteger unlocks = new AtomicInteger();

    @BeforeClass
    public static void startServer() throws Exception {
        server = TalkServer.start(91);
        server.addHouse("A1", "0001010101", "500123", "phone-13800000001");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void initDoorStation() {
        // CallPeers moves the clock one frame at a time instead.
        ShadowChoreographer.setPaused(true); // the calling dots animate for ever
        // Cleared before init so each test starts without the helper and listeners of an earlier
        // test.
        TalkHelper.HELPER = null;
        TalkHelper.init(RuntimeEnvironment.getApplication(), true, false);
        TalkHelper.HELPER.setUnlockInterface(unlocks::incrementAndGet);
        TalkHelper.HELPER.setStatusInterface(new StatusInterface() {
            @Override
            public void onChang(int oldOrCode, int newStatus) {
                // Records each change as old>new, for example -1>0 when a call starts.
                statuses.add(oldOrCode + ">" + newStatus);
            }

            @Override
            public void setAreaId(String areaId) {
            }

            @Override
            public void setCallAddress(String callAddress) {
            }

            @Override
            public void setAddress(String address) {
            }

            // Room ids are recorded too, so the order test can see the room set before the first
            // status change.
            @Override
            public void setRoomId(String roomId) {
                statuses.add("room " + roomId);
            }

            @Override
            public void setMsgId(String msgId) {
            }
        });
    }

    @Test
    public void callIsAnsweredUnlockedAndHungUpByThePhone() throws Exception {
        // Logs the door into IM as door-A1, the peer the server later records on the push.
        TalkHelper.HELPER.imLogin("door-A1");
        CallPeers.Im phoneIm = new CallPeers.Im("phone-13800000001");
        ArrayList<String> callees = new ArrayList<>();
        // The lookup gives the room as roomId:500123 followed by the phone's IM account. The
        // wrapper keeps that list for the call intent and hands the outcome to result.
        assertEquals("ok:[roomId:500123, phone-13800000001]",
                result(cb -> TalkHelper.HELPER.checkAddrExist("A1", DOOR_ADDR, new CallBack<ArrayList<String>>() {
                    @Override
                    public void onSuccess(ArrayList<String> data) {
                        callees.addAll(data);
                        cb.onSuccess(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        cb.onFail(code, msg);
                    }
                })));
        Intent intent = TalkHelper.HELPER.newCloudTalkIntent("A1", DOOR_ADDR, "1栋1单元门口机", callees);
        // Kept as a controller so the call screen can be read and checked for finishing later.
        ActivityController<CloudTalkAgoraActivity> door =
                Robolectric.buildActivity(CloudTalkAgoraActivity.class, intent).setup();
        // the IM messages reach the call screen from this app only
        assertEquals(List.of(Context.RECEIVER_NOT_EXPORTED), shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()
                .stream().filter(r -> r.getIntentFilter().hasAction("com.taldera.viper.cloud.talk"))
                .map(r -> r.flags & Context.RECEIVER_NOT_EXPORTED).collect(Collectors.toList()));

        // The invite comes as Base64 JSON in msg_data.value. Its chat_room is the house's room,
        // and its msg_id ties it to the server's push and the later report.
        JSONObject call = new JSONObject(next(phoneIm.inbox));
        JSONObject invite = new JSONObject(new String(Base64.decode(
                call.getJSONObject("msg_data").getString("value"), Base64.DEFAULT)));
        assertEquals("500123", invite.getString("chat_room"));
        String msgId = invite.getString("msg_id");
        // The push for this call is the last one recorded.
        Map<String, String> push = server.pushes().get(server.pushes().size() - 1);
        assertEquals(msgId, push.get("msg_id"));
        assertEquals("door-A1", push.get("peerId"));

        // The phone joins the room's channel with uid 77, which then appears as the first number
        // in status records such as 77>2.
        CallPeers.Rtc phone = new CallPeers.Rtc("500123", 77);
        String event;
        // Join events may come first, so events are skipped until the first remote-video one. The
        // door's video comes from uid 1001.
        do {
            event = next(phone.events);
        } while (!event.startsWith("video:"));
        assertEquals("video:1001", event);
        // Commands go in call order, enter, accept, unlock and stop, and each is answered with the
        // same word plus Ok.
        assertEquals("enterOk", phone.ask("enter"));
        assertEquals("acceptOk", phone.ask("accept"));
        // Accepting records 77>2, and the screen's status text shows the in-call video string.
        idleUntil(() -> statuses.contains("77>2"));
        TextView status = door.get().findViewById(R.id.toast_content);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.talk_incall_video), status.getText().toString());

        assertEquals("unlockOk", phone.ask("unlock"));
        // Unlock calls the unlock listener exactly once and records 77>4.
        idleUntil(() -> unlocks.get() == 1 && statuses.contains("77>4"));

        assertEquals("stopOk", phone.ask("stop"));
        // Stopping records 77>3 and clears the room member, after which the phone gets a finish
        // message over IM.
        idleUntil(() -> statuses.contains("77>3") && TalkHelper.HELPER.getRoomMember() == null);
        assertEquals("finish", new JSONObject(next(phoneIm.inbox)).getJSONObject("msg_data").getString("action"));
        // The clock is moved on 3 seconds before checking that the screen has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(door.get().isFinishing());
        // The server receives a report carrying the call's msg_id.
        assertTrue(server.reports().stream().anyMatch(r -> msgId.equals(r.get("msg_id"))));
        // The room id is recorded before the first status change, -1>0.
        assertEquals("statuses " + statuses, "room 500123", statuses.get(0));
        assertEquals("statuses " + statuses, "-1>0", statuses.get(1));
    }

    @Test
    public void aCallWithoutAnAddressClosesAndOneWithoutPhonesStillPushes() throws Exception {
        ActivityController<CloudTalkAgoraActivity> noAddress = Robolectric.buildActivity(CloudTalkAgoraActivity.class,
                TalkHelper.HELPER.newCloudTalkIntent("", DOOR_ADDR, "1栋1单元门口机", new ArrayList<>())).setup();
        // An empty area id stops the call at start: a toast, the screen finishes, and the statuses
        // go -1>0 then 0>7.
        assertEquals("启动云对讲失败，未设置小区ID，请设置小区ID后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(noAddress.get().isFinishing());
        noAddress.pause().stop().destroy();
        assertEquals(List.of("-1>0", "0>7"), statuses);

        // the house has a room but no phone logged in to IM: the call is still pushed
        int pushes = server.pushes().size();
        // A callee list with only a room and no phone account. The call is still pushed with that
        // room as chat_room.
        ArrayList<String> roomOnly = new ArrayList<>(List.of("roomId:500124"));
        ActivityController<CloudTalkAgoraActivity> door = Robolectric.buildActivity(CloudTalkAgoraActivity.class,
                TalkHelper.HELPER.newCloudTalkIntent("A1", DOOR_ADDR, "1栋1单元门口机", roomOnly)).setup();
        idleUntil(() -> server.pushes().size() > pushes);
        assertEquals("500124", server.pushes().get(pushes).get("chat_room"));
        // Hanging up from the door screen clears the room member.
        door.get().findViewById(R.id.linearlayout_hangup).performClick();
        idleUntil(() -> TalkHelper.HELPER.getRoomMember() == null);
    }
}
