/*
 * Draws the countdown in a fixed order: a filled disc, the background ring, the progress arc, then
 * the number. Everything is sized from the current bounds. setProgress and setShowNumber call
 * invalidateSelf, so each step of an animation redraws. Alpha and colour filter are applied to all
 * four paints together.
 */
package com.talsarix.image;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Countdown face: a filled circle with the current number, a background ring and a progress arc
 * that sweeps clockwise from the top. progress (1..0) and showNumber are animated by
 * CountdownDialog.
 */
public class CountdownDrawable extends Drawable {
    private final Paint mRingBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final int mRingWidth;
    /**
     * Share of the ring the progress arc covers: 1 draws a full circle and 0 draws nothing.
     */
    private float progress = 1f;
    private int showNumber;

    public CountdownDrawable(int ringWidth, int ringBgColor, int ringColor, int circleColor, int showNumber, int textColor) {
        this.mRingWidth = ringWidth;
        this.showNumber = showNumber;
        mRingBgPaint.setStyle(Paint.Style.STROKE);
        mRingBgPaint.setStrokeWidth(ringWidth);
        mRingBgPaint.setColor(ringBgColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(ringWidth);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mRingPaint.setColor(ringColor);
        mCirclePaint.setColor(circleColor);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX(), cy = bounds.exactCenterY();
        // Radius to the centre line of the ring, because strokes are centred on their path. For
        // example, 200x200 bounds with a 20 px ring give 100 - 10 = 90, so the ring covers 80 to
        // 100.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f - mRingWidth / 2f;
        // If the ring is as wide as the bounds or wider, nothing is drawn.
        if (radius <= 0) {
            return;
        }
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The disc radius is radius - ringWidth, which leaves a gap of half a ring width. In the
        // example above the disc ends at 70 while the ring starts at 80.
        canvas.drawCircle(cx, cy, radius - mRingWidth, mCirclePaint);
        canvas.drawCircle(cx, cy, radius, mRingBgPaint);
        // -90 degrees is the 12 o'clock position, and a positive sweep runs clockwise. For
        // example, progress 0.5 sweeps 180 degrees down to 6 o'clock; the round cap extends both
        // ends slightly.
        canvas.drawArc(mArcRect, -90, 360 * progress, false, mRingPaint);
        // Text size equals the radius, so the number scales with the drawable.
        mTextPaint.setTextSize(radius);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their half-sum moves the
        // baseline down until the middle of the glyphs sits on cy.
        canvas.drawText(String.valueOf(showNumber), cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    public int getShowNumber() {
        return showNumber;
    }

    public void setShowNumber(int showNumber) {
        this.showNumber = showNumber;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        mRingBgPaint.setAlpha(alpha);
        mRingPaint.setAlpha(alpha);
        mCirclePaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mRingBgPaint.setColorFilter(colorFilter);
        mRingPaint.setColorFilter(colorFilter);
        mCirclePaint.setColorFilter(colorFilter);
        mTextPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because everything outside the circle stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
