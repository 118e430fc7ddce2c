// Stand-in for BoomMenu's BoomMenuButton (com.nightonke.boommenu): a small round button that, on
// boom(), opens an overlay with one button per added builder and reports taps to OnBoomListener.
// The piece number comes from the layout attribute pieceNumber="n" (default 6).
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.BoomButtonBuilder;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends View {
    private static final int DEFAULT_PIECE_NUMBER = 6;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<BoomButtonBuilder<?>> mBuilders = new ArrayList<>();
    private PiecePlaceEnum mPiecePlaceEnum = PiecePlaceEnum.of(DEFAULT_PIECE_NUMBER);
    private OnBoomListener mOnBoomListener;
    private Dialog mDialog;

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoomMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Only a plain pieceNumber attribute is read here, whereas BoomMenu takes its
                // layout from bmb_-prefixed attributes such as bmb_piecePlaceEnum.
                if ("pieceNumber".equals(attrs.getAttributeName(i)))
                    mPiecePlaceEnum = PiecePlaceEnum.of(attrs.getAttributeIntValue(i, DEFAULT_PIECE_NUMBER));
            }
        }
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        return mPiecePlaceEnum;
    }

    public void addBuilder(BoomButtonBuilder<?> builder) {
        mBuilders.add(builder);
    }

    public void clearBuilders() {
        mBuilders.clear();
    }

    public void setOnBoomListener(OnBoomListener onBoomListener) {
        mOnBoomListener = onBoomListener;
    }

    /** Opens the menu; a tap on a button reports onClicked and closes it, a background tap closes it. */
    public void boom() {
        if (mDialog != null && mDialog.isShowing()) return;
        Context context = getContext();
        // The buttons appear at once, in rows inside a translucent dialog, with no boom animation,
        // unlike BoomMenu, which animates them out from the menu button.
        mDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        FrameLayout background = new FrameLayout(context);
        background.setBackgroundColor(0x99000000);
        background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBoomListener != null) mOnBoomListener.onBackgroundClick();
                reboom();
            }
        });
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < mBuilders.size(); i++) {
            BoomButtonBuilder<?> builder = mBuilders.get(i);
            if (row == null || row.getChildCount() >= builder.columns()) {
                row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            final int index = i;
            final BoomButton button = builder.build(context);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBoomListener != null) mOnBoomListener.onClicked(index, button);
                    reboom();
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(builder.columns() == 1
                    ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        background.addView(rows, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mDialog.setContentView(background);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnBoomListener != null) mOnBoomListener.onBoomDidHide();
            }
        });
        if (mOnBoomListener != null) mOnBoomListener.onBoomWillShow();
        mDialog.show();
        if (mOnBoomListener != null) mOnBoomListener.onBoomDidShow();
    }

    private void reboom() {
        if (mDialog == null || !mDialog.isShowing()) return;
        if (mOnBoomListener != null) mOnBoomListener.onBoomWillHide();
        mDialog.dismiss();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float r = Math.min(Math.min(w, h) / 2, 28 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.parseColor("#3F51B5"));
        canvas.drawCircle(w / 2, h / 2, r, mPaint);
        mPaint.setColor(Color.WHITE);
        int n = mPiecePlaceEnum.pieceNumber();
        for (int i = 0; i < n; i++)
            canvas.drawCircle(w / 2 - r / 2 + (i + 0.5f) * r / n, h / 2, Math.min(r / (3f * n), r / 8), mPaint);
    }
}
