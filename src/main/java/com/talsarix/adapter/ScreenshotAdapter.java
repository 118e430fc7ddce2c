/*
 * Shows screenshots grouped into sections, with one section per RecordScreenItem in allTagList. It
 * reuses the video group header layout, where the header shows the create date and an image count.
 * Each Screenshot in a section becomes a row that shows only a rounded image loaded from its path,
 * with a placeholder until it loads. setData swaps the list and redraws. A tap on a row's body
 * goes to the single OnImageItemClickListener with the section index and the index inside that
 * section.
 */
package com.talsarix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.entity.RecordScreenItem;
import com.talsarix.entity.Screenshot;
import com.talsarix.image.ImageLoader;
import com.talsarix.mediaprojection.databinding.RecordScreenVideoGroupBinding;
import com.talsarix.mediaprojection.databinding.RecordScreenshotChildBinding;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.xiaoju.record.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 截屏事件
 */
public class ScreenshotAdapter extends SectionedRecyclerViewAdapter<ScreenshotAdapter.HeadViewHolder,
        ScreenshotAdapter.ItemViewHolder, RecyclerView.ViewHolder> {

    /**
     * The field is public and can be replaced without a redraw, because only setData notifies the
     * adapter of the change.
     */
    public List<RecordScreenItem<Screenshot>> allTagList = new ArrayList<>();

    public void setData(List<RecordScreenItem<Screenshot>> allTagList) {
        this.allTagList = allTagList;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // The row count is the size of that section's screenshot list, so an empty list leaves
        // only the header.
        return allTagList.get(section).getRecordScreenList().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected ScreenshotAdapter.HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // Uses the same group layout and binding class as the video list, so both lists share one
        // header look.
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
    protected ScreenshotAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecordScreenshotChildBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.record_screenshot_child, null, false);
        ItemViewHolder holder = new ItemViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(ScreenshotAdapter.HeadViewHolder holder, int section) {
        RecordScreenVideoGroupBinding binding = (RecordScreenVideoGroupBinding) holder.getBinding();
        // The header count comes from getChildFileSize rather than from the list size, and it is
        // shown with the image-count suffix.
        RecordScreenItem item = allTagList.get(section);
        binding.textName.setText(item.getCreateDate());
        binding.textFileSize.setText(item.getChildFileSize() + "张图片");
        //显示的更新数据，防止数据更新不及时
        binding.executePendingBindings();
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    protected void onBindItemViewHolder(ScreenshotAdapter.ItemViewHolder holder, final int section, final int position) {
        RecordScreenshotChildBinding binding = (RecordScreenshotChildBinding) holder.getBinding();
        // position is the index inside the section, used directly on that section's screenshot
        // list.
        Screenshot screenshot = allTagList.get(section).getRecordScreenList().get(position);

        //显示加载图片
        ImageLoader.displayFilletImage(binding.imagePic, screenshot.getPath(), R.mipmap.defultdang);

        binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, while section and position are fixed when
                // the row is bound.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, section, position);
                }
            }
        });

        //显示的更新数据，防止数据更新不及时
        binding.executePendingBindings();
    }

    /**
     * Holds the header binding so onBindSectionHeaderViewHolder can cast it back, and it is set
     * right after creation.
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
     * Holds the RecordScreenshotChildBinding used by onBindItemViewHolder.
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
    private ScreenshotAdapter.OnImageItemClickListener onItemClickListener = null;

    /**
     * Only a whole-row tap is reported, with section and in-section position.
     */
    public interface OnImageItemClickListener {
        void onItemClick(View view, int section, int position);
    }

    /**
     * A new listener replaces the old one, and null stops taps from being reported.
     */
    public void setOnItemClickListener(ScreenshotAdapter.OnImageItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
