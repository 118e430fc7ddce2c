/*
 * Plays the VideoPlayer item passed in the "video" extra inside a GSY detail-style player, with
 * screenshot and cast buttons supplied by the custom VideoView. onCreate removes the floating
 * recording window, binds the layout, reads the extra and builds the player from
 * getGSYVideoOptionBuilder. onDestroy releases all videos and shows the floating window again, so
 * the two calls pair up. Screenshots are saved as PNG files, stored in the database and announced
 * to every listener on the recording handler. Casting either plays at once on a device already
 * added, or opens a device picker whose selection starts playback.
 */
package com.talsarix.mediaprojection;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.transition.Explode;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.talsarix.db.DBManage;
import com.talsarix.dialogs.ProjectionScreenDeviceDialog;
import com.talsarix.entity.Screenshot;
import com.talsarix.media.VideoPlayer;
import com.talsarix.media.VideoView;
import com.talsarix.mediaprojection.databinding.ActivityVideoBinding;
import com.talsarix.record.RecordScreenManage;
import com.talsarix.record.interfaces.OnRecordScreenChangeListener;
import com.talsarix.utils.AndroidUtil;
import com.talsarix.utils.BitmapUtils;
import com.talsarix.utils.DateUtils;
import com.talsarix.utils.FileUtils;
import com.talsarix.utils.ToastUtils;
import com.talsarix.window.RecordScreenWindowManage;
import com.eldaren.projection.ProjectionScreenManage;
import com.eldaren.projection.enums.MimeType;

import java.io.File;
import java.util.Date;

import org.teleal.cling.model.meta.Device;

public class VideoPlayerActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> {
    private ActivityVideoBinding binding;
    private VideoPlayer mVideoPlayer;
    private ProjectionScreenDeviceDialog mProjectionScreenDeviceDialog = null;

    @Override
    public boolean getDetailOrientationRotateAuto() {
        // Automatic rotation is off here. orientationUtils also starts disabled and is enabled
        // only by onConfigurationChanged.
        return false;
    }

