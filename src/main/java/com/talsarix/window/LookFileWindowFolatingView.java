/*
 * Builds a full-screen preview window from the look_record_window layout, with a preview image, a
 * play icon, a close text and frames for delete, share and edit. Getters expose these views so a
 * manager can wire clicks and toggle visibility. Window size is fixed in the constructor and the
 * window flags in getFlags(). Each show() plays a one-time circular reveal once the root view has
 * been laid out.
 */
package com.talsarix.window;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsarix.utils.AndroidDevices;
import com.xiaoju.record.R;
import com.xuexiang.xfloatview.XFloatView;

/**
 * 查看文件悬浮窗视图
 */

public class LookFileWindowFolatingView extends XFloatView {


    private FrameLayout layoutDel;
    private FrameLayout layoutShared;
    private ImageView imagePic;
    private ImageView imagePlay;
    private TextView textColse;
    private FrameLayout linearBody;
    private FrameLayout layoutEdit;

    public FrameLayout getLayoutDel() {
        return layoutDel;
    }

    public FrameLayout getLayoutShared() {
        return layoutShared;
    }

    public ImageView getImagePic() {
        return imagePic;
    }

    public ImageView getImagePlay() {
        return imagePlay;
    }

    public TextView getTextColse() {
        return textColse;
    }

    public FrameLayout getLinearBody() {
        return linearBody;
    }

    public FrameLayout getLayoutEdit() {
        return layoutEdit;
    }

    public LookFileWindowFolatingView(Context context) {
        super(context);
        setWindowManagerParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Touches outside the window are reported to it. The window is laid out over the whole screen,
     * including the decor insets. It never takes input focus, so key events stay with the window
     * underneath.
     */
    @Override
    public int getFlags() {
        return WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }


    @Override
    protected boolean isAdsorbView() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.look_record_window;
    }

    @Override
    public void show() {
        super.show();
        // The reveal is deferred to the first layout change so that it starts on an attached,
        // measured view. The listener removes itself so later relayouts do not replay it.
        getFloatRootView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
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

    private void enterMenuDetailAnim(View view, AnimatorListenerAdapter listener) {
        // The reveal grows from radius 0 at the bottom-right screen corner to the screen height in
        // 400 ms; on a 720x1280 screen that is centre (720, 1280) and a final radius of 1280.
        Animator anim = ViewAnimationUtils.createCircularReveal(view, AndroidDevices.getScreenWidth(getContext()), AndroidDevices.getScreenHeight(getContext()), 0, AndroidDevices.getScreenHeight(getContext()));
        anim.setDuration(400);
        anim.addListener(listener);
        anim.start();
    }

    @Override
    protected void initFloatView() {
        // The manager calls setOnClickListener on six of these views right after construction, so
        // each id must exist in look_record_window.
        layoutShared = (FrameLayout) findViewById(R.id.layoutShared);
        layoutEdit = (FrameLayout) findViewById(R.id.layoutEdit);
        layoutDel = (FrameLayout) findViewById(R.id.layoutDel);
        imagePlay = (ImageView) findViewById(R.id.imagePlay);
        textColse = (TextView) findViewById(R.id.textColse);
        imagePic = (ImageView) findViewById(R.id.imagePic);
        linearBody = (FrameLayout) findViewById(R.id.linearBody);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected boolean canMoveOrTouch() {
        return false;
    }

}
