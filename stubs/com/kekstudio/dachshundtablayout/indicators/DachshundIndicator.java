// Stand-in for DachshundTabLayout's DachshundIndicator: a stretching (elastic) selected-tab
// indicator in the selected tab text colour.
package com.kekstudio.dachshundtablayout.indicators;

import android.content.res.ColorStateList;

import com.google.android.material.tabs.TabLayout;
import com.kekstudio.dachshundtablayout.DachshundTabLayout;

public class DachshundIndicator {
    private final DachshundTabLayout mTabLayout;

    public DachshundIndicator(DachshundTabLayout tabLayout) {
        mTabLayout = tabLayout;
    }

    /**
     * Instead of a drawn indicator of its own, this stub sets TabLayout's built-in elastic mode,
     * colour and height.
     */
    public void apply() {
        ColorStateList colors = mTabLayout.getTabTextColors();
        if (colors != null)
            mTabLayout.setSelectedTabIndicatorColor(colors.getColorForState(
                    new int[]{android.R.attr.state_selected}, colors.getDefaultColor()));
        mTabLayout.setSelectedTabIndicatorHeight((int) (4 * mTabLayout.getResources().getDisplayMetrics().density));
        mTabLayout.setTabIndicatorAnimationMode(TabLayout.INDICATOR_ANIMATION_MODE_ELASTIC);
    }
}
