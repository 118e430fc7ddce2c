/*
 * A full-screen, non-draggable overlay that does not snap to edges, hosting a MarkSizeView where
 * the user marks a screen region. The confirm, cancel and touch events of that view are forwarded
 * to one listener set by setmOnClickListener, and the first touch also hides the hint text.
 */
package com.talsarix.window;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talsarix.views.MarkSizeView;
import com.xiaoju.record.R;
import com.xuexiang.xfloatview.XFloatView;

public class TailorScreenshotFolatingView extends XFloatView {
    private FrameLayout layoutBody;
    private MarkSizeView markSizeView = null;
    private MarkSizeView.onClickListener mOnClickListener = null;
    private TextView textHine;

    public TailorScreenshotFolatingView(Context context) {
        super(context);
        // Both dimensions fill the screen, so the marking view can cover the whole display.
        setWindowManagerParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public MarkSizeView getMarkSizeView() {
        return markSizeView;
    }

    /**
     * Resolves the child views from the tailor layout. initListener dereferences markSizeView and
     * textHine, so it needs these set first.
     */
    @Override
    protected void initFloatView() {
        layoutBody = (FrameLayout) findViewById(R.id.layoutBody);
        markSizeView = (MarkSizeView) findViewById(R.id.mMarkSizeView);
        textHine = (TextView) findViewById(R.id.textHine);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tailor_screenshot_window;
    }

    /**
     * Not focusable, so key input stays with the window behind. The window is laid out in screen
     * coordinates and is told about touches outside it.
     */
    @Override
    public int getFlags() {
        return WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    /**
     * Each event is passed on only when a listener has been set. With none, confirms, cancels and
     * touches are dropped.
     */
    @Override
    protected void initListener() {
        markSizeView.setmOnClickListener(new MarkSizeView.onClickListener() {
            @Override
            public void onConfirm(Rect rect) {
                if (mOnClickListener != null)
                    mOnClickListener.onConfirm(rect);
            }

            @Override
            public void onConfirm(MarkSizeView.GraphicPath path) {
                System.out.print("");
                if (mOnClickListener != null)
                    mOnClickListener.onConfirm(path);
            }

            @Override
            public void onCancel() {
                if (mOnClickListener != null)
                    mOnClickListener.onCancel();
            }

            @Override
            public void onTouch() {
                if (mOnClickListener != null)
                    mOnClickListener.onTouch();
                // The hint disappears on the first touch, and later touches find it already gone.
                if (textHine.getVisibility()==View.VISIBLE)
                    textHine.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected boolean canMoveOrTouch() {
        return false;
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    public void setmOnClickListener(MarkSizeView.onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }
    @Override
    protected boolean isAdsorbView() {
        return false;
    }
}
