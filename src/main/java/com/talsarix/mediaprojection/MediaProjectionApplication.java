/*
 * Keeps a static reference to itself and, in onCreate, initialises the HTTP, recording, window,
 * notice, projection and ad managers, then starts the recorder service. getApp returns null until
 * onCreate has run. The share counter lives only in memory, so it starts again at zero in each new
 * process.
 */
package com.talsarix.mediaprojection;

import android.app.Application;

import com.cydadex.csj.AdManage;
import com.cydadex.okhttp.http.HttpLib;
import com.eldaren.projection.ProjectionScreenManage;
import com.talsarix.notice.NoticeManage;
import com.talsarix.record.RecordScreenManage;
import com.talsarix.window.CameraWindowManage;
import com.talsarix.window.HintWindowManage;
import com.talsarix.window.LookFileWindowManage;
import com.talsarix.window.RecordScreenWindowManage;
import com.talsarix.window.TailorScreenshotWindowManage;

/**
 * Hands the application context to every manager and counts shares for the rating prompt.
 */
public class MediaProjectionApplication extends Application {

    private static MediaProjectionApplication mApp;

    // 本次运行的分享次数
    private int shareCount = 0;

    public static MediaProjectionApplication getApp() {
        return mApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any manager is initialised, so getApp is already non-null while they set
        // up.
        mApp = this;
        HttpLib.init(this);
        RecordScreenManage.init(this);
        RecordScreenWindowManage.init(this);
        LookFileWindowManage.init(this);
        HintWindowManage.init(this);
        TailorScreenshotWindowManage.init(this);
        CameraWindowManage.init(this);
        NoticeManage.init(this);
        ProjectionScreenManage.get().init(this);
        AdManage.getAdManage().init(this);
        // ScreenService observes the controls from the start, before any capture grant.
        RecordScreenManage.get().startRecordScreenService();
    }

    public int getShareCount() {
        return shareCount;
    }

    public void addShareCount() {
        shareCount++;
    }
}
