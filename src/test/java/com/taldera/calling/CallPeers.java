package com.taldera.calling;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmClient;

/** The other end of a call, played through the Agora stand-ins' own API, and waiting on the main looper. */
final class CallPeers {
    /** The screens animate for ever, so frames run only as the clock moves, one frame each step. */
    private static final Duration FRAME = Duration.ofMillis(20);

    private CallPeers() {
    }

    /** Runs the main looper until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each moving the clock one 20 ms frame: 10 s of clock and at least 5
        // s of real sleep.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            // The real sleep lets background threads post their results to the main looper.
            Thread.sleep(10);
        }
        // Asserted after the loop, so a timeout fails the test with a message rather than
        // returning quietly.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Runs the main looper until the queue gives an item. */
    static <T> T next(BlockingQueue<T> queue) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            // Each poll also waits up to 10 ms of real time.
            T item = queue.poll(10, TimeUnit.MILLISECONDS);
            if (item != null) {
                return item;
            }
        }
        // Never returns null. It fails after 500 empty polls.
        throw new AssertionError("nothing arrived");
    }

    /** An SDK call's result: "ok:" + data or "fail:" + code. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static String result(Consumer<CallBack> call) throws InterruptedException {
        BlockingQueue<String> results = new LinkedBlockingQueue<>();
        // A raw CallBack, so one adapter fits callbacks of any data type. Only the first result is
        // returned.
        call.accept(new CallBack() {
            @Override
            public void onSuccess(Object data) {
                results.add("ok:" + data);
            }

            @Override
            public void onFail(int code, String msg) {
                // Only the code is kept; the message is dropped.
                results.add("fail:" + code);
            }
        });
        return next(results);
    }

    /** A logged-in IM account; texts received arrive in {@link #inbox}. */
    static final class Im {
        /**
         * Every text that arrives from any peer is queued here.
         */
        final BlockingQueue<String> inbox = new LinkedBlockingQueue<>();
        final RtmClient client;

        Im(String account) {
            client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), TalkConstants.SDK_APP_ID,
                    (message, peerId) -> inbox.add(message.getText()));
            // The client is already logged in when the constructor returns.
            client.login(null, account, null);
        }
    }

    /** An RTC engine in a channel; stream texts arrive in {@link #messages}, joins and video in {@link #events}. */
    static final class Rtc {
        final BlockingQueue<String> messages = new LinkedBlockingQueue<>();
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        final RtcEngine engine;
        final int stream;

        Rtc(String channel, int uid) throws Exception {
            // Only stream texts, user joins and remote video changes are recorded.
            engine = RtcEngine.create(RuntimeEnvironment.getApplication(), TalkConstants.SDK_APP_ID,
                    new IRtcEngineEventHandler() {
                        @Override
                        public void onStreamMessage(int from, int streamId, byte[] data) {
                            messages.add(new String(data));
                        }

                        @Override
                        public void onUserJoined(int joined, int elapsed) {
                            events.add("joined:" + joined);
                        }

                        @Override
                        public void onRemoteVideoStateChanged(int from, int state, int reason, int elapsed) {
                            events.add("video:" + from);
                        }
                    });
            engine.joinChannel(null, channel, "", uid);
            // A reliable, ordered data stream, so commands and replies keep their order.
            stream = engine.createDataStream(true, true);
        }

        void send(String text) {
            // Encoded with the platform charset, the same one the handler uses to decode.
            engine.sendStreamMessage(stream, text.getBytes());
        }

        /** Sends a command and returns the other side's first reply. */
        String ask(String text) throws InterruptedException {
            // Returns the first unread message. Any earlier message still queued would be returned
            // in place of the reply.
            send(text);
            String reply = next(messages);
            assertNotNull(reply);
            return reply;
        }
    }
}
