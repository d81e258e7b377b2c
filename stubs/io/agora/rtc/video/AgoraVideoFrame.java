// Stand-in for Agora RTC (io.agora.rtc.video): see io.agora.rtc.RtcEngine.
package io.agora.rtc.video;

public class AgoraVideoFrame {
    public int format;
    public byte[] buf;
    public int stride;
    public int height;
    public long timeStamp;
    public int rotation;
}
