/*
 * Turns a RecyclerView into a pager showing one item per page and reports page events to an
 * optional OnViewPagerListener. A PagerSnapHelper settles each scroll on one item. When scrolling
 * goes idle, the snapped item's position is reported as selected, along with whether it is the
 * last item. scrollVerticallyBy keeps the latest scroll offset in mDrift, and child detach events
 * read it to tell the listener which direction a page left in.
 */
package com.eldaren.publics.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/*
* 竖直方向按页滑动的布局管理器，效果类似 ViewPager
 */
public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private PagerSnapHelper mPagerSnapHelper;

    /**
     * Positive dy scrolls toward later positions; it starts at 0, which counts as forward.
     */
    private int mDrift;//位移，用来判断移动方向

    public MyLayoutManager(Context context) {
        super(context);
        mPagerSnapHelper = new PagerSnapHelper();
    }

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        //PagerSnapHelper 在 onAttachedToWindow 时绑定到 RecyclerView
        mPagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // Removed first, so a view attached again keeps one listener.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);//监听子View的附加和移除事件
        // The snap helper also installs its fling listener, so a fling stops on one page.
        mPagerSnapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        //当子View被附加到RecyclerView上时被调用,从而初始化
        if (getPosition(view) == 0) {
            // Runs each time the view at position 0 attaches, on first layout and again whenever
            // it is attached anew after scrolling back. It always reports isBottom false, even for
            // a one-item list.
            if (mOnViewPagerListener != null)
                mOnViewPagerListener.onPageSelected(getPosition(view), false);
        }
    }

    private OnViewPagerListener mOnViewPagerListener;

    /*
    * 设置监听函数
     */
    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    /**
     * 滑动状态改变时触发，滑动停止时通知当前选中的页面
     *
     * @param state 当前的状态值（包含的拖拽，无状态等等）
     */
    @Override
    public void onScrollStateChanged(int state) {
        // The page is reported only after snapping has settled.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = mPagerSnapHelper.findSnapView(this);

            // An empty list has no page to settle on, so none is reported.
            if (snapView != null) {
                int position = getPosition(snapView);//当前View的position
                // E.g. with 5 items and the snap on position 4, the listener gets (4, true).
                if (mOnViewPagerListener != null)
                    mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
        super.onScrollStateChanged(state);
    }

    /**
     * 子View从RecyclerView上移除时回调，根据位移方向通知页面释放
     *
     * @param view 被移除的子View
     */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // A dy of 0, as before any scroll, reports isNext true.
        if (mDrift >= 0) {
            //向下滑动
            if (mOnViewPagerListener != null)
                mOnViewPagerListener.onPageRelease(true, getPosition(view));
        } else {
            //向上滑动
            if (mOnViewPagerListener != null)
                mOnViewPagerListener.onPageRelease(false, getPosition(view));

        }
    }

    /**
     * 竖直滑动的回调，dy为drift即位移,正为往下滑，负为往上滑
     *
     * @param dy       位移
     * @param recycler
     * @param state
     * @return
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before delegating, because super recycles views that scroll out and their detach
        // callbacks read mDrift during this same call.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }


    @Override
    public boolean canScrollVertically() {
        return true;
    }

    public interface OnViewPagerListener {
        //初始化完毕事件
        void onInitComplete();

        //页面释放事件
        void onPageRelease(boolean isNext, int position);

        //触发选择事件
        void onPageSelected(int position, boolean isBottom);
    }
}
