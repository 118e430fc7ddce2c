/*
 * Extends the GSY standard player by adding two 40 dp icon buttons to its top container while it
 * is constructed. Clicks go to one optional OnVideoBtncClickListener set through
 * setOnVideoScreenshotListener, and a click does nothing while none is set.
 */
package com.talsarix.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player with two extra buttons in its top bar: screenshot (hands the current frame to the
 * listener) and projection (asks the listener to cast the video).
 */
public class VideoView extends StandardGSYVideoPlayer {

    private OnVideoBtncClickListener mOnVideoBtncClickListener = null;

    public VideoView(Context context) {
        // Goes through the two-argument constructor, so both ways of creating the view add the
        // same buttons.
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTopButton(android.R.drawable.ic_menu_camera, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frame is read from the player's render view at click time; a null bitmap is
                // dropped rather than passed on.
                Bitmap bitmap = mTextureView.getBitmap();
                if (bitmap != null && mOnVideoBtncClickListener != null) {
                    mOnVideoBtncClickListener.onBitmap(bitmap);
                }
            }
        });
        addTopButton(android.R.drawable.ic_menu_slideshow, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVideoBtncClickListener != null) {
                    mOnVideoBtncClickListener.onProjectionScreen();
                }
            }
        });
    }

    private void addTopButton(int icon, OnClickListener listener) {
        // Turns 40 dp into pixels, so at density 2.0 each button is an 80 by 80 px square.
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        button.setOnClickListener(listener);
        // Appended after the top bar's existing children, so the buttons appear in the order they
        // are added: camera first, then projection.
        mTopContainer.addView(button, new LinearLayout.LayoutParams(size, size));
    }

    public void setOnVideoScreenshotListener(OnVideoBtncClickListener onVideoBtncClickListener) {
        // A later call replaces the earlier listener, and passing null turns both buttons into
        // no-ops.
        mOnVideoBtncClickListener = onVideoBtncClickListener;
    }

    public interface OnVideoBtncClickListener {

        /** The frame shown when the screenshot button was pressed. */
        void onBitmap(Bitmap bitmap);

        void onProjectionScreen();
    }
}
