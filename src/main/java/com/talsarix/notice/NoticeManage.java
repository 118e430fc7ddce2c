/*
 * Keeps one shared notification with custom RemoteViews, whose buttons send commands to
 * ScreenService and whose body opens HomeActivity. init must store a Context before the first
 * get(), because the lazily created singleton reads that static context in its constructor to get
 * the NotificationManager, build the views and configure the builder. The recording methods edit
 * the shared RemoteViews and then call show(), which posts a fresh build under NOTIFICATION_ID.
 * cancel removes that notification, and isNotification records which of show() and cancel() ran
 * last. When AndroidUtil.IsO() is true, showAppNotification also puts ScreenService in the
 * foreground.
 */
package com.talsarix.notice;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.talsarix.mediaprojection.HomeActivity;
import com.talsarix.mediaprojection.ScreenService;
import com.talsarix.utils.AndroidUtil;
import com.xiaoju.record.R;

import java.lang.reflect.Method;

/**
 * 通知管理
 */

@SuppressLint("NotificationTrampoline")
public class NoticeManage {
    /**
     * The three button values go under the BUTTON_INDEX extra of an ACTION_NOTIFICATION intent to
     * ScreenService, so each button click carries its own value.
     */
    public final static String BUTTON_GIF = "2";
    /* 任务栏按钮 */
    public final static String BUTTON_CONTROL = "0";
    public final static String BUTTON_SCREENSHOT = "1";
    public final static String ACTION_NOTIFICATION = "action_notification";
    public final static String BUTTON_INDEX = "button_index";
    /**
     * NOTIFICATION_ID is the control notification posted by show(). APP_NOTIFICATION_ID is the
     * separate one passed to startForeground.
     */
    public final static int NOTIFICATION_ID = 101;
    public final static int APP_NOTIFICATION_ID = 105;
    private static Context context;
    private static NoticeManage mNoticeManage;
    /**
     * Channel id used only by showAppNotification. initNotification creates a different channel
     * from its own local id.
     */
    private final static String CHANNEL_ID_STRING = "nyd009";

    // Notice
    private RemoteViews mRemoteViews = null;
    private NotificationManager mNotificationManager = null;
    private NotificationCompat.Builder builder = null;
    public boolean isNotification = false;

    private NoticeManage() {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        initRemoteView();
        initNotification();
    }

    public static void init(Context mContext) {
        context = mContext;
    }

    /**
     * Creates the instance on the first call, which needs init to have run first; later calls
     * return the same object.
     */
    public static NoticeManage get() {
        if (mNoticeManage == null) {
            mNoticeManage = new NoticeManage();
        }
        return mNoticeManage;
    }

    /**
     * 开始录屏图标或文字
     *
     * @param text
     */
    public void startRecordScreenIconOrText(String text) {
        // Shows the stop icon while recording is under way. The small icon set matches the small
        // layout that initRemoteView picks under the same IsOMR1 check.
        int image = AndroidUtil.IsOMR1()
                ? R.mipmap.icon_small_record_screen_stop : R.mipmap.icon_record_screen_stop;
        mRemoteViews.setTextViewCompoundDrawables(R.id.textControl, 0, image, 0, 0);
        mRemoteViews.setTextViewText(R.id.textControl, text);
        show();
    }

    /**
     * 录屏、停止图标和文字
     *
     * @param text
     */
    public void stopRecordScreenIconOrText(String text) {
        // Mirror of startRecordScreenIconOrText that puts the start icon back.
        int image = AndroidUtil.IsOMR1()
                ? R.mipmap.icon_small_record_screen_start : R.mipmap.icon_record_screen_start;
        mRemoteViews.setTextViewCompoundDrawables(R.id.textControl, 0, image, 0, 0);
        mRemoteViews.setTextViewText(R.id.textControl, text);
        show();
    }

    /**
     * 设置录屏显示时间
     *
     * @param text
     */
    public void setRecordScreenTime(String text) {
        // Only the text changes, and show() is still needed before the posted notification
        // displays it.
        mRemoteViews.setTextViewText(R.id.textTime, text);
        show();
    }

