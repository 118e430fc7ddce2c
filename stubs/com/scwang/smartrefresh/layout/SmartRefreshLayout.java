// Stand-in for SmartRefreshLayout 1.x: a FrameLayout whose content can be pulled down, when it
// cannot scroll up, past a threshold to start a refresh (spinner shown until finishRefresh()).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final ProgressBar mHeader;
    private final int mTouchSlop;
    private final int mHeaderHeight;
    private boolean mEnableRefresh = true;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;
    private OnRefreshListener mOnRefreshListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (56 * getResources().getDisplayMetrics().density);
        // A plain ProgressBar stands in for the refresh header, and this stub offers no way to set
        // another header view, unlike SmartRefreshLayout.
        mHeader = new ProgressBar(context);
        mHeader.setVisibility(GONE);
        int size = mHeaderHeight * 2 / 3;
        addView(mHeader, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    /** Load-more is not offered by this stand-in, so disabling it has nothing to turn off. */
    @Override
    public void setEnableLoadmore(boolean enable) {
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    @Override
    public void finishRefresh() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        View content = getContent();
        if (content != null) content.animate().translationY(0).setDuration(200).start();
    }

    private View getContent() {
        View last = getChildAt(getChildCount() - 1);
        return last == mHeader ? null : last;
    }

    /** Whether the content, or a visible list inside it, is scrolled away from its top. */
    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                if (canScrollUp(group.getChildAt(i))) return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (!mEnableRefresh || mRefreshing || content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop && !canScrollUp(content)) mDragging = true;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (!mEnableRefresh || mRefreshing || content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float offset = Math.max(0, (ev.getY() - mDownY) / 2);
                content.setTranslationY(Math.min(offset, mHeaderHeight * 2));
                mHeader.setVisibility(offset > 0 ? VISIBLE : GONE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (content.getTranslationY() >= mHeaderHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mRefreshing = true;
                    content.animate().translationY(mHeaderHeight).setDuration(150).start();
                    if (mOnRefreshListener != null) mOnRefreshListener.onRefresh(this);
                } else {
                    finishRefresh();
                }
                return true;
        }
        return false;
    }
}
