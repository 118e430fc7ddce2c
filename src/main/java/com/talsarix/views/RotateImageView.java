/*
 * Spins the image by animating the view's rotation property from 0 to 360 degrees every 1.5
 * seconds at constant speed, repeating without end. startRotate builds the single animator on
 * first use and starts it only when it is not already started, so repeated calls do not restart
 * the turn. stopRotate cancels it and sets the rotation back to 0 so the image rests upright.
 */
package com.talsarix.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that spins between startRotate() and stopRotate().
 */
public class RotateImageView extends AppCompatImageView {
    private ObjectAnimator mAnimator;

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startRotate() {
        if (mAnimator == null) {
            mAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            mAnimator.setDuration(1500);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    public void stopRotate() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        setRotation(0);
    }
}
