/*
 * Lets the user mark a rectangle on a dimmed full-view overlay, then confirm or cancel it with two
 * drawn buttons. onTouchEvent updates mMarkedArea and the isMarked and isMoving flags, then calls
 * invalidate. onDraw paints the dimming and the border, and between drags calls layoutButtons to
 * place the button hit rectangles. The next ACTION_DOWN tests those rectangles, so button taps
 * rely on the last draw. The listener hears onTouch on every down, then onConfirm with a copy of
 * the mark or onCancel, after which reset clears the mark.
 */
package com.talsarix.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Area picker: drag to mark a rectangle (drag inside it to move it), then tap the tick below it to
 * confirm or the cross to cancel. Outside the mark the screen is dimmed.
 */
public class MarkSizeView extends View {
    /**
     * A mark narrower or shorter than this many pixels when the finger lifts is dropped; a 15 x
     * 300 drag, or a plain tap that leaves a 0 x 0 mark, leaves nothing marked.
     */
    private static final int MIN_SIZE = 20;
    private final Paint mDimPaint = new Paint();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mButtonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The mark in view pixels; it is empty whenever isMarked is false.
     */
    private final Rect mMarkedArea = new Rect();
    /**
     * Hit rectangles of the tick and the cross, written only by layoutButtons during onDraw;
     * onTouchEvent tests them only while isMarked is true.
     */
    private final RectF mConfirmArea = new RectF();
    private final RectF mCancelArea = new RectF();
    /**
     * Button side in pixels, 40 dp; at density 2 it is 80 px, which makes the gap and the icon
     * inset 20 px each.
     */
    private final float mButtonSize;
    private boolean isMarked = false;
    private boolean isMoving = false;
    /**
     * Finger position and a copy of the mark at ACTION_DOWN; an empty mDownArea tells ACTION_MOVE
     * to draw a new mark, a non-empty one to move the copied mark.
     */
    private float mDownX, mDownY;
    private final Rect mDownArea = new Rect();
    private onClickListener mOnClickListener;

    public MarkSizeView(Context context) {
        this(context, null);
    }

