/*
 * Receives a status change as an old value or code plus a new status, and is handed the area, room
 * and message ids and the addresses.
 */
package com.taldera.calling;

/**
 * 呼叫状态回调，由门口机主程序实现
 */
public interface StatusInterface {
    void onChang(int oldOrCode, int newStatus);

    void setAreaId(String areaId);

    void setCallAddress(String callAddress);

    void setAddress(String address);

    void setRoomId(String roomId);

    void setMsgId(String msgId);
}
