/*
 * Makes a VideoView fill whatever size its parent's measure specs allow, bypassing VideoView's own
 * sizing.
 */
package com.eldaren.publics.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullWindowVideoView extends VideoView {
    public FullWindowVideoView(Context context) {
        super(context);
    }

    public FullWindowVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullWindowVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getDefaultSize with a suggested size of 0 returns the spec size for EXACTLY and AT_MOST and
     * 0 for UNSPECIFIED; e.g. an AT_MOST width of 1080 measures 1080.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //将原有的测量宽高的MeasureSpec(测量规格包含测量模式和测量大小)传递进去，
        //但是启用自定义的测量大小。
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    }
}
