package com.talsarix.record.interfaces;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Recording state events, sent to every listener in RecordScreenHandler.
 */
public interface OnRecordScreenChangeListener {
    /**
     * 开始录屏, file is the video being written.
     */
    void onStart(File file);

    /**
     * 暂停录屏
     */
    void pause();

    /**
     * 恢复录屏
     */
    void resume();

    /**
     * 结束录屏, with the finished file and the recorded time in seconds.
     */
    void onStop(File file, int time);

    /**
     * 截屏完成
     */
    void screenshot(Bitmap bitmap);

    /**
     * GIF完成
     */
    void Gif();
}
