// Stand-in for DachshundTabLayout: a material TabLayout that takes a DachshundIndicator.
package com.kekstudio.dachshundtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.kekstudio.dachshundtablayout.indicators.DachshundIndicator;

public class DachshundTabLayout extends TabLayout {
    public DachshundTabLayout(Context context) {
        super(context);
    }

    public DachshundTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DachshundTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Unlike the library, which draws the indicator itself, this stub only restyles TabLayout's
     * indicator once.
     */
    public void setAnimatedIndicator(DachshundIndicator indicator) {
        indicator.apply();
    }
}
