/*
 * Gives RecyclerView adapters a shared, mutable list of items plus helpers that change the list
 * and send the matching change notification. Subclasses supply onCreateViewHolder and
 * onBindViewHolder; the base versions return null and do nothing. They can build data-binding
 * layouts with inflate and read onItemClickListener when they wire up clicks. The list is created
 * empty in each constructor, and setData can replace it with the caller's own list object.
 */
package com.talsarix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.interfaces.OnItemClickListener;
import com.xiaoju.record.R;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapter<M> extends RecyclerView.Adapter<ViewHolder> {

    public List<M> mData = null;
    /**
     * Stored here but not read in this class; the constructor overwrites it only with a positive
     * resource id.
     */
    private int imageLoadingDefRes = R.mipmap.ic_launcher;
    protected OnItemClickListener onItemClickListener = null;

    public BaseAdapter() {
        mData = new ArrayList<>();
    }

    public BaseAdapter(int imageLoadingDefRes) {
        if (imageLoadingDefRes > 0) {
            this.imageLoadingDefRes = imageLoadingDefRes;
        }
        mData = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    public M getItem(int position) {
        return mData.get(position);
    }

    /**
     * Inserts the new items before the current last item, so the old last item stays at the end.
     * For example, with 3 items, lastIndex is 2: the new items go in at index 2 and the old item 2
     * moves to the end. With an empty list, the index is clamped to 0.
     */
    public void setMoreData(List<M> moreData) {
        if (null != moreData) {
            // 插入到最后一项之前
            int lastIndex = mData.size() - 1;
            if (lastIndex <= -1) {
                lastIndex = 0;
            }
            mData.addAll(lastIndex, moreData);
            notifyItemRangeInserted(lastIndex, moreData.size());
        }

    }

    /**
     * Empties the list without sending any notification, so the caller must refresh the view
     * afterwards.
     */
    public void clear() {
        if (mData != null) {
            mData.clear();
        }
    }


    public void addData(List<M> data) {
        if (mData != null) {
            mData.addAll(data);
            // The start of the inserted range is computed after addAll. For example, 5 existing
            // items plus 3 new ones gives a size of 8, so the range starts at 8 - 3 = 5.
            notifyItemRangeInserted(mData.size() - data.size(), data.size());
        }
    }

    public List<M> getListData() {
        return mData;
    }

    public void addData(M item) {
        if (mData != null) {
            mData.add(item);
            notifyItemInserted(mData.size() - 1);
        }
    }

    public void addData(int index, M item) {

        if (mData != null) {
            mData.add(index, item);
            notifyItemInserted(index);
        }
    }

    public void addData(int index, List<M> data) {

        if (mData != null) {
            mData.addAll(index, data);
            notifyItemRangeInserted(index, data.size());
        }
    }

    public void removeData(int index) {

        if (mData != null) {
            mData.remove(index);
            // A removal triggers a full refresh instead of an item-level notification, so no
            // removal animation is shown.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A non-null list is kept as the adapter's backing list itself, not copied, so later changes
     * the caller makes to it show up here. A null list only empties the current one.
     */
    public void setData(List<M> data) {
        if (null != data) {
            mData = data;
        } else {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    public void changeData(int index) {
        notifyItemChanged(index);
    }


    /**
     * Inflates with no parent and without attaching, leaving RecyclerView to add the root view
     * itself.
     */
    public final ViewDataBinding inflate(Context context, int layoutRes) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return DataBindingUtil.inflate(inflater, layoutRes, null, false);
    }

    /**
     * 设置item的点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Drops all items without notifying the view.
     */
    public void onDestroy() {
        mData.clear();
    }


}
