package com.taldera.calling;

public interface PreviewCallback {
    /**
     * @param i420 I420 格式的一帧画面
     * @return 是否推送成功
     */
    boolean onPreviewFrame(byte[] i420, int width, int height, int rotation);
}
