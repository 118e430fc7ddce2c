/*
 * Binds the floating window's layout and hands its views to other code. XFloatView takes the
 * layout from getLayoutId, and initFloatView binds mBinding to the float root view. The getters
 * then return views from that binding, so they are only usable once construction has finished. The
 * constructor places the window 48 dp in from the right edge and a third of the way down the
 * screen.
 */
package com.talsarix.window;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsarix.mediaprojection.databinding.WindowOverlayLayoutBinding;
import com.talsarix.views.RoundImageView;
import com.xiaoju.record.R;
import com.xuexiang.xfloatview.XFloatView;

/**
 * The floating record icon (window_overlay_layout): a draggable icon with the timer that snaps
 * to the nearer side edge, and the hidden arc menu RecordScreenWindowManage opens over it.
 */
public class WindowFloatingView extends XFloatView {
    // Assigned from initFloatView, which the super constructor calls: no field initializer here.
    private WindowOverlayLayoutBinding mBinding;

    public WindowFloatingView(Context context) {
        super(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A 1080 px wide screen at density 3 gives x = 1080 - 144 = 936.
        getWmParams().x = metrics.widthPixels - (int) (48 * metrics.density);
        // A third of the screen height, such as 640 on a 1920 px tall screen.
        getWmParams().y = metrics.heightPixels / 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.window_overlay_layout;
    }

    @Override
    protected void initFloatView() {
        mBinding = WindowOverlayLayoutBinding.bind(getFloatRootView());
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected boolean canMoveOrTouch() {
        return true;
    }

    /**
     * Each getter returns a view of the bound layout, the same instance on every call.
     */
    public FrameLayout getLayoutMenu() {
        return mBinding.layoutMenu;
    }

    public LinearLayout getLayoutWindowControl() {
        return mBinding.layoutWindowControl;
    }

    public RoundImageView getWindowRoundImage() {
        return mBinding.mWindowRoundImage;
    }

    public TextView getTextTime() {
        return mBinding.textTime;
    }

    public TextView getTextRecordScreen() {
        return mBinding.textRecordScreen;
    }

    public ImageView getImageRecordScreen() {
        return mBinding.imageRecordScreen;
    }

    public LinearLayout getLinearPause() {
        return mBinding.linearPause;
    }

    public ImageView getImagePuaseOrResume() {
        return mBinding.imagePuaseOrResume;
    }

    public TextView getTextPuaseOrResume() {
        return mBinding.textPuaseOrResume;
    }
}
