// Stand-in for truizlop's SectionedSpanSizeLookup: section headers and footers take a whole grid
// row, items one span.
package com.truizlop.sectionedrecyclerview;

import androidx.recyclerview.widget.GridLayoutManager;

public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final SectionedRecyclerViewAdapter<?, ?, ?> mAdapter;
    private final GridLayoutManager mLayoutManager;

    public SectionedSpanSizeLookup(SectionedRecyclerViewAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager) {
        mAdapter = adapter;
        mLayoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        if (mAdapter.isSectionHeaderPosition(position) || mAdapter.isSectionFooterPosition(position))
            return mLayoutManager.getSpanCount();
        return 1;
    }
}
