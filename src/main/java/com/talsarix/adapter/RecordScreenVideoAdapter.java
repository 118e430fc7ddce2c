/*
 * Shows screen-recording videos grouped by SectionedRecyclerViewAdapter, with one section per
 * RecordScreenItem in allTagList. The header shows the section's create date and a video count,
 * and each entry of its getRecordScreenList becomes a row with thumbnail, size, name and duration.
 * setData replaces the whole list and redraws everything. Section and row counts are read straight
 * from allTagList on every layout pass. Taps on a row's more, share or body views go to the one
 * OnVideoItemClickListener, along with the section index and the index inside that section. With
 * no listener set, taps do nothing.
 */
package com.talsarix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.entity.RecordScreen;
import com.talsarix.entity.RecordScreenItem;
import com.talsarix.image.ImageLoader;
import com.talsarix.mediaprojection.databinding.RecordScreenVideoChildBinding;
import com.talsarix.mediaprojection.databinding.RecordScreenVideoGroupBinding;
import com.talsarix.utils.FileUtils;
import com.talsarix.utils.TimerUtils;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.xiaoju.record.R;

import java.util.ArrayList;
import java.util.List;

public class RecordScreenVideoAdapter extends SectionedRecyclerViewAdapter<RecordScreenVideoAdapter.HeadViewHolder,
        RecordScreenVideoAdapter.ItemViewHolder, RecyclerView.ViewHolder> {

    /**
     * The field is public, so code can reassign or mutate it directly, but only setData calls
     * notifyDataSetChanged afterwards.
     */
    public List<RecordScreenItem<RecordScreen>> allTagList = new ArrayList<>();

    /**
     * Keeps the caller's list reference rather than a copy, and it must not be null because
     * getSectionCount calls size on it.
     */
    public void setData(List<RecordScreenItem<RecordScreen>> allTagList) {
        this.allTagList = allTagList;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A section with an empty record list still gets its header but no item rows.
        return allTagList.get(section).getRecordScreenList().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Every section reports no footer, which is why the footer create and bind methods below
        // return null or do nothing.
        return false;
    }

    @Override
    protected RecordScreenVideoAdapter.HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout_* attributes in the XML are not
        // applied as layout params.
        RecordScreenVideoGroupBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.record_screen_video_group, null, false);
        HeadViewHolder holder = new HeadViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected RecordScreenVideoAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecordScreenVideoChildBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.record_screen_video_child, null, false);
        ItemViewHolder holder = new ItemViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(RecordScreenVideoAdapter.HeadViewHolder holder, final int section) {
        final RecordScreenVideoGroupBinding binding = (RecordScreenVideoGroupBinding) holder.getBinding();
        // The count in the header comes from getChildFileSize, which is a separate value from the
        // list size that getItemCountForSection uses for the row count.
        RecordScreenItem item = allTagList.get(section);
        binding.textName.setText(item.getCreateDate());
        binding.textFileSize.setText(item.getChildFileSize() + "个视频");
        //显示的更新数据，防止数据更新不及时
        binding.executePendingBindings();
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, final int section) {

    }

    @Override
    protected void onBindItemViewHolder(RecordScreenVideoAdapter.ItemViewHolder holder, final int section, final int position) {
        final RecordScreenVideoChildBinding binding = (RecordScreenVideoChildBinding) holder.getBinding();
        // position here is relative to the section, so section 1, position 0 is the first record
        // of the second group, not adapter position 0.
        final RecordScreen recordScreen = allTagList.get(section).getRecordScreenList().get(position);

        //显示加载图片
        ImageLoader.displayFilletImage(binding.imagePic, recordScreen.getPath(), R.mipmap.defultdang);
        //文件大小
        binding.textFileSize.setText("大小: " + FileUtils.renderFileSize(recordScreen.getFileSize()));
        //名字
        binding.textName.setText(recordScreen.getName());
        //时长
        binding.textDuration.setText(TimerUtils.secToTime(recordScreen.getDuration()));

        //更多
        binding.imageMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // section and position are captured when the row is bound, but the listener is
                // read when the tap happens, so a listener set later still receives taps.
                if (onItemClickListener != null) {
                    onItemClickListener.onMoreClick(v, section, position);
                }
            }
        });

        binding.imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShare(v, section, position);
                }
            }
        });

        binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, section, position);
                }
            }
        });

        //显示的更新数据，防止数据更新不及时
        binding.executePendingBindings();
    }

    /**
     * Keeps the generic binding so bind methods can cast it back to the concrete header binding,
     * and setBinding must run during creation before any bind.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public HeadViewHolder(View itemView) {
            super(itemView);
        }


    }

    /**
     * Plays the same role for item rows, holding a RecordScreenVideoChildBinding.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * item点击事件监听显示
     */
    private OnVideoItemClickListener onItemClickListener = null;

    /**
     * All three callbacks receive the section index into allTagList and the row index within that
     * section's record list.
     */
    public interface OnVideoItemClickListener {

        void onMoreClick(View view, int section, int position);

        void onShare(View view, int section, int position);

        void onItemClick(View view, int section, int position);

    }

    /**
     * Replaces any earlier listener, and passing null turns off all click forwarding.
     */
    public void setOnItemClickListener(OnVideoItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
