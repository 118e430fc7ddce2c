/*
 * Runs the launch screen and decides where the app goes next. When the recording window is not
 * showing and overlay permission is granted, it goes straight to the home flow if
 * AndroidUtil.IsP() is true and no recording has been applied for; otherwise it shows the
 * recording window and closes itself. When those conditions fail, it takes the home flow if the
 * storage and audio permissions are already granted, and otherwise shows the privacy dialog first.
 * The home flow requests the permissions, then after a delay opens HomeActivity either directly or
 * through a splash ad. Every delayed step is posted on the shared handler, which onDestroy clears.
 */
package com.talsarix.mediaprojection;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.cydadex.csj.AdManage;
import com.cydadex.csj.CsjSplashManage;
import com.cydadex.csj.OnSplashListener;
import com.talsarix.record.RecordScreenManage;
import com.talsarix.utils.AndroidUtil;
import com.talsarix.window.RecordScreenWindowManage;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.eldaren.privacyagreement.PrivacyDialog;
import com.xuexiang.xfloatview.permission.FloatWindowPermission;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页
 */
public class LaunchActivity extends Activity {
    /**
     * Container for the splash ad. It is looked up in toHomeActivity, so a layout containing it
     * must already be set; each caller sets activity_ad_launch first.
     */
    private LinearLayout linearAdSplash;
    /**
     * Created on the main thread with the activity, so posted steps run on the UI thread and can
     * all be dropped together in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * hasAllPermissions checks the same array that toHomeActivity requests, so both agree on what
     * counts as fully granted.
     */
    String[] permissions = new String[]{

            Manifest.permission.READ_EXTERNAL_STORAGE,

            Manifest.permission.WRITE_EXTERNAL_STORAGE,

            Manifest.permission.RECORD_AUDIO
    };
    private RxPermissions mRxPermissions = null;
    /**
     * Filled only by hasAllPermissions with the permissions that are still denied.
     */
    List<String> mPermissionList = new ArrayList<>();
    private CsjSplashManage mCsjSplashManage = null;

    /**
     * Declining the privacy terms closes the app at launch; agreeing continues into the permission
     * request and home flow.
     */
    PrivacyDialog.OnPrivacyBtnClickListener mOnPrivacyBtnClickListener = new PrivacyDialog.OnPrivacyBtnClickListener() {
        @Override
        public void onNotAgree() {
            finish();
        }

        @Override
        public void onAgree() {
            toHomeActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!RecordScreenWindowManage.get().isShowWindow && FloatWindowPermission.getInstance().checkPermission(getApplication())) {
            if (AndroidUtil.IsP() && !RecordScreenManage.get().isApplyRecordScreen()) {
                setContentView(R.layout.activity_ad_launch);
                setTheme(R.style.AppTheme);
                toHomeActivity();
            } else {
                // Window features must be requested before setContentView, otherwise Android
                // throws an AndroidRuntimeException.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setContentView(R.layout.activity_launch);

                RecordScreenWindowManage.get().show();
                // The launch screen closes itself 1500 ms after showing the recording window,
                // unless onDestroy removes the pending close first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1500);
            }
        } else {
            if (hasAllPermissions()) {
                setTheme(R.style.AppTheme);
                setContentView(R.layout.activity_ad_launch);
                toHomeActivity();
            } else {
                setTheme(R.style.AppTheme);
                setContentView(R.layout.activity_ad_launch);

                // 权限未全部授予，弹出隐私授权协议提示弹窗
                PrivacyDialog dialog = new PrivacyDialog(LaunchActivity.this);
                dialog.show();
                dialog.setOnPrivacyBtnClickListener(mOnPrivacyBtnClickListener);
            }
        }
    }

    /**
     * Both outcomes of the splash ad, skipped or shown, lead to the same HomeActivity.
     */
    OnSplashListener mOnSplashListener = new OnSplashListener() {
        @Override
        public void toNextActivity() {
            toNextHomeActivity();
        }

        @Override
        public void toNextAdActivity() {
            toNextHomeActivity();
        }
    };

    private void toNextHomeActivity() {
        Intent intent = new Intent();
        intent.setClass(LaunchActivity.this, HomeActivity.class);
        startActivity(intent);
        // Finishing here keeps Back on the home screen from returning to the launch screen.
        finish();
    }

    private void toHomeActivity() {
        linearAdSplash = findViewById(R.id.linearAdSplash);
        mRxPermissions = new RxPermissions(this);
        // RxPermissions emits a single true only when every requested permission is granted, so
        // one denied permission takes the dialog branch.
        mRxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // Waits 1100 ms before continuing to the home screen or the ad. The step is
                    // removed if the activity is destroyed during the wait.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!AdManage.getAdManage().isShowAd()) {
                                toNextHomeActivity();
                            } else {
                                mCsjSplashManage = new CsjSplashManage();
                                mCsjSplashManage.initAd(linearAdSplash, LaunchActivity.this);
                                mCsjSplashManage.setOnSplashListener(mOnSplashListener);
                            }
                        }
                    }, 1100);
                } else {
                    // The only button finishes the activity, so refusing a permission ends the
                    // launch.
                    new AlertDialog.Builder(LaunchActivity.this)
                            .setMessage("请开启必要的录屏权限")
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            }).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending step (home, the splash ad, or closing) must not run on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        mRxPermissions = null;
    }

    /**
     * Returns true only when none of the three permissions is denied. For example, if RECORD_AUDIO
     * alone is denied, the list gets one entry and the method returns false.
     */
    private boolean hasAllPermissions() {
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {//权限没有授予
                mPermissionList.add(permissions[i]);
            }
        }
        //没有未授予的权限，即所有权限都授予了
        if (mPermissionList.size() > 0) {
            return false;
        } else {
            return true;
        }

    }
}
