/*
 * Runs as a started service that turns RecordScreenControl objects into capture work. Controls
 * come in through update and are replayed from onStartCommand when a grant arrives. Stop, pause,
 * resume and tailor act at once, while the other controls first need a MediaProjection held in
 * RecordScreenManage, otherwise they are parked in mPendingControl. Recording state is split
 * between RecordScreenManage's recording and paused flags and the recorder, display, file and time
 * fields here. Results go out to the change and time listeners registered with
 * RecordScreenManage's handler.
 */
package com.talsarix.mediaprojection;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioManager;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import com.eldaren.publics.prefs.VideoSettingPreferenceUtils;
import com.talsarix.db.DBManage;
import com.talsarix.entity.Screenshot;
import com.talsarix.enums.FileType;
import com.talsarix.gif.GifManage;
import com.talsarix.notice.NoticeManage;
import com.talsarix.record.RecordScreenControl;
import com.talsarix.record.RecordScreenManage;
import com.talsarix.record.interfaces.OnRecordScreenChangeListener;
import com.talsarix.record.interfaces.OnRecordScreenTimeListener;
import com.talsarix.utils.DateUtils;
import com.talsarix.utils.FileUtils;
import com.talsarix.utils.ToastUtils;
import com.talsarix.window.LookFileWindowManage;
import com.talsarix.window.RecordScreenWindowManage;
import com.talsarix.window.TailorScreenshotManage;
import com.talsarix.window.TailorScreenshotWindowManage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

/**
 * The recorder. Observes RecordScreenOperation and carries out each control with the capture
 * grant it was started with (extras code and data): video through a VirtualDisplay into a
 * MediaRecorder, screenshots and area screenshots from one ImageReader frame, GIFs through
 * GifManage. Without a usable grant it asks for one through ProtectActivity and runs the control
 * when the grant comes back. Also takes the notification buttons (ACTION_NOTIFICATION).
 */
public class ScreenService extends Service implements Observer {
    /**
     * Channel of the foreground notification used on Q and later.
     */
    private static final String CHANNEL_ID = "record_screen_service";
    /**
     * Main-looper handler: the second ticker, the screenshot delays, the projection stop callback
     * and the ImageReader callbacks all run through it, one at a time on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Control waiting for a capture grant.
     */
    private RecordScreenControl mPendingControl;
    /**
     * The recorder, display, file and time are set together only after a recording has started;
     * stopRecord clears the recorder and display, and mRecordTime counts the seconds that were not
     * paused.
     */
    private MediaRecorder mMediaRecorder;
    private VirtualDisplay mRecordDisplay;
    private File mRecordFile;
    private int mRecordTime;
    /**
     * The pause was made by a call or the lock screen, so its end resumes the recording.
     */
    private boolean isAutoPaused;
    /**
     * Non-null while a GIF capture runs; another gif control is ignored until onComplete clears
     * both fields.
     */
    private VirtualDisplay mGifDisplay;
    private ImageReader mGifReader;

