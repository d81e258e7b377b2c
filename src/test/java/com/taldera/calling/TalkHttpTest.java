/*
 * Tests of TalkHelper's HTTP calls against a TalkServer on port 91, where CallPeers.result turns
 * each callback into "ok:" plus the data or "fail:" plus the code. The codes seen are -1 for empty
 * arguments and for a report on an unknown message, -2 for an unregistered phone or address, 0
 * when a push or accept is refused, and -3 or -4 when the server is down, depending on the call.
 * Before each test the static TalkHelper.HELPER is cleared and re-initialised. The server is
 * shared, and the last test stops it and restarts it in finally.
 */
package com.taldera.calling;

import static com.taldera.calling.CallPeers.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.talk.TalkServer;

/** TalkHelper's HTTP calls against the stand-in talk server, with their failure codes. */
@RunWith(RobolectricTestRunner.class)
public class TalkHttpTest {
    /**
     * Started once for the class; the unreachable-server test replaces it by calling startServer
     * again.
     */
    private static TalkServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TalkServer.start(91);
        // The phone and house C3 (room 700789) point to the same IM id, which the lookups below
        // return.
        server.addPhone("13700000003", "phone-13700000003");
        server.addHouse("C3", "0003030303", "700789", "phone-13700000003");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void initHelper() {
        TalkHelper.HELPER = null;
        // The three-argument init is used here; PhoneAnswerTest uses the two-argument form.
        TalkHelper.init(RuntimeEnvironment.getApplication(), true, false);
    }

    private static TalkHelper talk() {
        return TalkHelper.HELPER;
    }

    @Test
    public void lookupsAnswerRegisteredPhonesAndHouses() throws Exception {
        // A found phone answers with its IM ids as a list.
        assertEquals("ok:[phone-13700000003]", result(cb -> talk().checkPhoneExist("13700000003", cb)));
        assertEquals("fail:-1", result(cb -> talk().checkPhoneExist("", cb)));
        assertEquals("fail:-2", result(cb -> talk().checkPhoneExist("13700000009", cb)));
        // a 12-character address is cut to its 10 digits
        assertEquals("ok:[roomId:700789, phone-13700000003]", result(cb -> talk().checkAddrExist("C3", "S00030303030", cb)));
        assertEquals("fail:-1", result(cb -> talk().checkAddrExist("", "0003030303", cb)));
        assertEquals("fail:-1", result(cb -> talk().checkAddrExist("C3", "", cb)));
        assertEquals("fail:-2", result(cb -> talk().checkAddrExist("C3", "0009090909", cb)));
    }

    @Test
    public void eachTokenOfAChannelHasItsOwnUid() throws Exception {
        // Two tokens are requested for the same channel. The array and the copy n let each
        // callback, which needs an effectively final variable, store its data before forwarding
        // it.
        JSONObject[] tokens = new JSONObject[2];
        for (int i = 0; i < 2; i++) {
            int n = i;
            assertTrue(result(cb -> talk().getChannelToken("700789", new CallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    tokens[n] = data;
                    cb.onSuccess(data);
                }

                @Override
                public void onFail(int code, String msg) {
                    cb.onFail(code, msg);
                }
            })).startsWith("ok:"));
        }
        // Two tokens for one channel must carry different uids.
        assertNotEquals(tokens[0].getInt("uid"), tokens[1].getInt("uid"));
        assertEquals("fail:-1", result(cb -> talk().getChannelToken("", cb)));
    }

    @Test
    public void pushesAcceptsAndReportsFollowTheRecordedCall() throws Exception {
        // The six-argument sendMessage addresses a house by area and door code; the five-argument
        // one addresses a phone. An unknown area or phone is refused with code 0.
        assertEquals("ok:null", result(cb -> talk().sendMessage("C3", "m-1", "0003030303", "700789", "3栋门口机", "0", cb)));
        assertEquals("fail:0", result(cb -> talk().sendMessage("C9", "m-2", "0009090909", "700789", "9栋门口机", "0", cb)));
        assertEquals("ok:null", result(cb -> talk().sendMessage("13700000003", "m-3", "700789", "3栋门口机", "0", cb)));
        assertEquals("fail:0", result(cb -> talk().sendMessage("13700000009", "m-4", "700789", "3栋门口机", "0", cb)));
        // The first recorded push keeps from_addr, and the second is targeted at the phone's IM
        // id.
        assertEquals("3栋门口机", server.pushes().get(0).get("from_addr"));
        assertEquals("phone-13700000003", server.pushes().get(1).get("targets"));

        // An accept for a recorded message succeeds; one for an unknown msg_id "m-9" is refused
        // with 0.
        assertEquals("ok:null", result(cb -> talk().sendAcceptToServer("13700000003", "m-1", "700789", cb)));
        assertEquals("fail:0", result(cb -> talk().sendAcceptToServer("13700000003", "m-9", "700789", cb)));
        assertEquals("13700000003", server.accepts().get(0).get("mobile"));

        // substring(3) drops the "ok:" prefix to leave the report's JSON. Its server_time may be
        // at most 60 past the push_time in ext_parameters.
        String report = result(cb -> talk().checkTalkMsg("13700000003", "m-1", 1, cb));
        JSONObject data = new JSONObject(report.substring(3));
        assertTrue(data.getLong("server_time") - data.getJSONObject("ext_parameters").getLong("push_time") <= 60);
        assertEquals("fail:-1", result(cb -> talk().checkTalkMsg("13700000003", "m-9", 1, cb)));
    }

    @Test
    public void anUnreachableServerIsANetworkFailure() throws Exception {
        // With the server stopped, the phone check fails with -4 while the token and report calls
        // fail with -3.
        server.stop();
        try {
            assertEquals("fail:-4", result(cb -> talk().checkPhoneExist("13700000003", cb)));
            assertEquals("fail:-3", result(cb -> talk().getChannelToken("700789", cb)));
            assertEquals("fail:-3", result(cb -> talk().checkTalkMsg("13700000003", "m-1", 1, cb)));
        } finally {
            startServer();
        }
    }
}
