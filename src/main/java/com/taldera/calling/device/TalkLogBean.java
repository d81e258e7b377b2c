package com.taldera.calling.device;

/**
 * Holds one call log record; every field is private, and this class has no getters or setters.
 */
public class TalkLogBean {
    /** 消息ID */
    private String msg_id;
    /** 日志时间 */
    private long time;
    /** 行为: Created Open Close Over Answer Reject */
    private String action;
    /** 发起者 */
    private String address;
    /** 被叫者 */
    private String callAddress;
    /** ID */
    private String who;
    /** 分区ID */
    private String areaId;
    /** ID */
    private String roomId;


}
