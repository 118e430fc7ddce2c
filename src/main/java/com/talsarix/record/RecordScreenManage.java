/*
 * Acts as a process-wide holder for screen recording. It keeps the system projection manager, the
 * current projection, the settings, the shared operation and handler objects, and flags for the
 * applying, recording and paused states. init must store a Context before the first get call,
 * because the private constructor reads that context to fetch the projection service. A caller
 * asks for capture permission through applyRecordScreen and passes the returned result code and
 * intent to setMediaProjection. It then starts or stops ScreenService through the service methods.
 */
package com.talsarix.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import com.talsarix.mediaprojection.ScreenService;
import com.talsarix.utils.AndroidUtil;

public class RecordScreenManage {

    /**
     * 申请录屏动作
     */
    public static final String BUTTON_APPLY_RECORD_SCREEN = "action.apply.record.screen";

    /**
     * 录屏应用上下文
     */
    private static Context context;

    private static RecordScreenManage mRecordScreenManage;

    /**
     * 录屏截屏体操作实例
     */
    private RecordScreenOperation mRecordScreenOperation = null;

    /**
     * 录屏截屏体事件实例
     */
    private RecordScreenHandler mRecordScreenHandler = null;

    /**
     * 录屏
     */
    private MediaProjection mMediaProjection = null;

    /**
     * 录屏中
     */
    private boolean isRecordScreen = false;

    /**
     * 申请录屏中
     */
    private boolean isApplyRecordScreen = false;

    /**
     * 录屏暂停中
     */
    private boolean isPauseRecordScreen = false;

    /**
     * 录屏配制信息
     */
    private RecordConfigs mRecordConfigs = null;

    /**
     * 录屏管理
     */
    private MediaProjectionManager mMediaProjectionManager;

    public boolean isRecordScreen() {
        return isRecordScreen;
    }

    public void setRecordScreen(boolean recordScreen) {
        isRecordScreen = recordScreen;
    }


    public RecordConfigs getRecordConfigs() {
        return mRecordConfigs;
    }

    /**
     * Must run before the first get, and the stored context is also what the service start and
     * stop methods use.
     */
    public static void init(Context ctx) {
        context = ctx;
    }

    /**
     * Creates the instance on the first call and returns that same one on every later call, with
     * no locking around the check.
     */
    public static RecordScreenManage get() {
        if (mRecordScreenManage == null) {
            mRecordScreenManage = new RecordScreenManage();
        }
        return mRecordScreenManage;
    }


    private RecordScreenManage() {
        super();
        this.mRecordConfigs = new RecordConfigs();
        this.mMediaProjectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        this.mRecordScreenOperation = new RecordScreenOperation();
        this.mRecordScreenHandler = new RecordScreenHandler();
    }

    public boolean isApplyRecordScreen() {
        return isApplyRecordScreen;
    }

    public boolean isPauseRecordScreen() {
        return isPauseRecordScreen;
    }

    public void setPauseRecordScreen(boolean pauseRecordScreen) {
        isPauseRecordScreen = pauseRecordScreen;
    }

    public MediaProjectionManager getMediaProjectionManager() {
        return mMediaProjectionManager;
    }

    public MediaProjection getMediaProjection() {
        return mMediaProjection;
    }


    /**
     * 申请录屏
     * @param activity activity
     * @param requestCode requestCode
     */
    public void applyRecordScreen(Activity activity, final int requestCode) {
        // The outcome of the capture intent arrives in the activity's result callback under
        // requestCode, and that result code and data intent are what setMediaProjection expects.
        activity.startActivityForResult(
                mMediaProjectionManager.createScreenCaptureIntent(),
                requestCode);
    }


    public void setMediaProjection(int code, Intent intent) {
        // The apply flag is set without checking the returned projection, and the platform returns
        // null when the result code is not a success code.
        this.mMediaProjection = mMediaProjectionManager.getMediaProjection(code, intent);
        isApplyRecordScreen = true;
    }


    public void startRecordScreenService() {
        Intent intent = new Intent();
        intent.setClass(context, ScreenService.class);
        // When AndroidUtil.IsO returns true the service is started as a foreground service;
        // otherwise it is started as a plain started service.
        if (AndroidUtil.IsO()) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public void startRecordScreenService(int code, Intent data, String action) {
        // Packs the permission result code and data intent as extras under the keys code and data,
        // with the given action, for the service to read.
        Intent intent = new Intent(action);
        intent.putExtra("code", code);
        intent.putExtra("data", data);
        intent.setClass(context, ScreenService.class);
        if (AndroidUtil.IsO()) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Stopping goes through the stored context, so it reaches the same service that either start
     * method launched.
     */
    public void stopRecordScreenService() {
        Intent intent = new Intent(context, ScreenService.class);
        context.stopService(intent);
    }

    public RecordScreenOperation getRecordScreenOperation() {
        return mRecordScreenOperation;
    }

    public RecordScreenHandler getRecordScreenHandler() {
        return mRecordScreenHandler;
    }

    /**
     * Replaces the settings with new defaults (720 by 1280, zero bit, rate and orientation, audio
     * on); callers still holding the old object keep their own copy.
     */
    public void resetRecordConfigs() {
        mRecordConfigs = new RecordConfigs();
    }
}
