// Stand-in for BoomMenu's TextOutsideCircleButton: a round icon with its text below.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class TextOutsideCircleButton extends BoomButton {
    TextOutsideCircleButton(Context context) {
        super(context);
    }

    public static class Builder extends BoomButtonBuilder<Builder> {
        private int mPieceColor = Color.WHITE;

        public Builder pieceColor(int pieceColor) {
            mPieceColor = pieceColor;
            return this;
        }

        @Override
        public int columns() {
            return 3;
        }

        @Override
        public BoomButton build(Context context) {
            float d = context.getResources().getDisplayMetrics().density;
            TextOutsideCircleButton button = new TextOutsideCircleButton(context);
            button.setOrientation(LinearLayout.VERTICAL);
            button.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = (int) (10 * d);
            button.setPadding(pad, pad, pad, pad);
            ImageView image = image(context, (int) (64 * d));
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // The piece colour fills this button's circle here; in BoomMenu it colours the
            // matching piece on the menu button, and the button's normal colour fills the circle.
            circle.setColor(mPieceColor);
            image.setBackground(circle);
            button.addView(image);
            button.addView(text(context, mNormalText, 13));
            return button;
        }
    }
}