    public MarkSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mButtonSize = 40 * density;
        mDimPaint.setColor(0x80000000);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * density);
        mButtonPaint.setStrokeWidth(3 * density);
        mButtonPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setmOnClickListener(onClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Returns a copy, so callers cannot change the view's mark.
     */
    public Rect getMarkedArea() {
        return new Rect(mMarkedArea);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // With nothing marked the whole view is dimmed and no buttons are drawn.
        if (!isMarked) {
            canvas.drawRect(0, 0, w, h, mDimPaint);
            return;
        }
        Rect r = mMarkedArea;
        // Four strips dim everything but the mark: the top and bottom ones span the full width,
        // the side ones only the mark's height, so no area is dimmed twice.
        canvas.drawRect(0, 0, w, r.top, mDimPaint);
        canvas.drawRect(0, r.bottom, w, h, mDimPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, mDimPaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, mDimPaint);
        canvas.drawRect(r, mLinePaint);
        if (!isMoving) {
            // Placing the buttons here keeps their hit rectangles matched to what is drawn for the
            // current mark.
            layoutButtons();
            float pad = mButtonSize / 4;
            mButtonPaint.setColor(Color.WHITE);
            canvas.drawCircle(mCancelArea.centerX(), mCancelArea.centerY(), mButtonSize / 2, mButtonPaint);
            canvas.drawCircle(mConfirmArea.centerX(), mConfirmArea.centerY(), mButtonSize / 2, mButtonPaint);
            mButtonPaint.setColor(Color.RED);
            canvas.drawLine(mCancelArea.left + pad, mCancelArea.top + pad, mCancelArea.right - pad, mCancelArea.bottom - pad, mButtonPaint);
            canvas.drawLine(mCancelArea.right - pad, mCancelArea.top + pad, mCancelArea.left + pad, mCancelArea.bottom - pad, mButtonPaint);
            mButtonPaint.setColor(0xFF2BB24C);
            // The tick runs from the left middle down to a point just left of centre near the
            // bottom, then up to the top right corner.
            canvas.drawLine(mConfirmArea.left + pad, mConfirmArea.centerY(), mConfirmArea.centerX() - pad / 3, mConfirmArea.bottom - pad, mButtonPaint);
            canvas.drawLine(mConfirmArea.centerX() - pad / 3, mConfirmArea.bottom - pad, mConfirmArea.right - pad, mConfirmArea.top + pad, mButtonPaint);
        }
    }

    /**
     * The buttons sit under the right edge of the mark, or above it when there is no room below.
     */
    private void layoutButtons() {
        // The gap between the buttons and to the mark is a quarter button. With 80 px buttons, a
        // mark with bottom 1000 in a 1060 px view gives top 1020; 1020 + 80 overflows, so the row
        // moves above the mark, clamped at 0.
        float gap = mButtonSize / 4;
        float top = mMarkedArea.bottom + gap;
        if (top + mButtonSize > getHeight()) {
            top = Math.max(0, mMarkedArea.top - gap - mButtonSize);
        }
        // Right-aligned to the mark but never pushed past the left edge: right is at least 2 x 80
        // + 20 = 180, so a mark ending at x = 100 puts the cross at 0 to 80 and the tick at 100 to
        // 180.
        float right = Math.max(mMarkedArea.right, 2 * mButtonSize + gap);
        mConfirmArea.set(right - mButtonSize, top, right, top + mButtonSize);
        mCancelArea.set(right - 2 * mButtonSize - gap, top, right - mButtonSize - gap, top + mButtonSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mOnClickListener != null) {
                    // onTouch fires on every down, before the button checks, so it also precedes
                    // onConfirm or onCancel.
                    mOnClickListener.onTouch();
                }
                if (isMarked && mConfirmArea.contains(x, y)) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onConfirm(getMarkedArea());
                    }
                    reset();
                    return true;
                }
                if (isMarked && mCancelArea.contains(x, y)) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onCancel();
                    }
                    reset();
                    return true;
                }
                mDownX = x;
                mDownY = y;
                mDownArea.set(mMarkedArea);
                isMoving = true;
                // A down inside the current mark keeps it for moving; anywhere else starts a new
                // zero-size mark at the finger.
                if (!(isMarked && mMarkedArea.contains((int) x, (int) y))) {
                    isMarked = true;
                    mMarkedArea.set((int) x, (int) y, (int) x, (int) y);
                    mDownArea.setEmpty();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDownArea.isEmpty()) {
                    // Min and max order the corners so a drag in any direction works: down at
                    // (300, 400) and finger at (100, 500) give left 100, top 400, right 300,
                    // bottom 500.
                    mMarkedArea.set((int) Math.min(mDownX, x), (int) Math.min(mDownY, y),
                            (int) Math.max(mDownX, x), (int) Math.max(mDownY, y));
                } else {
                    // Clamped so the moved mark stays inside the view: with width 1080 and a
                    // snapshot from x 50 to 250, a drag of -100 becomes max(-50, min(830, -100)) =
                    // -50.
                    int dx = (int) Math.max(-mDownArea.left, Math.min(getWidth() - mDownArea.right, x - mDownX));
                    int dy = (int) Math.max(-mDownArea.top, Math.min(getHeight() - mDownArea.bottom, y - mDownY));
                    mMarkedArea.set(mDownArea);
                    mMarkedArea.offset(dx, dy);
                }
                // Clips a drawn mark to the view when the finger leaves its bounds.
                mMarkedArea.intersect(0, 0, getWidth(), getHeight());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting shows the buttons again; a tap inside a mark without movement leaves the
                // mark as it was.
                isMoving = false;
                if (mMarkedArea.width() < MIN_SIZE || mMarkedArea.height() < MIN_SIZE) {
                    isMarked = false;
                    mMarkedArea.setEmpty();
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Called after either button; the view returns to fully dimmed, and mDownArea is refreshed at
     * the next down.
     */
    private void reset() {
        isMarked = false;
        isMoving = false;
        mMarkedArea.setEmpty();
        invalidate();
    }

    /**
     * Free-form selection shape; this view only marks rectangles, so it never reports one.
     */
    public static class GraphicPath {
    }

    public interface onClickListener {
        void onConfirm(Rect rect);

        void onConfirm(GraphicPath path);

        void onCancel();

        void onTouch();
    }
}
