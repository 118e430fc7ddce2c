/*
 * Builds a full-screen prompt window from the hint_window layout, with a message text, two buttons
 * and a body frame. Getters expose these views so a manager can fill in the text and attach click
 * handlers. The window is set to match the parent in both directions at construction. Each show()
 * waits for the next layout pass and then plays a circular reveal that grows from the bottom-right
 * corner of the screen.
 */
package com.talsarix.window;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talsarix.utils.AndroidDevices;
import com.xiaoju.record.R;
import com.xuexiang.xfloatview.XFloatView;

/**
 * 询问悬浮窗视图
 */

public class HintWindowFloatingView extends XFloatView {
    public Button getBtnButton1() {
        return btnButton1;
    }

    public Button getBtnButton2() {
        return btnButton2;
    }

    public TextView getTextHint() {
        return textHint;
    }

    public FrameLayout getLinearBody() {
        return linearBody;
    }

    private TextView textHint;
    private Button btnButton1;
    private Button btnButton2;
    private FrameLayout linearBody;



    @Override
    protected boolean isAdsorbView() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hint_window;
    }

    public HintWindowFloatingView(Context context) {
        super(context);
        setWindowManagerParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initFloatView() {
        // The getters return whatever these lookups stored, so they return null until this method
        // has run.
        textHint = (TextView) findViewById(R.id.textHint);
        btnButton1 = (Button) findViewById(R.id.btnButton1);
        btnButton2 = (Button) findViewById(R.id.btnButton2);
        linearBody = (FrameLayout) findViewById(R.id.linearBody);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected boolean canMoveOrTouch() {
        return false;
    }

    @Override
    public void show() {
        super.show();
        // A circular reveal needs an attached, measured view, so it is started from a layout
        // listener rather than straight after super.show().
        getFloatRootView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself first, so later relayouts, such as new text or a
                // width change, do not replay the animation.
                view.removeOnLayoutChangeListener(this);
                enterMenuDetailAnim(getFloatRootView(), new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }


                });
            }
        });
    }

    private void enterMenuDetailAnim(View views, AnimatorListenerAdapter listener){
        // The centre is the bottom-right screen corner and the radius grows from 0 to the screen
        // height over 400 ms; on a 1080x1920 screen that is centre (1080, 1920) and a final radius
        // of 1920.
        Animator anim = ViewAnimationUtils.createCircularReveal(views, AndroidDevices.getScreenWidth(getContext()),AndroidDevices.getScreenHeight(getContext()),0,AndroidDevices.getScreenHeight(getContext()));
        anim.setDuration(400);
        anim.addListener(listener);
        anim.start();
    }

}
