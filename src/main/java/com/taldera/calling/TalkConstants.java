package com.taldera.calling;

public class TalkConstants {
    /** 声网 App ID，TalkHelper.init 传入 sdkId 时覆盖 */
    public static String SDK_APP_ID = "";
}