    @Override
    public void onCreate() {
        super.onCreate();
        RecordScreenManage.get().getRecordScreenOperation().addObserver(this);
        // Its listener stores each finished video and opens the preview window.
        RecordScreenWindowManage.get();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs before the intent is checked, so every start command, including one with a null
        // intent, puts the service in the foreground first.
        startForegroundNotice();
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // Only this action together with a data extra counts as a grant reply; other intents go on
        // to the notification test and otherwise do nothing.
        if (RecordScreenManage.BUTTON_APPLY_RECORD_SCREEN.equals(intent.getAction()) && intent.hasExtra("data")) {
            // The answer to a prompt runs the control that asked for it once, or drops it when cancelled.
            RecordScreenControl pending = mPendingControl;
            // Cleared before the result code is checked, so a cancelled prompt drops the parked
            // control instead of leaving it set, where it would stop the same control from asking
            // again.
            mPendingControl = null;
            if (intent.getIntExtra("code", Activity.RESULT_CANCELED) != Activity.RESULT_OK) {
                return START_NOT_STICKY;
            }
            RecordScreenManage.get().setMediaProjection(intent.getIntExtra("code", Activity.RESULT_CANCELED),
                    intent.getParcelableExtra("data"));
            // Read back from RecordScreenManage after storing; if it is null, nothing is
            // registered and the parked control is not run.
            final MediaProjection projection = RecordScreenManage.get().getMediaProjection();
            if (projection != null) {
                projection.registerCallback(new MediaProjection.Callback() {
                    @Override
                    public void onStop() {
                        // Only the projection this callback was registered on may end things, so a
                        // newer grant stored meanwhile is left alone. Stopping finishes any
                        // recording and clears the stored projection, so the next control asks for
                        // a grant again.
                        if (RecordScreenManage.get().getMediaProjection() == projection) {
                            stopRecord();
                            clearProjection();
                        }
                    }
                }, mHandler);
                if (pending != null) {
                    // Replays the parked control, which now passes the projection check in
                    // handleControl.
                    handleControl(pending);
                }
            }
        } else if (NoticeManage.ACTION_NOTIFICATION.equals(intent.getAction())) {
            NoticeManage.collapseStatusBar(this);
            String index = intent.getStringExtra(NoticeManage.BUTTON_INDEX);
            // The control button toggles: it stops when a recording is running and starts
            // otherwise, and both go through the observed operation rather than calling the
            // recorder directly.
            if (NoticeManage.BUTTON_CONTROL.equals(index)) {
                if (RecordScreenManage.get().isRecordScreen()) {
                    RecordScreenManage.get().getRecordScreenOperation().stopRecordScreen();
                } else {
                    RecordScreenManage.get().getRecordScreenOperation().startRecordScreen();
                }
            } else if (NoticeManage.BUTTON_SCREENSHOT.equals(index)) {
                RecordScreenManage.get().getRecordScreenOperation().screenshot();
            } else if (NoticeManage.BUTTON_GIF.equals(index)) {
                RecordScreenManage.get().getRecordScreenOperation().startGif();
            }
        }
        // Not sticky: once killed, the system does not recreate the service unless start intents
        // are still pending.
        return START_NOT_STICKY;
    }

