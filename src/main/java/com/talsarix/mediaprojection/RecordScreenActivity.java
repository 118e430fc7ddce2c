/*
 * Settings and launch screen for screen recording: an audio switch, four resolution boxes, two
 * orientation buttons, a camera overlay switch, a start/stop button and an optional ad banner.
 * initRecordScreen loads saved preferences into the widgets. setListener wires the handlers,
 * registers for recording state changes and replays the saved orientation. Each handler writes its
 * choice both to RecordScreenManage's live config and to VideoSettingPreferenceUtils. The start
 * button checks overlay permission and then requests runtime permissions. It then either stops a
 * running recording or runs a countdown that opens the home screen and starts recording. onResume
 * schedules a delayed overlay check, and onDestroy cancels it and unregisters the listener.
 */
package com.talsarix.mediaprojection;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.cydadex.csj.AdManage;
import com.cydadex.csj.CsjBanner;
import com.talsarix.base.MTitleBaseActivity;
import com.talsarix.dialogs.CountdownDialog;
import com.talsarix.eventbus.FileUpdate;
import com.talsarix.mediaprojection.databinding.ActivityRecordScreenBinding;
import com.talsarix.notice.NoticeManage;
import com.talsarix.record.RecordConfigs;
import com.talsarix.record.RecordScreenManage;
import com.talsarix.record.interfaces.OnRecordScreenChangeListener;
import com.talsarix.utils.AndroidUtil;
import com.talsarix.utils.ToastUtils;
import com.talsarix.viewmodel.ViewModel;
import com.talsarix.window.CameraWindowManage;
import com.talsarix.window.RecordScreenWindowManage;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.eldaren.publics.prefs.VideoSettingPreferenceUtils;
import com.xuexiang.xfloatview.permission.FloatWindowPermission;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class RecordScreenActivity extends MTitleBaseActivity<ViewModel, ActivityRecordScreenBinding> {
    /**
     * Recreated on each camera or start click and set to null in onDestroy.
     */
    private RxPermissions mRxPermissions = null;
    private CountdownDialog mCountdownDialog = null;
    /**
     * Posts overlayPermissionRunnable; onDestroy removes pending callbacks before setting this to
     * null.
     */
    private Handler handler = new Handler();
    /**
     * Stays null when ads are off, which is why onDestroy checks it before destroy.
     */
    private CsjBanner mCsjBanner = null;

    public static void start(Context context) {
        Intent intent = new Intent();
        // CLEAR_TOP brings an existing instance forward instead of stacking another one; NEW_TASK
        // allows a non-activity Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, RecordScreenActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        showBanner();
    }

    private void showBanner() {
        if (!AdManage.getAdManage().isShowAd()) {
            return;
        }
        mCsjBanner = new CsjBanner(this, getBinding().linearAd);
        mCsjBanner.load();
    }

    private void initRecordScreen() {
        // Audio defaults to on when nothing has been saved.
        boolean audio = VideoSettingPreferenceUtils.getPrefBoolean(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.audio, true);
        getBinding().mSwitchAudit.setChecked(audio);
        // The box whose size equals the saved height and width is checked, none when no box matches.
        String size = VideoSettingPreferenceUtils.getPrefString(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.hight, "1280")
                + "*" + VideoSettingPreferenceUtils.getPrefString(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.width, "720");
        // Metrics are needed only for the fourth box, the device's own size. With heightPixels
        // 2340 and widthPixels 1080, a saved "2340*1080" checks box 4. A 1280x720 display checks
        // box 2, because that test comes first.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (size.equals("480*320")) {
            getBinding().mCheckBox1.setChecked(true);
        } else if (size.equals("1280*720")) {
            getBinding().mCheckBox2.setChecked(true);
        } else if (size.equals("800*480")) {
            getBinding().mCheckBox3.setChecked(true);
        } else if (size.equals(metrics.heightPixels + "*" + metrics.widthPixels)) {
            getBinding().mCheckBox4.setChecked(true);
        }
        // Shows the stop label when a recording is already running as the screen opens.
        if (RecordScreenManage.get().isRecordScreen()) {
            getBinding().btnStart.setText("停止录屏");
        }
        // The camera switch mirrors whether the camera overlay is currently showing.
        if (CameraWindowManage.get().isShowWindow()) {
            getBinding().mSwitchCamera.setChecked(true);
        }
    }

    Runnable overlayPermissionRunnable = new Runnable() {
        @Override
        public void run() {
            // A delayed run that lands after finish must not open the permission screen.
            if (isFinishing()) return;
            // Permission is requested only while it is missing, so returning with it granted does
            // nothing.
            if (!FloatWindowPermission.getInstance().checkPermission(getActivity())) {
                FloatWindowPermission.getInstance().applyPermission(getActivity());
            }
        }
    };

    private void checkOverlayPermissionLater() {
        // A delay of 1300 ms. Each onResume posts another run, and onDestroy removes any that are
        // still pending.
        handler.postDelayed(overlayPermissionRunnable, 1300);
    }

    @Override
    public void initViews() {
        setToolBarTitle("录屏");
        addRigthText("关闭悬浮窗");
        if (AndroidUtil.IsP()) {
            getBinding().textHine.setVisibility(View.VISIBLE);
        }
        initRecordScreen();
    }

    @Override
    public void setListener() {
        getRightView(0).setOnClickListener(mExitBtnClickListener);
        getBinding().btnStart.setOnClickListener(mClickListener);
        getBinding().mSwitchAudit.setOnCheckedChangeListener(mCheckedChangeListener);
        getBinding().textHengScreen.setOnClickListener(mScreenDirectionClickListener);
        getBinding().textShuScreen.setOnClickListener(mScreenDirectionClickListener);
        getBinding().mSwitchCamera.setOnClickListener(mCameraClickListener);
        getBinding().mCheckBox1.setOnCheckedChangeListener(mCheckBoxChangeListener);
        getBinding().mCheckBox2.setOnCheckedChangeListener(mCheckBoxChangeListener);
        getBinding().mCheckBox3.setOnCheckedChangeListener(mCheckBoxChangeListener);
        getBinding().mCheckBox4.setOnCheckedChangeListener(mCheckBoxChangeListener);
        RecordScreenManage.get().getRecordScreenHandler().addRecordScreenChangeListener(onRecordScreenChangeListener);
        // The saved orientation is applied once the click listener is attached, so it is shown.
        int oritentation = VideoSettingPreferenceUtils.getPrefInt(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.oritentation, 0);
        // 0 (the default when nothing is saved) and 1 both click textShuScreen, and 2 clicks
        // textHengScreen. Any other value leaves both icons as they are. Clicking runs the same
        // handler a user tap would, so the value is also written back.
        if (oritentation == 0) {
            getBinding().textShuScreen.performClick();
        } else if (oritentation == 1) {
            getBinding().textShuScreen.performClick();
        } else if (oritentation == 2) {
            getBinding().textHengScreen.performClick();
        }
    }

    View.OnClickListener mExitBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closing removes the floating record window and cancels the notification before the
            // activity finishes.
            RecordScreenWindowManage.get().remove();
            NoticeManage.get().cancel();
            finish();
        }
    };

    View.OnClickListener mScreenDirectionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each branch swaps the two icons and saves 1 or 2, the values setListener reads back
            // on the next launch.
            switch (v.getId()) {
                case R.id.textShuScreen:
                    getBinding().textShuScreen.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_heng_ping_press, 0, 0);
                    getBinding().textHengScreen.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_shu_ping, 0, 0);
                    VideoSettingPreferenceUtils.setPrefInt(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.oritentation, 1);
                    break;
                case R.id.textHengScreen:
                    getBinding().textShuScreen.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_heng_ping, 0, 0);
                    getBinding().textHengScreen.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_shu_ping_press, 0, 0);
                    VideoSettingPreferenceUtils.setPrefInt(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.oritentation, 2);
                    break;
            }
        }
    };

    private View.OnClickListener mCameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When permission is granted, the overlay is toggled by its own current state, not by
            // the switch's checked state.
            mRxPermissions = new RxPermissions(getActivity());
            mRxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        if (CameraWindowManage.get().isShowWindow()) {
                            CameraWindowManage.get().remove();
                        } else {
                            CameraWindowManage.get().show();
                        }
                    } else {
                        // On denial, toggle undoes the flip the click made to the switch, so the
                        // switch still matches the overlay.
                        getBinding().mSwitchCamera.toggle();
                        ToastUtils.show("开启摄像权限失败");
                    }
                }
            });
        }
    };

    CompoundButton.OnCheckedChangeListener mCheckBoxChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking does nothing. The setChecked(false) calls on the other boxes come back
            // here with false and return at once, so there is no recursion.
            if (!isChecked) {
                return;
            }
            // The height field holds the first number of each pair: box 1 gives 480x320, box 2
            // 1280x720, box 3 800x480.
            RecordConfigs.VideoSize videoSize = RecordConfigs.newVideoSize();
            switch (buttonView.getId()) {
                case R.id.mCheckBox1:
                    getBinding().mCheckBox2.setChecked(false);
                    getBinding().mCheckBox3.setChecked(false);
                    getBinding().mCheckBox4.setChecked(false);
                    videoSize.setHeight(480);
                    videoSize.setWidth(320);
                    break;
                case R.id.mCheckBox2:
                    getBinding().mCheckBox1.setChecked(false);
                    getBinding().mCheckBox3.setChecked(false);
                    getBinding().mCheckBox4.setChecked(false);
                    videoSize.setHeight(1280);
                    videoSize.setWidth(720);
                    break;
                case R.id.mCheckBox3:
                    getBinding().mCheckBox1.setChecked(false);
                    getBinding().mCheckBox2.setChecked(false);
                    getBinding().mCheckBox4.setChecked(false);
                    videoSize.setHeight(800);
                    videoSize.setWidth(480);
                    break;
                case R.id.mCheckBox4:
                    getBinding().mCheckBox1.setChecked(false);
                    getBinding().mCheckBox2.setChecked(false);
                    getBinding().mCheckBox3.setChecked(false);
                    // Full screen resolution of the device
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // Box 4 takes the display's current pixels, so the saved size depends on the
                    // device.
                    videoSize.setHeight(metrics.heightPixels);
                    videoSize.setWidth(metrics.widthPixels);
                    break;
            }
            // The chosen size is written to the recording config and saved as the recorded size,
            // then an UPDATE_SETTING FileUpdate event is posted.
            RecordScreenManage.get().getRecordConfigs().setVideoSize(videoSize);
            // Saved as strings, which initRecordScreen joins as "height*width" to pick the box on
            // the next launch.
            VideoSettingPreferenceUtils.setPrefString(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.hight, videoSize.getHeight() + "");
            VideoSettingPreferenceUtils.setPrefString(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.width, videoSize.getWidth() + "");
            EventBus.getDefault().post(new FileUpdate(FileUpdate.UPDATE_SETTING));
        }
    };

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnStart:
                    // Without overlay permission, the button shows a toast and stops before any
                    // runtime permission prompt.
                    if (!FloatWindowPermission.getInstance().checkPermission(getActivity())) {
                        Toast.makeText(getApplication(), "请开启悬浮窗权限", Toast.LENGTH_LONG).show();
                        return;
                    }
                    mRxPermissions = new RxPermissions(getActivity());
                    // With several permissions, the Consumer gets a single true only when all
                    // three are granted.
                    mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        // The same button toggles: it stops a running recording
                                        // and otherwise starts the countdown.
                                        if (RecordScreenManage.get().isRecordScreen()) {
                                            RecordScreenManage.get().getRecordScreenOperation().stopRecordScreen();
                                        } else {
                                            showCountdown();
                                        }
                                    } else {
                                        // On denial, a dialog with a do-nothing button is shown
                                        // and recording is not started.
                                        new AlertDialog.Builder(getActivity()).setMessage("请开启必要的录屏权限").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }).show();
                                    }
                                }
                            });
                    break;
            }
        }
    };

    CountdownDialog.OnAnimCompleteListener onAnimCompleteListener = new CountdownDialog.OnAnimCompleteListener() {
        @Override
        public void onComplete() {
            // When the countdown ends, the home screen is brought to the front, recording starts
            // and this activity finishes.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            RecordScreenManage.get().getRecordScreenOperation().startRecordScreen();
            finish();
        }
    };

    private void showCountdown() {
        // Each start builds a new dialog, and its listener is set before show so completion is
        // delivered.
        mCountdownDialog = new CountdownDialog(getActivity());
        mCountdownDialog.setOnAnimCompleteListener(onAnimCompleteListener);
        mCountdownDialog.show();
    }

    CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The audio flag goes to the live config and to preferences, so both the current
            // session and later launches use it.
            RecordScreenManage.get().getRecordConfigs().setOpenAudio(isChecked);
            VideoSettingPreferenceUtils.setPrefBoolean(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.audio, isChecked);
        }
    };

    OnRecordScreenChangeListener onRecordScreenChangeListener = new OnRecordScreenChangeListener() {
        @Override
        public void screenshot(Bitmap bitmap) {
        }

        @Override
        public void onStart(File file) {
            getBinding().btnStart.setText("停止录屏");
        }

        @Override
        public void onStop(File file, int time) {
            getBinding().btnStart.setText("开始录屏");
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void Gif() {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_screen;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume schedules the delayed check, so coming back without overlay permission asks
        // again.
        checkOverlayPermissionLater();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCsjBanner != null) {
            mCsjBanner.destroy();
        }
        mCsjBanner = null;
        // Removing the runnable must come before the handler is set to null, or a pending run
        // could still fire after destroy.
        handler.removeCallbacks(overlayPermissionRunnable);
        // Unregistering stops the shared handler from calling into this destroyed activity's
        // binding.
        RecordScreenManage.get().getRecordScreenHandler().removeRecordScreenChangeListener(onRecordScreenChangeListener);
        mRxPermissions = null;
        handler = null;
    }
}