    public void initViews() {
        // start always puts this extra. Without it, mVideoPlayer is null and the getUrl call in
        // getGSYVideoOptionBuilder throws.
        mVideoPlayer = getIntent().getParcelableExtra("video");
        initMedia();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(AndroidUtil.isLolliPopOrLater()) {
            // Window features such as content transitions must be requested before setContentView,
            // so this step has to come first.
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        //隐藏悬浮框
        RecordScreenWindowManage.get().remove();
        // The binding must exist before initViews, because getGSYVideoPlayer returns the view from
        // the binding.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initViews();
        setListener();
    }

    public void setListener() {
        getBinding().mVideoView.setOnVideoScreenshotListener(onVideoScreenshotListener);
    }

    public ActivityVideoBinding getBinding() {
        return binding;
    }

    public int getLayoutId() {
        return R.layout.activity_video;
    }

    private void initMedia() {
        // orientationUtils is a field inherited from the base class. Creating it disabled keeps
        // rotation from following the sensor on its own.
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        orientationUtils.setEnable(false);
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            // A tap on the fullscreen button calls showFull and then clickForFullScreen, which is
            // empty in this class.
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFull();
                    clickForFullScreen();
                }
            });
        }
        // Applies the options to the player and registers this activity for its callbacks, so
        // onPrepared and onQuitFullscreen reach it.
        getGSYVideoOptionBuilder()
                .setVideoAllCallBack(this)
                .build(getGSYVideoPlayer());
        // Playback starts right away. The builder's setStartAfterPrepared(true) lets play begin
        // once the source is prepared.
        getBinding().mVideoView.startPlayLogic();
    }

    VideoView.OnVideoBtncClickListener onVideoScreenshotListener = new VideoView.OnVideoBtncClickListener() {
        @Override
        public void onBitmap(Bitmap bitmap) {
            try {
                // File names and the database id have millisecond resolution.
                File file = new File(FileUtils.getSystemDir("screenshot"), "record_" + DateUtils.getDate(new Date(), "yyyyMMddHHmmssSSS") + ".png");
                // The PNG goes into the "screenshot" system directory under the name record_
                // followed by a 17-digit timestamp.
                BitmapUtils.saveBitmap(bitmap, file.getPath());
                // The id comes from a second clock read, so it can differ by a few milliseconds
                // from the time in the file name.
                String id = System.currentTimeMillis() + "";
                DBManage.getDBManage(getApplication()).insertScreenshot(Screenshot.getNewScreenshot(id, file.getName(), file.getPath()));
                // Listeners get the notice after the database insert, so by then the new row
                // already exists.
                screenshotNotice();
                ToastUtils.show("截图完成!");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("截图失败!");
            }
        }

        @Override
        public void onProjectionScreen() {
            // Local playback is paused first, so the video is not playing here and on the TV at
            // once.
            getBinding().mVideoView.onVideoPause();
            if(!ProjectionScreenManage.get().isAddDevice()) {
                ToastUtils.show("请先连接电视设备");
                //打开选择电视设备列表
                // A fresh dialog is built on each request. Choosing a device casts at once through
                // onSelectDeviceListener.
                mProjectionScreenDeviceDialog = new ProjectionScreenDeviceDialog(VideoPlayerActivity.this);
                mProjectionScreenDeviceDialog.setOnSelectDeviceListener(onSelectDeviceListener);
                mProjectionScreenDeviceDialog.show();
            }else {
                // Casting sends the item's own URL and title, with the MIME type given as the enum
                // name MimeType.video.
                ProjectionScreenManage.get().play(mVideoPlayer.getTitle(), mVideoPlayer.getUrl() , MimeType.video.name());
            }
        }
    };


    ProjectionScreenDeviceDialog.OnSelectDeviceListener onSelectDeviceListener =new ProjectionScreenDeviceDialog.OnSelectDeviceListener() {

        @Override
        public void selectDevice(Device device) {
            // Selecting a device starts the same play call that the direct branch makes, so a cast
            // begins right after the choice.
            ProjectionScreenManage.get().play(mVideoPlayer.getTitle(), mVideoPlayer.getUrl() , MimeType.video.name());
        }
    };


    /**
     * 截图提示，并通知
     */
    private void screenshotNotice() {
        // Every listener registered on the recording handler gets screenshot(null). No bitmap or
        // path is passed along.
        for(OnRecordScreenChangeListener onRecordScreenChangeListener : RecordScreenManage.get().getRecordScreenHandler().getOnRecordScreenChangeListenerList()) {
            onRecordScreenChangeListener.screenshot(null);
        }
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
        super.onStartPrepared(url, objects);
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, objects);
    }

    public static void start(Context context, VideoPlayer videoPlayer) {
        Intent intent = new Intent();
        intent.setClass(context, VideoPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("video", videoPlayer);
        context.startActivity(intent);
    }


    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return getBinding().mVideoView;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // A fresh builder is made on each call from the current mVideoPlayer. Rotation and
        // auto-full are set to match the disabled orientation handling.
        return new GSYVideoOptionBuilder()
                .setUrl(mVideoPlayer.getUrl())
                .setCacheWithPlay(true)
                .setAutoFullWithSize(true)
                .setVideoTitle(mVideoPlayer.getTitle())
                .setIsTouchWiget(true)
                .setStartAfterPrepared(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }


    @Override
    public void initVideo() {
        super.initVideo();
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This sets the fullscreen button to open the player's own window fullscreen
                    // over this activity.
                    getGSYVideoPlayer().startWindowFullscreen(VideoPlayerActivity.this, true, true);
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation handling is switched on only after the first configuration change.
        orientationUtils.setEnable(true);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        super.onQuitFullscreen(url, objects);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getBinding().mVideoView.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBinding().mVideoView.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProjectionScreenDeviceDialog != null) {
            // The dialog is dismissed so that its window does not outlive the activity.
            mProjectionScreenDeviceDialog.dismiss();
        }
        mProjectionScreenDeviceDialog = null;
        // Releases every player held by the shared GSYVideoManager, not just this one.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        // The floating window removed in onCreate is shown again here.
        RecordScreenWindowManage.get().show();
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getBinding().mVideoView.getFullscreenButton().performClick();
            return;
        }
        //移除播放回调
        getBinding().mVideoView.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void clickForFullScreen() {

    }

}