    /**
     * On Q and later the service must run in the foreground with the media projection type
     * before the grant can be used; NoticeManage's control notification is posted beside it.
     */
    private void startForegroundNotice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.icon_notice).build();
            startForeground(NoticeManage.APP_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            NoticeManage.get().show();
        } else {
            // Below Q no foreground service type is involved, so only NoticeManage's app
            // notification is shown.
            NoticeManage.get().showAppNotification(this);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        handleControl((RecordScreenControl) arg);
    }

    private void handleControl(RecordScreenControl control) {
        // This first switch handles controls that act on existing state or windows; they return
        // before the projection check and never ask for a grant.
        switch (control.mRecordScreenControlType) {
            case stop:
                stopRecord();
                return;
            case pause:
                // A manual pause clears the auto flag, so the ticker will not resume it when a
                // call ends or the screen unlocks.
                isAutoPaused = false;
                pauseRecord();
                return;
            case resume:
                resumeRecord();
                return;
            case tailor:
                TailorScreenshotWindowManage.get().show();
                return;
            default:
                break;
        }
        // The remaining controls need a projection; without one the control is parked and the
        // prompt opened, unless it is already the parked control.
        if (RecordScreenManage.get().getMediaProjection() == null) {
            // ProtectActivity resends this same control right after passing the grant on.
            if (control != mPendingControl) {
                requestGrant(control);
            }
            return;
        }
        switch (control.mRecordScreenControlType) {
            case start:
                startRecord(control);
                break;
            case screenshot:
                screenshot(control, false);
                break;
            case tailorStart:
                screenshot(control, true);
                break;
            case gif:
                startGif(control);
                break;
            default:
                break;
        }
    }

    private void requestGrant(RecordScreenControl control) {
        // Only one control can wait; a new request replaces any control parked earlier.
        mPendingControl = control;
        ProtectActivity.start(this);
    }

    private void clearProjection() {
        // The platform hands back no projection for a cancelled result.
        RecordScreenManage.get().setMediaProjection(Activity.RESULT_CANCELED, null);
    }

    /**
     * A grant that can no longer make displays (Android 14 allows one per grant) is dropped and
     * a new one is asked for; null is returned then.
     */
    private VirtualDisplay createDisplay(String name, int width, int height, Surface surface, RecordScreenControl control) {
        try {
            // With AUTO_MIRROR the virtual display shows the main screen's content at the screen's
            // dpi, rendered into the given surface at width by height.
            return RecordScreenManage.get().getMediaProjection().createVirtualDisplay(name, width, height,
                    getResources().getDisplayMetrics().densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    surface, null, null);
        } catch (SecurityException e) {
            // The dead grant is cleared before the new prompt, so the fresh result replaces it.
            clearProjection();
            requestGrant(control);
            return null;
        }
    }

    /**
     * Real metrics include the system bars, so each capture covers the full physical screen.
     */
    private DisplayMetrics getRealMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    /**
     * Settings are stored as strings and trimmed before parsing; " 30 " gives 30, while text that
     * does not parse, such as "abc" for rate, falls back to the default, here 25.
     */
    private int getPrefNumber(VideoSettingPreferenceUtils.VideoOption option, String defaultValue) {
        String value = VideoSettingPreferenceUtils.getPrefString(getApplication(), option, defaultValue);
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return Integer.parseInt(defaultValue);
        }
    }

    private File newFile(String dir, String extension) {
        return new File(FileUtils.getSystemDir(dir), "record_" + DateUtils.getDate(new Date(), "yyyyMMddHHmmssSSS") + extension);
    }

    private ArrayList<OnRecordScreenChangeListener> changeListeners() {
        // Iterating over a copy lets a listener unregister itself during its callback without
        // breaking the loop.
        return new ArrayList<>(RecordScreenManage.get().getRecordScreenHandler().getOnRecordScreenChangeListenerList());
    }

    /**
     * Size from the saved hight/width (default 1280x720), turned to match the saved orientation (0
     * follows the screen, 1 portrait, 2 landscape); bit rate (Mbps), frame rate and audio from the
     * saved settings.
     */
    private void startRecord(RecordScreenControl control) {
        // A start while a recording is already running is ignored.
        if (RecordScreenManage.get().isRecordScreen()) {
            return;
        }
        int width = getPrefNumber(VideoSettingPreferenceUtils.VideoOption.width, "720");
        int height = getPrefNumber(VideoSettingPreferenceUtils.VideoOption.hight, "1280");
        int orientation = VideoSettingPreferenceUtils.getPrefInt(getApplication(), VideoSettingPreferenceUtils.VideoOption.oritentation, 0);
        DisplayMetrics metrics = getRealMetrics();
        // Orientation 0 on a portrait 1080x2400 screen gives landscape false, and 720x1280 already
        // has width below height, so there is no swap; with orientation 2, landscape is true and
        // the size becomes 1280x720.
        boolean landscape = orientation == 2 || (orientation == 0 && metrics.widthPixels > metrics.heightPixels);
        if (landscape != (width > height)) {
            int swap = width;
            width = height;
            height = swap;
        }
        // Clearing the low bit rounds an odd size down to even, so 721 becomes 720; the encoder is
        // configured with even sizes only.
        width &= ~1;
        height &= ~1;
        // The setting is in Mbps and is clamped to at least 1, so "0" gives 1,000,000 bps and "8"
        // gives 8,000,000.
        int bitRate = Math.max(1, getPrefNumber(VideoSettingPreferenceUtils.VideoOption.bit, "1")) * 1000 * 1000;
        int frameRate = Math.max(1, getPrefNumber(VideoSettingPreferenceUtils.VideoOption.rate, "25"));
        // Audio needs both the setting (on by default) and a granted RECORD_AUDIO permission;
        // without either the video is recorded silent.
        boolean audio = VideoSettingPreferenceUtils.getPrefBoolean(getApplication(), VideoSettingPreferenceUtils.VideoOption.audio, true)
                && checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        File file = newFile("record", ".mp4");
        MediaRecorder recorder = new MediaRecorder();
        VirtualDisplay display = null;
        try {
            // MediaRecorder needs the sources set before the output format and the encoders and
            // size after it; the two audio calls stay paired on the same flag.
            if (audio) {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(file.getPath());
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (audio) {
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            recorder.setVideoSize(width, height);
            recorder.setVideoFrameRate(frameRate);
            recorder.setVideoEncodingBitRate(bitRate);
            // prepare has to come before getSurface, because a SURFACE video source has no surface
            // until then.
            recorder.prepare();
            display = createDisplay("record", width, height, recorder.getSurface(), control);
            // A null display means the grant was dropped and this control is parked for the new
            // one; the prepared recorder is released and recording never starts.
            if (display == null) {
                recorder.release();
                return;
            }
            recorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            if (display != null) {
                display.release();
            }
            recorder.release();
            file.delete();
            ToastUtils.show("录屏启动失败");
            return;
        }
        // State is stored only after start has succeeded.
        mMediaRecorder = recorder;
        mRecordDisplay = display;
        mRecordFile = file;
        mRecordTime = 0;
        isAutoPaused = false;
        RecordScreenManage.get().setRecordScreen(true);
        RecordScreenManage.get().setPauseRecordScreen(false);
        // The first tick comes one second after the start.
        mHandler.postDelayed(mTickRunnable, 1000);
        for (OnRecordScreenChangeListener listener : changeListeners()) {
            listener.onStart(file);
        }
    }

    /**
     * Once a second: with call_pause on, a ringing or active call (audio mode not normal) pauses
     * the recording and its end resumes it; with lock_screen on, a locked screen does the same.
     */
    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            // hold is recomputed on every tick from the current settings, so turning an option off
            // mid-recording ends an automatic pause on the next tick.
            boolean hold = (VideoSettingPreferenceUtils.getPrefBoolean(getApplication(), VideoSettingPreferenceUtils.VideoOption.call_pause, false)
                    && ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getMode() != AudioManager.MODE_NORMAL)
                    || (VideoSettingPreferenceUtils.getPrefBoolean(getApplication(), VideoSettingPreferenceUtils.VideoOption.lock_screen, false)
                    && ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
            if (hold && !RecordScreenManage.get().isPauseRecordScreen()) {
                pauseRecord();
                // Marked automatic only if the pause took effect; below N pauseRecord does
                // nothing, so the flag stays false and no automatic resume follows.
                isAutoPaused = RecordScreenManage.get().isPauseRecordScreen();
            } else if (!hold && isAutoPaused) {
                isAutoPaused = false;
                resumeRecord();
            }
            // Seconds count only while not paused, so 10 s recording, 5 s paused and 3 s recording
            // give mRecordTime 13.
            if (!RecordScreenManage.get().isPauseRecordScreen()) {
                mRecordTime++;
                for (OnRecordScreenTimeListener listener : new ArrayList<>(
                        RecordScreenManage.get().getRecordScreenHandler().getOnRecordScreenTimeListenerList())) {
                    listener.onTick(mRecordTime);
                }
            }
            // Reschedules itself; only stopRecord removes it.
            mHandler.postDelayed(this, 1000);
        }
    };

    private void pauseRecord() {
        if (!RecordScreenManage.get().isRecordScreen() || RecordScreenManage.get().isPauseRecordScreen()
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        mMediaRecorder.pause();
        RecordScreenManage.get().setPauseRecordScreen(true);
        for (OnRecordScreenChangeListener listener : changeListeners()) {
            listener.pause();
        }
    }

    private void resumeRecord() {
        // Acts only on a running recording that is paused; any other resume does nothing.
        if (!RecordScreenManage.get().isRecordScreen() || !RecordScreenManage.get().isPauseRecordScreen()) {
            return;
        }
        mMediaRecorder.resume();
        RecordScreenManage.get().setPauseRecordScreen(false);
        for (OnRecordScreenChangeListener listener : changeListeners()) {
            listener.resume();
        }
    }

    private void stopRecord() {
        if (!RecordScreenManage.get().isRecordScreen()) {
            return;
        }
        // The flags are cleared first, so a second call, for example from the projection callback,
        // returns at the guard.
        RecordScreenManage.get().setRecordScreen(false);
        RecordScreenManage.get().setPauseRecordScreen(false);
        // The ticker is stopped before the recorder it would pause or resume is released.
        mHandler.removeCallbacks(mTickRunnable);
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop fails when no frame was written; the listeners are still told.
            e.printStackTrace();
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
        mRecordDisplay.release();
        mRecordDisplay = null;
        for (OnRecordScreenChangeListener listener : changeListeners()) {
            // Each listener receives the file chosen at start and the count of seconds that were
            // not paused.
            listener.onStop(mRecordFile, mRecordTime);
        }
    }

    /**
     * The floating icon is taken off screen first (the preview window brings it back); the area
     * screenshot waits for the selection overlay to go.
     */
    private void screenshot(final RecordScreenControl control, final boolean tailor) {
        // Waits 300 ms, hides the icon, then waits 150 ms more before capturing, so the capture
        // starts about 450 ms after the control.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecordScreenWindowManage.get().hide();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        captureFrame(control, tailor);
                    }
                }, 150);
            }
        }, 300);
    }

    private void captureFrame(RecordScreenControl control, final boolean tailor) {
        // Checked again because the projection may have been cleared during the delay, for example
        // by its onStop callback.
        if (RecordScreenManage.get().getMediaProjection() == null) {
            requestGrant(control);
            return;
        }
        DisplayMetrics metrics = getRealMetrics();
        final int width = metrics.widthPixels, height = metrics.heightPixels;
        // Full real-screen size in RGBA_8888, with up to two images held at once.
        final ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        final VirtualDisplay display = createDisplay("screenshot", width, height, reader.getSurface(), control);
        if (display == null) {
            reader.close();
            // Brings back the icon hidden before the delay, since no preview window will open to
            // do it.
            RecordScreenWindowManage.get().recoverShow();
            return;
        }
        reader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader imageReader) {
                Image image = imageReader.acquireLatestImage();
                // acquireLatestImage returns null when no new frame is ready; the listener stays
                // registered for the next one.
                if (image == null) {
                    return;
                }
                Bitmap bitmap = toBitmap(image, width, height);
                image.close();
                // Only the first frame is used: the listener is removed and the display and reader
                // are freed right away.
                reader.setOnImageAvailableListener(null, null);
                display.release();
                reader.close();
                if (tailor) {
                    Rect area = TailorScreenshotManage.get().getMarkedArea();
                    TailorScreenshotManage.get().setTailorScreenshot(false);
                    // intersect clips the marked area to the screen and returns false when they do
                    // not overlap, in which case the full frame is saved; on 1080x2400,
                    // (-10,100,500,900) becomes (0,100,500,900).
                    if (area != null && area.intersect(0, 0, width, height)) {
                        bitmap = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
                    }
                }
                saveScreenshot(bitmap);
            }
        }, mHandler);
    }

    private static Bitmap toBitmap(Image image, int width, int height) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        // Rows can be padded. rowStride / pixelStride is the buffer's width in pixels, for example
        // 4352 bytes / 4 = 1088 on a 1080-wide screen. The bitmap is made that wide so
        // copyPixelsFromBuffer matches the buffer, then cropped to width.
        int rowWidth = plane.getRowStride() / plane.getPixelStride();
        Bitmap bitmap = Bitmap.createBitmap(rowWidth, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        return rowWidth == width ? bitmap : Bitmap.createBitmap(bitmap, 0, 0, width, height);
    }

    /**
     * PNG is written off the main thread; the row, the event and the preview follow on it.
     */
    private void saveScreenshot(final Bitmap bitmap) {
        final File file = newFile("screenshot", ".png");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved;
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // compress reports failure by returning false, not by throwing; that and an
                    // IOException both end up as not saved.
                    saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    saved = false;
                }
                final boolean ok = saved;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!ok) {
                            ToastUtils.show("截屏保存失败");
                            RecordScreenWindowManage.get().recoverShow();
                            return;
                        }
                        // The current time in milliseconds becomes the row id and is given to the
                        // preview window too.
                        String id = System.currentTimeMillis() + "";
                        DBManage.getDBManage(ScreenService.this).insertScreenshot(Screenshot.getNewScreenshot(id, file.getName(), file.getPath()));
                        for (OnRecordScreenChangeListener listener : changeListeners()) {
                            listener.screenshot(bitmap);
                        }
                        LookFileWindowManage.get().show(LookFileWindowManage.createLookFile(file.getPath(), id, FileType.screenshot));
                    }
                });
            }
        }).start();
    }

    /**
     * Mirrors the screen at about 360 px on the short side for the saved number of seconds.
     */
    private void startGif(RecordScreenControl control) {
        if (mGifReader != null) {
            return;
        }
        DisplayMetrics metrics = getRealMetrics();
        // Scales down so the shorter side is 360 px and never scales up; 1080x2400 gives a scale
        // of 1/3 and a 360x800 capture.
        float scale = Math.min(1f, 360f / Math.min(metrics.widthPixels, metrics.heightPixels));
        // Both sides are rounded down to even after scaling.
        int width = (int) (metrics.widthPixels * scale) & ~1;
        int height = (int) (metrics.heightPixels * scale) & ~1;
        ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        VirtualDisplay display = createDisplay("gif", width, height, reader.getSurface(), control);
        if (display == null) {
            reader.close();
            return;
        }
        mGifReader = reader;
        mGifDisplay = display;
        // The underway flag and the hidden icon are undone in onComplete.
        GifManage.get().setGifUnderway(true);
        RecordScreenWindowManage.get().hide();
        // Length in seconds from the settings, at least 1 and 10 by default.
        int seconds = Math.max(1, getPrefNumber(VideoSettingPreferenceUtils.VideoOption.image_gif, "10"));
        GifManage.get().record(reader, seconds, newFile("gif", ".gif"), new GifManage.OnGifListener() {
            @Override
            public void onComplete(File gifFile) {
                // Resources are freed before the result is checked, so a failed GIF also makes way
                // for the next one.
                mGifDisplay.release();
                mGifReader.close();
                mGifDisplay = null;
                mGifReader = null;
                GifManage.get().setGifUnderway(false);
                // A null file means the GIF could not be made.
                if (gifFile == null) {
                    ToastUtils.show("GIF生成失败");
                    RecordScreenWindowManage.get().recoverShow();
                    return;
                }
                String id = System.currentTimeMillis() + "";
                DBManage.getDBManage(ScreenService.this).insertGif(Screenshot.getNewScreenshot(id, gifFile.getName(), gifFile.getPath()));
                for (OnRecordScreenChangeListener listener : changeListeners()) {
                    listener.Gif();
                }
                LookFileWindowManage.get().show(LookFileWindowManage.createLookFile(gifFile.getPath(), id, FileType.gif));
            }
        });
    }

    @Override
    public void onDestroy() {
        // Ends any running recording, so the file is finalised and the listeners told, before the
        // observer is removed.
        stopRecord();
        RecordScreenManage.get().getRecordScreenOperation().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding returns no interface.
        return null;
    }
}
