// Stand-in for BoomMenu's BoomButtonBuilder: the settings shared by every button builder.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Only image and text settings exist here; the library's builders also take colours, sizes and
 * more.
 */
public abstract class BoomButtonBuilder<T extends BoomButtonBuilder<T>> {
    protected int mNormalImageRes;
    protected String mNormalText;

    @SuppressWarnings("unchecked")
    public T normalImageRes(int normalImageRes) {
        mNormalImageRes = normalImageRes;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T normalText(String normalText) {
        mNormalText = normalText;
        return (T) this;
    }

    /** Buttons laid side by side in one row of the opened menu. */
    public abstract int columns();

    public abstract BoomButton build(Context context);

    protected ImageView image(Context context, int sizePx) {
        ImageView image = new ImageView(context);
        image.setImageResource(mNormalImageRes);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        image.setLayoutParams(new LinearLayout.LayoutParams(sizePx, sizePx));
        return image;
    }

    protected TextView text(Context context, String text, float sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