    /**
     * 初始化RemoteViews
     */
    private void initRemoteView() {
        if (AndroidUtil.IsOMR1()) {
            // 小图标布局
            mRemoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.small_record_screen_notification);
        } else {
            // 常规布局
            mRemoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.record_screen_notification);
        }
        // One intent is reused, and only its BUTTON_INDEX extra changes. Extras do not make
        // PendingIntents distinct, so the request codes 2, 3 and 4 keep them apart. With a shared
        // code, each later getService with FLAG_CANCEL_CURRENT would cancel the previous one,
        // leaving the earlier buttons with a cancelled intent.
        Intent serviceIntent = new Intent(context, ScreenService.class);
        serviceIntent.setAction(ACTION_NOTIFICATION);
        serviceIntent.putExtra(BUTTON_INDEX, BUTTON_CONTROL);
        PendingIntent controlIntent = PendingIntent.getService(context, 2,
                serviceIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.textControl, controlIntent);

        serviceIntent.putExtra(BUTTON_INDEX, BUTTON_SCREENSHOT);
        PendingIntent screenshotIntent = PendingIntent.getService(context, 3,
                serviceIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.textScreenshot, screenshotIntent);

        serviceIntent.putExtra(BUTTON_INDEX, BUTTON_GIF);
        PendingIntent gifIntent = PendingIntent.getService(context, 4,
                serviceIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.textGif, gifIntent);
    }

    /**
     * 初始化通知栏
     */
    @SuppressLint("ObsoleteSdkInt")
    public void initNotification() {
        Intent notificationIntent = new Intent();
        // NEW_TASK is needed to start an activity from outside an activity context. CLEAR_TOP
        // reuses an existing HomeActivity by clearing the activities above it. Request code 5
        // stays apart from the button codes.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.setClass(context, HomeActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 5,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // With a channel, sound and vibration are turned off on the channel itself; without one,
        // the builder is told directly.
        if (AndroidUtil.IsO()) {
            String CHANNEL_ID_STRING = "xiaowurecord";
            String CHANNEL_ONE_NAME = "xiaowurecordapp";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_STRING,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setBypassDnd(true);
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(true);
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(new long[]{0});
            mNotificationManager.createNotificationChannel(notificationChannel);

            builder = new NotificationCompat.Builder(context, CHANNEL_ID_STRING);
            builder.setPriority(Notification.PRIORITY_DEFAULT);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(false);
        } else {
            builder = new NotificationCompat.Builder(context);
            builder.setAutoCancel(false);
            builder.setVibrate(new long[]{0});
            builder.setSound(null);
        }
        Notification notification = builder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification.bigContentView = mRemoteViews;
        }
        // Ongoing keeps the notification from being swiped away, and the same RemoteViews serve as
        // both collapsed and expanded content. VISIBILITY_PRIVATE hides the details on a secure
        // lock screen.
        builder.setContentIntent(contentIntent);
        builder.setOngoing(true);
        builder.setSmallIcon(R.mipmap.icon_notice);
        builder.setCustomBigContentView(mRemoteViews);
        builder.setContent(mRemoteViews);
        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
    }


    public void cancel() {
        mNotificationManager.cancel(NOTIFICATION_ID);
        isNotification = false;
    }

    /**
     * show Notification
     */
    public void show() {
        // Builds a new Notification on each call. Reposting with the same id replaces the earlier
        // notification rather than adding a second one.
        mNotificationManager.notify(NOTIFICATION_ID, builder.build());
        isNotification = true;
    }

    /**
     * The parameter is the service that is made foreground; the static context only supplies the
     * channel name.
     */
    public void showAppNotification(ScreenService context) {
        if (AndroidUtil.IsO()) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_STRING,
                    NoticeManage.context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
            // An otherwise empty notification under APP_NOTIFICATION_ID is what startForeground
            // receives. The visible controls are still posted by show() afterwards, whether or not
            // IsO() is true.
            Notification notification = new Notification
                    .Builder(context, CHANNEL_ID_STRING).build();
            context.startForeground(APP_NOTIFICATION_ID, notification);
        }
        show();
    }

    /**
     * 通过反射收起状态栏
     *
     * @param context
     */
    public static void collapseStatusBar(Context context) {
        try {
            // Uses reflection on the status bar service. The method name depends on the API level:
            // collapse up to JELLY_BEAN, and collapsePanels after it.
            Object statusBarService = context.getSystemService("statusbar");
            Method collapseStatusBar = null;
            /* 状态栏收起 */
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                /* 低版本 */
                collapseStatusBar = statusBarService.getClass().getMethod("collapse");
            } else {
                /* 高版本 */
                collapseStatusBar = statusBarService.getClass().getMethod("collapsePanels");
            }
            collapseStatusBar.invoke(statusBarService);
        } catch (Exception e) {
            // Any failure, including a missing service or method, is only logged, so the status
            // bar may stay open without an error reaching the caller.
            e.printStackTrace();
        }
    }
}
