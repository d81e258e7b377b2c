package com.taldera.calling;

/**
 * 云对讲 IM 消息监听
 */
public interface RtmListener {
    void onMessageReceived(String peerId, String text);
}
