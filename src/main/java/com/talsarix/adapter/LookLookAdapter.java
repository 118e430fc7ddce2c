/*
 * Builds one full-screen page per VideoItem. Each created page is sized to the device screen. Each
 * bind loads the item's thumbnail and hands its video URL to the page's VideoView.
 */
package com.talsarix.adapter;

import android.net.Uri;
import android.view.ViewGroup;

import com.talsarix.image.ImageLoader;
import com.talsarix.media.VideoItem;
import com.talsarix.mediaprojection.databinding.ItemVideoPagerBinding;
import com.talsarix.utils.AndroidDevices;
import com.talsarix.utils.ViewUtils;
import com.xiaoju.record.R;

public class LookLookAdapter extends BaseAdapter<VideoItem> {

    private int index = 0;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemVideoPagerBinding binding = (ItemVideoPagerBinding) inflate(parent.getContext(), R.layout.item_video_pager);
        // Setting both dimensions to the screen size makes every page fill the display, whatever
        // sizes the item layout declares.
        ViewUtils.setHeight(binding.rootView, AndroidDevices.getScreenHeight(parent.getContext()));
        ViewUtils.setWidth(binding.rootView, AndroidDevices.getScreenWidth(parent.getContext()));
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ItemVideoPagerBinding binding = (ItemVideoPagerBinding) holder.getBinding();
        VideoItem item = mData.get(position);
        ImageLoader.displayImage(binding.imgThumb, item.getVideoImageUrl());
        // This only sets the video source, and playback is not started here.
        binding.videoView.setVideoURI(Uri.parse(item.getVideoUrl()));
        //显示的更新数据，防止数据更新不及时
        binding.executePendingBindings();
    }
}
