// Stand-in for XFloatView: base of a view shown in its own overlay window
// (TYPE_APPLICATION_OVERLAY). Subclasses give the layout, find their views and listeners; when
// canMoveOrTouch() the window can be dragged, tapped, and snapped to the nearer side edge.
package com.xuexiang.xfloatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Inflates getLayoutId() and calls initFloatView and initListener from the constructor, before any
 * subclass field initializers run. show and dismiss add and remove the root view; position and
 * size set through mWmParams reach the window only while it is showing, and otherwise wait there
 * for show. When canMoveOrTouch(), a drag beyond the touch slop moves the window by the finger's
 * offset, a release without one is a click, and after a drag the window snaps to the edge nearer
 * its centre if isAdsorbView() and setAdsorbView allow. Example: screen 1080, view 200 wide, x
 * 500: centre 600 is not below 540, so x becomes 880.
 */
public abstract class XFloatView {
    private final Context mContext;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mWmParams;
    private final View mFloatRootView;
    private boolean mIsShowing;
    private boolean mAdsorb = true;
    private View.OnClickListener mOnFloatViewClickListener;
    private OnFloatViewMoveListener mOnFloatViewMoveListener;

    public XFloatView(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWmParams = new WindowManager.LayoutParams();
        mWmParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mWmParams.format = PixelFormat.RGBA_8888;
        mWmParams.flags = getFlags();
        mWmParams.gravity = Gravity.START | Gravity.TOP;
        mWmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mFloatRootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        initFloatView();
        initListener();
        if (canMoveOrTouch()) mFloatRootView.setOnTouchListener(new MoveTouchListener());
    }

    protected abstract int getLayoutId();

    protected abstract void initFloatView();

    protected abstract void initListener();

    protected abstract boolean canMoveOrTouch();

    /** Whether the window snaps to the nearer side edge after a drag. */
    protected boolean isAdsorbView() {
        return true;
    }

    public int getFlags() {
        return WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    public Context getContext() {
        return mContext;
    }

    public View getFloatRootView() {
        return mFloatRootView;
    }

    public View findViewById(int id) {
        return mFloatRootView.findViewById(id);
    }

    public WindowManager.LayoutParams getWmParams() {
        return mWmParams;
    }

    /** Sets the window's width and height (pixels or MATCH_PARENT / WRAP_CONTENT). */
    public void setWindowManagerParams(int width, int height) {
        mWmParams.width = width;
        mWmParams.height = height;
        updateLayoutParams(mWmParams);
    }

    public void updateLayoutParams(WindowManager.LayoutParams params) {
        if (mIsShowing) mWindowManager.updateViewLayout(mFloatRootView, params);
    }

    public void updateViewPosition(int x, int y) {
        mWmParams.x = x;
        mWmParams.y = y;
        updateLayoutParams(mWmParams);
    }

    /** Moves the window's left edge to x; the window manager keeps it on screen. */
    public void updateXViewRight(int x) {
        updateViewPosition(x, mWmParams.y);
    }

    /** Turns edge snapping on or off at run time (only applies when isAdsorbView()). */
    public void setAdsorbView(boolean adsorb) {
        mAdsorb = adsorb;
    }

    public void setOnFloatViewClickListener(View.OnClickListener listener) {
        mOnFloatViewClickListener = listener;
    }

    public void setOnFloatViewMoveListener(OnFloatViewMoveListener listener) {
        mOnFloatViewMoveListener = listener;
    }

    public void show() {
        if (mIsShowing) return;
        mWindowManager.addView(mFloatRootView, mWmParams);
        mIsShowing = true;
    }

    public void dismiss() {
        if (!mIsShowing) return;
        mWindowManager.removeView(mFloatRootView);
        mIsShowing = false;
    }

    public interface OnFloatViewMoveListener {
        void onMove(Location location);

        void onUp(Location location);
    }

    /** Touch points of the current gesture, in screen coordinates. */
    public static class Location {
        private float mXDownInScreen, mYDownInScreen;

        public float getXDownInScreen() {
            return mXDownInScreen;
        }

        public float getYDownInScreen() {
            return mYDownInScreen;
        }
    }

    private class MoveTouchListener implements View.OnTouchListener {
        private final Location mLocation = new Location();
        private final int mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        private int mStartX, mStartY;
        private boolean mMoved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLocation.mXDownInScreen = event.getRawX();
                    mLocation.mYDownInScreen = event.getRawY();
                    mStartX = mWmParams.x;
                    mStartY = mWmParams.y;
                    mMoved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - mLocation.mXDownInScreen;
                    float dy = event.getRawY() - mLocation.mYDownInScreen;
                    if (!mMoved && Math.hypot(dx, dy) < mTouchSlop) break;
                    mMoved = true;
                    updateViewPosition(mStartX + (int) dx, mStartY + (int) dy);
                    if (mOnFloatViewMoveListener != null) mOnFloatViewMoveListener.onMove(mLocation);
                    break;
                case MotionEvent.ACTION_UP:
                    if (!mMoved) {
                        if (mOnFloatViewClickListener != null) mOnFloatViewClickListener.onClick(v);
                    } else if (isAdsorbView() && mAdsorb) {
                        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
                        boolean left = mWmParams.x + v.getWidth() / 2 < screenWidth / 2;
                        updateViewPosition(left ? 0 : screenWidth - v.getWidth(), mWmParams.y);
                    }
                    if (mOnFloatViewMoveListener != null) mOnFloatViewMoveListener.onUp(mLocation);
                    break;
            }
            return true;
        }
    }
}
