// Stand-in for Agora RTM (io.agora.rtm): see RtmClient.
package io.agora.rtm;

public interface RtmClientListener {
    void onMessageReceived(RtmMessage message, String peerId);
}
