/*
 * Runs a floating overlay icon that shows the recording time and opens a scale-animated menu of
 * record, camera window, GIF, crop, screenshot and pause actions. A single lazily built instance
 * creates its floating view from the context stored by init, so init must run before the first
 * get. Tapping the icon saves its position, makes the window fill the screen and scales the menu
 * in. Picking an item, or releasing a press outside the menu, scales it out, restores the size and
 * saved position, and later dims the icon against the right edge. Callbacks from the record
 * manager drive the timer text, the flashing icon, menu labels, the notification and, on stop, a
 * file preview plus a database row.
 */
package com.talsarix.window;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.talsarix.db.DBManage;
import com.talsarix.entity.RecordScreen;
import com.talsarix.enums.FileType;
import com.talsarix.gif.GifManage;
import com.talsarix.notice.NoticeManage;
import com.talsarix.record.RecordScreenManage;
import com.talsarix.record.interfaces.OnRecordScreenChangeListener;
import com.talsarix.record.interfaces.OnRecordScreenTimeListener;
import com.talsarix.utils.AndroidDevices;
import com.talsarix.utils.TimerUtils;
import com.xiaoju.record.R;
import com.xuexiang.xfloatview.XFloatView;
import com.xuexiang.xfloatview.permission.FloatWindowPermission;

import java.io.File;

public class RecordScreenWindowManage {

    /**
     * The two states of the per-tick icon toggle kept in updateImage.
     */
    private final int UPDATE_IMAGE_1 = 0;
    private final int UPDATE_IMAGE_2 = 1;
    private Handler handler = new Handler();
    private int updateImage = UPDATE_IMAGE_1;
    private WindowFloatingView mWindowFloatingView = null;

    /**
     * True from a permitted show() until a permitted remove(). Delayed tasks check it so they
     * leave a removed window alone.
     */
    public Boolean isShowWindow = false;
    /**
     * Set by hide() to whether the window was showing, so recoverShow() brings it back only in
     * that case.
     */
    private boolean isAgainShowWindow = false;
    /**
     * Becomes true only when the open animation ends and false only when the close animation ends.
     * Icon taps are ignored while it is true.
     */
    private boolean isMenu = false;
    /**
     * Window position saved when the icon is tapped and written back when the menu closes, because
     * opening the menu resizes the window to full screen.
     */
    private float iconAgainX = 0, iconAgainY = 0;
    private static RecordScreenWindowManage mRecordScreenWindowManage = null;
    private static Context context;

    /**
     * Registers every listener once. The record manager keeps the time and change listeners for as
     * long as it holds them.
     */
    private RecordScreenWindowManage() {
        mWindowFloatingView = new WindowFloatingView(context);
        mWindowFloatingView.setOnFloatViewClickListener(onClickListener);
        RecordScreenManage.get().getRecordScreenHandler().addRecordScreenTimeListener(mOnRecordScreenTimeListener);
        RecordScreenManage.get().getRecordScreenHandler().addRecordScreenChangeListener(onRecordScreenChangeListener);
        mWindowFloatingView.getFloatRootView().findViewById(R.id.linearRecordScreen).setOnClickListener(mMenuClickListener);
        mWindowFloatingView.getFloatRootView().findViewById(R.id.linearHome).setOnClickListener(mMenuClickListener);
        mWindowFloatingView.getFloatRootView().findViewById(R.id.linearGif).setOnClickListener(mMenuClickListener);
        mWindowFloatingView.getFloatRootView().findViewById(R.id.linearTailor).setOnClickListener(mMenuClickListener);
        mWindowFloatingView.getFloatRootView().findViewById(R.id.linearScreenshot).setOnClickListener(mMenuClickListener);
        mWindowFloatingView.getFloatRootView().findViewById(R.id.linearPause).setOnClickListener(mMenuClickListener);
    }

    /**
     * Must be called before the first get(), because the constructor builds the floating view with
     * this context.
     */
    public static void init(Context context) {
        RecordScreenWindowManage.context = context;
    }

    public boolean isAgainShowWindow() {
        return isAgainShowWindow;
    }

