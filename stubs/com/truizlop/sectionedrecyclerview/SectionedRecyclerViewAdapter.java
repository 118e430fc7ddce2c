// Stand-in for truizlop's SectionedRecyclerViewAdapter: maps flat adapter positions to
// (section header | item of a section | optional section footer).
package com.truizlop.sectionedrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Flattens sections into adapter positions. setupIndices asks the subclass for the section count,
 * item counts and footers, then fills three parallel arrays with each position's section, its
 * index within that section and its view type; these stay cached until onChanged or an insert,
 * remove or move notification clears mValid. Two sections with 2 and 0 items, and a footer only on
 * the first, give header, item 0, item 1, footer, header, so the count is 5. Binding casts the
 * holder to H, F or VH according to the cached type.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    private int[] mSectionForPosition = new int[0];
    private int[] mPositionWithinSection = new int[0];
    private int[] mTypeForPosition = new int[0];
    private int mCount;
    private boolean mValid;

    public SectionedRecyclerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mValid = false;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mValid = false;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mValid = false;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                mValid = false;
            }
        });
    }

    private void setupIndices() {
        if (mValid) return;
        int sections = getSectionCount();
        int count = 0;
        for (int s = 0; s < sections; s++)
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        mSectionForPosition = new int[count];
        mPositionWithinSection = new int[count];
        mTypeForPosition = new int[count];
        int index = 0;
        for (int s = 0; s < sections; s++) {
            set(index++, s, 0, TYPE_SECTION_HEADER);
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++)
                set(index++, s, i, TYPE_ITEM);
            if (hasFooterInSection(s))
                set(index++, s, 0, TYPE_SECTION_FOOTER);
        }
        mCount = count;
        mValid = true;
    }

    private void set(int index, int section, int position, int type) {
        mSectionForPosition[index] = section;
        mPositionWithinSection[index] = position;
        mTypeForPosition[index] = type;
    }

    @Override
    public int getItemCount() {
        setupIndices();
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {
        setupIndices();
        return mTypeForPosition[position];
    }

    public boolean isSectionHeaderPosition(int position) {
        return getItemViewType(position) == TYPE_SECTION_HEADER;
    }

    public boolean isSectionFooterPosition(int position) {
        return getItemViewType(position) == TYPE_SECTION_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) return onCreateSectionHeaderViewHolder(parent, viewType);
        if (viewType == TYPE_SECTION_FOOTER) return onCreateSectionFooterViewHolder(parent, viewType);
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setupIndices();
        int section = mSectionForPosition[position];
        switch (mTypeForPosition[position]) {
            case TYPE_SECTION_HEADER:
                onBindSectionHeaderViewHolder((H) holder, section);
                break;
            case TYPE_SECTION_FOOTER:
                onBindSectionFooterViewHolder((F) holder, section);
                break;
            default:
                onBindItemViewHolder((VH) holder, section, mPositionWithinSection[position]);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
