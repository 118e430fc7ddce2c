// Stand-in for BoomMenu's HamButton: a wide row with an icon, a text and a sub text.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HamButton extends BoomButton {
    HamButton(Context context) {
        super(context);
    }

    public static class Builder extends BoomButtonBuilder<Builder> {
        private String mSubNormalText;

        public Builder subNormalText(String subNormalText) {
            mSubNormalText = subNormalText;
            return this;
        }

        @Override
        public int columns() {
            return 1;
        }

        /**
         * Colour, padding and icon size are fixed here, whereas the library's HamButton.Builder
         * lets callers set them.
         */
        @Override
        public BoomButton build(Context context) {
            float d = context.getResources().getDisplayMetrics().density;
            HamButton button = new HamButton(context);
            button.setOrientation(LinearLayout.HORIZONTAL);
            button.setGravity(Gravity.CENTER_VERTICAL);
            button.setBackgroundColor(Color.parseColor("#3F51B5"));
            int pad = (int) (12 * d);
            button.setPadding(pad, pad, pad, pad);
            button.addView(image(context, (int) (40 * d)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, 0, 0);
            TextView title = text(context, mNormalText, 16);
            title.setGravity(Gravity.START);
            texts.addView(title);
            if (mSubNormalText != null) {
                TextView sub = text(context, mSubNormalText, 12);
                sub.setGravity(Gravity.START);
                texts.addView(sub);
            }
            button.addView(texts);
            return button;
        }
    }
}
