/*
 * Mutable holder for video width, height, bitrate and channel profile. The defaults are 320x240 at
 * bitrate 400 with profile "1". TalkHelper keeps one of these objects and its video accessors read
 * and write its fields.
 */
package com.taldera.calling;

public class VideoConfig {
    private int video_width = 320;
    private int video_height = 240;
    private int video_bitrate = 400;
    private String channel_profile = "1";

    public VideoConfig() {
    }

    /**
     * Sets all four values at once and applies no range checks, so zero, negative or null values
     * are stored as given.
     */
    public VideoConfig(int video_width, int video_height, int video_bitrate, String channel_profile) {
        this.video_width = video_width;
        this.video_height = video_height;
        this.video_bitrate = video_bitrate;
        this.channel_profile = channel_profile;
    }

    public int getVideo_width() {
        return video_width;
    }

    public void setVideo_width(int video_width) {
        this.video_width = video_width;
    }

    public int getVideo_height() {
        return video_height;
    }

    public void setVideo_height(int video_height) {
        this.video_height = video_height;
    }

    public int getVideo_bitrate() {
        return video_bitrate;
    }

    public void setVideo_bitrate(int video_bitrate) {
        this.video_bitrate = video_bitrate;
    }

    public String getChannel_profile() {
        return channel_profile;
    }

    public void setChannel_profile(String channel_profile) {
        this.channel_profile = channel_profile;
    }
}
