/*
 * Lazily creates one shared two-button prompt window and sends its clicks to the callback given by
 * the latest show call. init(Context) must run before the first get(), because the constructor
 * builds the floating view from the static context. Each show stores the callback, checks the
 * overlay permission, shows the window, sets the message and stretches the body to the screen
 * width. A click on either button runs the matching callback and then dismisses the window.
 */
package com.talsarix.window;

import android.content.Context;
import android.view.View;

import com.talsarix.utils.AndroidDevices;
import com.talsarix.utils.ViewUtils;
import com.xiaoju.record.R;
import com.xuexiang.xfloatview.permission.FloatWindowPermission;

/**
 * 询问悬浮窗管理器
 */

public class HintWindowManage {
    private static HintWindowManage mHintWindowManage;
    private static Context context;


    private HintWindowFloatingView mHintWindowFloatingView = null;
    private OnBtnClickListener mOnBtnClickListener = null;


    /**
     * Set true only after a permitted show and false only in a permitted remove(); without the
     * overlay permission neither call changes it.
     */
    public Boolean isShowWindow = false;


    private HintWindowManage() {
        // The view and its click wiring are created once here and reused by every later show, so
        // labels from an earlier call stay until they are overwritten.
        mHintWindowFloatingView = new HintWindowFloatingView(context);
        mHintWindowFloatingView.getBtnButton1().setOnClickListener(onClickListener);
        mHintWindowFloatingView.getBtnButton2().setOnClickListener(onClickListener);
    }

    public static void init(Context _context) {
        context = _context;
    }

    public static HintWindowManage get() {
        if (mHintWindowManage == null) {
            mHintWindowManage = new HintWindowManage();
        }
        return mHintWindowManage;
    }

    public void show(String text, OnBtnClickListener onBtnClickListener) {
        // The callback replaces the previous one even when the permission check fails and nothing
        // is shown.
        mOnBtnClickListener = onBtnClickListener;
        if (FloatWindowPermission.getInstance().checkPermission(context)) {
            mHintWindowFloatingView.show();
            mHintWindowFloatingView.getTextHint().setText(text);
            ViewUtils.setWidth(mHintWindowFloatingView.getLinearBody(), AndroidDevices.getScreenWidth(context));
            isShowWindow = true;
        }
    }

    public void show(String text, String button1, String button2, OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
        // The labels are applied before the permission check, so the reused view keeps them even
        // if it is not shown this time.
        mHintWindowFloatingView.getBtnButton1().setText(button1);
        mHintWindowFloatingView.getBtnButton2().setText(button2);

        if (FloatWindowPermission.getInstance().checkPermission(context)) {
            mHintWindowFloatingView.show();
            mHintWindowFloatingView.getTextHint().setText(text);

            ViewUtils.setWidth(mHintWindowFloatingView.getLinearBody(), AndroidDevices.getScreenWidth(context));

            isShowWindow = true;
        }
    }

    public void remove() {
        if (FloatWindowPermission.getInstance().checkPermission(context)) {
            isShowWindow = false;
            mHintWindowFloatingView.dismiss();
        }
    }


    public interface OnBtnClickListener {
        void button1();

        void button2();
    }


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // The buttons are told apart by resource id. A null callback is skipped, but the
            // window is still removed.
            switch (view.getId()) {
                case R.id.btnButton1:
                    if (mOnBtnClickListener != null) {
                        mOnBtnClickListener.button1();
                    }
                    remove();
                    break;
                case R.id.btnButton2:
                    if (mOnBtnClickListener != null) {
                        mOnBtnClickListener.button2();
                    }
                    remove();
                    break;
                default:
                    break;
            }
        }
    };


}