    public static RecordScreenWindowManage get() {
        if (mRecordScreenWindowManage == null)
            mRecordScreenWindowManage = new RecordScreenWindowManage();
        return mRecordScreenWindowManage;
    }


    /**
     * The move listener is removed at once, so later press releases cannot start a second close
     * while the 200 ms scale-out runs. Once it ends, the click listener, the wrap-content size and
     * the saved position come back. After 260 ms edge snapping returns and the icon reappears.
     * After 2.5 s more the icon is dimmed and moved to the edge.
     */
    private void goneMenu() {
        mWindowFloatingView.setOnFloatViewMoveListener(null);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mWindowFloatingView.getLayoutMenu(), "scaleX", 1f, 0);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mWindowFloatingView.getLayoutMenu(), "scaleY", 1f, 0);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.play(animatorX).with(animatorY);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isMenu = false;
                mWindowFloatingView.setOnFloatViewClickListener(onClickListener);
                mWindowFloatingView.getLayoutMenu().setVisibility(View.GONE);
                WindowManager.LayoutParams params = mWindowFloatingView.getWmParams();
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.x = (int) iconAgainX;
                params.y = (int) iconAgainY;
                mWindowFloatingView.updateLayoutParams(params);
                mWindowFloatingView.getLayoutWindowControl().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWindowFloatingView.setAdsorbView(true);
                        mWindowFloatingView.getLayoutWindowControl().setVisibility(View.VISIBLE);
                        // While recording, the alpha is left as it is, because onStart schedules
                        // its own dimming.
                        if (!RecordScreenManage.get().isRecordScreen())
                            mWindowFloatingView.getLayoutWindowControl().setAlpha(1);
                        // Dim the icon and tuck it against the right screen edge
                        mWindowFloatingView.getWindowRoundImage().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The window may have been removed, or the menu opened, during the
                                // 2.5 s wait. The icon is moved only if it is still shown.
                                if (isShowWindow && mWindowFloatingView.getLayoutWindowControl().getVisibility() == View.VISIBLE) {
                                    mWindowFloatingView.getLayoutWindowControl().setAlpha(0.4f);
                                    // The value passed is the screen width plus 20, for example
                                    // 1100 on a screen 1080 px wide.
                                    mWindowFloatingView.updateXViewRight(AndroidDevices.getScreenWidth(context) + 20);
                                }
                            }
                        }, 2500);
                    }
                }, 260);

            }
        });
        set.start();
    }

    View.OnClickListener mMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The menu starts closing first. The action runs 300 ms later, after the 200 ms close
            // animation.
            goneMenu();
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switch (v.getId()) {
                        case R.id.linearRecordScreen:
                            // A single item toggles recording, based on the manager's current
                            // state.
                            if (!RecordScreenManage.get().isRecordScreen())
                                RecordScreenManage.get().getRecordScreenOperation().startRecordScreen();
                            else
                                RecordScreenManage.get().getRecordScreenOperation().stopRecordScreen();
                            break;
                        case R.id.linearHome:
                            CameraWindowManage.get().show();
                            break;
                        case R.id.linearGif:
                            RecordScreenManage.get().getRecordScreenOperation().startGif();
                            break;
                        case R.id.linearTailor:
                            RecordScreenManage.get().getRecordScreenOperation().startTailorWindow();
                            break;
                        case R.id.linearScreenshot:
                            RecordScreenManage.get().getRecordScreenOperation().screenshot();
                            break;
                        case R.id.linearPause:
                            // Likewise toggles between pause and resume, based on the current
                            // pause state.
                            if (RecordScreenManage.get().isPauseRecordScreen())
                                RecordScreenManage.get().getRecordScreenOperation().resumeRecordScreen();
                            else
                                RecordScreenManage.get().getRecordScreenOperation().pauseRecordScreen();
                            break;
                    }
                }
            }, 300);
        }
    };
    /**
     * Attached only while the menu is open or closing, and onMove ignores drags.
     */
    XFloatView.OnFloatViewMoveListener onFloatViewMoveListener = new XFloatView.OnFloatViewMoveListener() {
        @Override
        public void onMove(XFloatView.Location location) {

        }

        @Override
        public void onUp(XFloatView.Location location) {
            // The press position in screen coordinates is tested against the menu's layout bounds.
            // A press on the top or left edge counts as outside, while one on the bottom or right
            // edge counts as inside.
            if (isMenu) {
                View rectView = mWindowFloatingView.getLayoutMenu();
                float x = location.getXDownInScreen();
                float y = location.getYDownInScreen();
                if (y <= rectView.getTop() || y > rectView.getBottom())
                    goneMenu();
                else if (x <= rectView.getLeft() || x > rectView.getRight())
                    goneMenu();
            }
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!isMenu) {
                // Saved before the window is resized, so goneMenu can put the icon back where it
                // was.
                iconAgainX = mWindowFloatingView.getWmParams().x;
                iconAgainY = mWindowFloatingView.getWmParams().y;
                // Removing the click listener stops a second tap from starting another open during
                // the delay or animation. The move listener takes over to detect touches outside
                // the menu.
                mWindowFloatingView.setOnFloatViewClickListener(null);
                mWindowFloatingView.setOnFloatViewMoveListener(onFloatViewMoveListener);
                mWindowFloatingView.setAdsorbView(false);
                // Hiding the icon also makes goneMenu's and onStart's delayed dimming skip,
                // because both check that the icon is visible.
                mWindowFloatingView.getLayoutWindowControl().setVisibility(View.INVISIBLE);
                // After 200 ms the window is made full screen and the menu scales from 0 to 1 over
                // 300 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWindowFloatingView.getLayoutMenu().setVisibility(View.VISIBLE);
                        WindowManager.LayoutParams params = mWindowFloatingView.getWmParams();
                        params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        params.height = WindowManager.LayoutParams.MATCH_PARENT;
                        mWindowFloatingView.updateLayoutParams(params);
                        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mWindowFloatingView.getLayoutMenu(), "scaleX", 0, 1);
                        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mWindowFloatingView.getLayoutMenu(), "scaleY", 0, 1);

                        AnimatorSet set = new AnimatorSet();
                        set.setDuration(300);
                        set.setInterpolator(new DecelerateInterpolator());
                        set.play(animatorX).with(animatorY);
                        set.start();
                        set.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                isMenu = true;
                            }
                        });
                    }
                }, 200);
            }

        }
    };

    /**
     * Fires on each timer tick. The icon alternates between two images, so it flashes while
     * recording.
     */
    OnRecordScreenTimeListener mOnRecordScreenTimeListener = new OnRecordScreenTimeListener() {

        @Override
        public void onTick(int time) {
            if (updateImage == UPDATE_IMAGE_1) {
                updateImage = UPDATE_IMAGE_2;
                mWindowFloatingView.getWindowRoundImage().setImageResource(R.mipmap.app_window_progress);
            } else if (updateImage == UPDATE_IMAGE_2) {
                updateImage = UPDATE_IMAGE_1;
                mWindowFloatingView.getWindowRoundImage().setImageResource(R.mipmap.app_window_image);
            }

            // The formatted time goes both to the overlay text and to the notification.
            String sTime = TimerUtils.secToTime(time);
            mWindowFloatingView.getTextTime().setText(sTime);
            NoticeManage.get().setRecordScreenTime(sTime);
        }
    };

    /**
     * Keeps the overlay's menu labels, icons and timer in step with the recording lifecycle.
     */
    OnRecordScreenChangeListener onRecordScreenChangeListener = new OnRecordScreenChangeListener() {
        @Override
        public void onStart(File file) {
            mWindowFloatingView.getTextRecordScreen().setText("停止");
            mWindowFloatingView.getImageRecordScreen().setImageResource(R.mipmap.menu_record_screen_stop);
            NoticeManage.get().startRecordScreenIconOrText("停止");
            mWindowFloatingView.getTextTime().setVisibility(View.VISIBLE);
            // Dims the icon and moves it to the right edge 2.5 s after recording starts.
            mWindowFloatingView.getWindowRoundImage().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // As in goneMenu: an open menu is not tucked away.
                    if (isShowWindow && mWindowFloatingView.getLayoutWindowControl().getVisibility() == View.VISIBLE) {
                        mWindowFloatingView.getLayoutWindowControl().setAlpha(0.4f);
                        mWindowFloatingView.updateXViewRight(AndroidDevices.getScreenWidth(context) + 20);
                    }
                }
            }, 2500);
            //开启Gif录制时，不会显示系统窗口
            if (!GifManage.get().isGifUnderway()) {
                // show() is called again here even if the window is already up, subject to the
                // permission check.
                show();
                mWindowFloatingView.getLinearPause().setVisibility(View.VISIBLE);
                mWindowFloatingView.getImagePuaseOrResume().setImageResource(R.mipmap.menu_pause_recordscreen);
                mWindowFloatingView.getTextPuaseOrResume().setText("暂停");
            }
        }

        // Swaps the pause item to its resume icon and label.
        @Override
        public void pause() {
            mWindowFloatingView.getImagePuaseOrResume().setImageResource(R.mipmap.menu_resume_recordscreen);
            mWindowFloatingView.getTextPuaseOrResume().setText("继续");
        }

        // Restores the pause item's pause icon and label.
        @Override
        public void resume() {
            mWindowFloatingView.getImagePuaseOrResume().setImageResource(R.mipmap.menu_pause_recordscreen);
            mWindowFloatingView.getTextPuaseOrResume().setText("暂停");
        }

        @Override
        public void onStop(File file, int time) {
            mWindowFloatingView.getTextRecordScreen().setText("录屏");
            mWindowFloatingView.getImageRecordScreen().setImageResource(R.mipmap.menu_record_screen_start);
            mWindowFloatingView.getLinearPause().setVisibility(View.GONE);
            mWindowFloatingView.getImagePuaseOrResume().setImageResource(R.mipmap.menu_pause_recordscreen);
            mWindowFloatingView.getTextPuaseOrResume().setText("暂停");
            mWindowFloatingView.getLayoutWindowControl().setAlpha(1);
            stopRecord();
            NoticeManage.get().stopRecordScreenIconOrText("开始");
            //结束GIF录制时，不会显示弹窗
            if (!GifManage.get().isGifUnderway()) {
                // One millisecond timestamp serves as the id of both the preview entry and the
                // database record, so the two share a key.
                String id = System.currentTimeMillis() + "";
                LookFileWindowManage.get().show(LookFileWindowManage.createLookFile(file.getPath(), id, FileType.record_screen));
                DBManage.getDBManage(context).insertRecordScreen(RecordScreen.getNewRecordScreen(id, file.getName(), time, file.getPath(), ""));
            }
        }

        @Override
        public void Gif() {

        }

        @Override
        public void screenshot(Bitmap bitmap) {

        }
    };

    /**
     * Without overlay permission nothing changes, and isShowWindow stays false.
     */
    public void show() {
        if (FloatWindowPermission.getInstance().checkPermission(context)) {
            isShowWindow = true;
            mWindowFloatingView.show();
        }
    }

    /**
     * The showing state is recorded before remove() clears it, so recoverShow() can restore it.
     */
    public void hide() {
        isAgainShowWindow = isShowWindow;
        if (isShowWindow) {
            remove();
        }
    }

    public void recoverShow() {
        if (isAgainShowWindow) {
            show();
        }
    }

    /**
     * Without permission neither the dismiss nor the flag reset happens, so isShowWindow keeps its
     * old value.
     */
    public void remove() {
        if (FloatWindowPermission.getInstance().checkPermission(context)) {
            if (isShowWindow) {
                mWindowFloatingView.dismiss();
            }
            isShowWindow = false;
        }

    }

    /**
     * Puts the timer text, the notification time and the icon image back to their idle values.
     */
    private void stopRecord() {
        mWindowFloatingView.getTextTime().setVisibility(View.GONE);
        mWindowFloatingView.getTextTime().setText("00:00");
        NoticeManage.get().setRecordScreenTime("00:00");
        mWindowFloatingView.getWindowRoundImage().setImageResource(R.mipmap.app_window_image);
    }
}
