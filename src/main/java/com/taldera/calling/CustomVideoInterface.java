/*
 * Contract for an outside video source: startVideo gets the callback that frames are pushed to,
 * and stopVideo ends it.
 */
package com.taldera.calling;

/**
 * 自定义视频源：由主程序采集画面，通过 PreviewCallback 推送
 */
public interface CustomVideoInterface {
    void startVideo(PreviewCallback callback);

    void stopVideo();
}
