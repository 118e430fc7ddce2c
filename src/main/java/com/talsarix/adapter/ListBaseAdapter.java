/*
 * Base for ListView/GridView adapters that keeps its items in a mutable list and leaves view
 * creation and binding to subclasses. getView calls newView only when there is no view to reuse
 * and calls bindView on every call, so bindView must reset everything it sets. The list-editing
 * methods do not call notifyDataSetChanged; callers must trigger the refresh themselves.
 */
package com.talsarix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class ListBaseAdapter<M> extends android.widget.BaseAdapter {
    protected List<M> mListData = new ArrayList<M>();

    /**
     * Scans from the last item down to index 0 and returns the first match found, which is the
     * last index holding an equal item. It returns -1 when the list is empty or nothing matches.
     */
    public int findPosition(M data) {
        // 最上面的数据默认下标是0开始
        int count = getCount();
        if (count > 0) {
            for (int i = count; --i >= 0; ) {
                if (data.equals(getItem(i)))
                    return i;
            }
        }
        return -1;
    }

    public List<M> getListData() {
        return mListData;
    }

    public void add(M data) {
        mListData.add(data);
    }

    public void addData(List<M> data) {
        mListData.addAll(data);
    }

    public void addData(int position, List<M> data) {
        mListData.addAll(position, data);
    }

    public void set(int index, M data) {
        mListData.set(index, data);
    }

    /**
     * A non-null list replaces the backing list without being copied; a null list just empties the
     * current one.
     */
    public void setData(List<M> data) {
        if (null != data) {
            mListData = data;
        } else {
            mListData.clear();
        }
    }

    public void add(int location, M data) {
        mListData.add(location, data);
    }

    public void remove(int index) {
        mListData.remove(index);
    }

    public void removeAll() {
        mListData.clear();
    }

    public void clear() {
        mListData.clear();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they are not stable across inserts or removals.
        return position;
    }

    @Override
    public M getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (null == convertView) {
            // A recycled view is reused as is; only a missing view is inflated.
            convertView = newView(position, convertView, parent);
        }
        bindView(convertView, position, mListData.get(position));
        return convertView;
    }

    /**
     * 需实现此方法返回一个convertView
     */
    protected abstract View newView(int position, View convertView,
            ViewGroup parent);

    /**
     * 需实现此方法将数据填充到convertView中
     */
    protected abstract void bindView(View item, int position, M data);

    public void onDestroy() {
        mListData.clear();
    }

    /**
     * Inflates a data-binding layout with no parent and without attaching; subclasses cast the
     * result to their generated binding type.
     */
    public final ViewDataBinding inflate(Context context, int layoutRes) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return DataBindingUtil.inflate(inflater, layoutRes, null, false);
    }
}
