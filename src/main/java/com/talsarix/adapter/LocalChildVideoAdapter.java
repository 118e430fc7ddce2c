/*
 * Lists the videos inside one group in a RecyclerView. Each row shows a thumbnail, formatted size,
 * display name and duration, and has a boom menu whose buttons offer casting to a TV device or
 * local playback. A tap on the row is forwarded to the base class's onItemClickListener with the
 * position, the video and the row's root view.
 */
package com.talsarix.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.nightonke.boommenu.BoomButtons.HamButton;
import com.talsarix.entity.LocalVideo;
import com.talsarix.image.ImageLoader;
import com.talsarix.mediaprojection.databinding.LocalChildVideoItemBinding;
import com.talsarix.utils.FileUtils;
import com.talsarix.utils.TimerUtils;
import com.xiaoju.record.R;

public class LocalChildVideoAdapter extends BaseAdapter<LocalVideo> {

    /**
     * The three arrays line up by index; entry i of each array describes menu button i.
     */
    private final String[] mBoomMenuTexts = new String[]{"投屏", "播放"};
    private final String[] mBoomMenuSubNormalText = new String[]{"当前视频投屏到电视设备", "视频播放"};
    private final int[] mBoomMenuIcons = {R.mipmap.icon_item_projection_screen, R.mipmap.icon_item_play};

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LocalChildVideoItemBinding binding = (LocalChildVideoItemBinding) inflate(parent.getContext(), R.layout.local_child_video_item);

        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final LocalChildVideoItemBinding binding = (LocalChildVideoItemBinding) holder.getBinding();
        final LocalVideo data = mData.get(position);

        ImageLoader.displayImage(binding.imagePic, data.getPath(), R.mipmap.defultdang);

        binding.textFileSize.setText("大小: " + FileUtils.renderFileSize(data.getSize()));
        binding.textName.setText(data.getDisplayName());
        // The duration is cast to int before formatting, so a value above Integer.MAX_VALUE would
        // wrap around.
        binding.textDuration.setText(TimerUtils.generateTime((int) data.getDuration()));
        binding.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LocalChildVideoAdapter.this.onItemClickListener != null) {
                    // position and data are captured when the row is bound, so a later insert
                    // above this row leaves the click reporting the old index until the row is
                    // bound again.
                    LocalChildVideoAdapter.this.onItemClickListener.onItemClick(position, data, binding.getRoot());
                }
            }
        });

        // Builders are cleared first because the holder is recycled; without this each bind would
        // add the menu buttons again.
        binding.bmb2.clearBuilders();
        // The button count comes from the menu's piece layout, and the arrays hold only two
        // entries, so the layout must not have more than two pieces.
        for (int i = 0; i < binding.bmb2.getPiecePlaceEnum().pieceNumber(); i++)
            binding.bmb2.addBuilder(getHamButtonBuilder(i));

        binding.executePendingBindings();
    }


    /**
     * Builds menu button index from the matching entries of the three arrays.
     */
    HamButton.Builder getHamButtonBuilder(int index) {
        return new HamButton.Builder()
                .normalImageRes(mBoomMenuIcons[index])
                .normalText(mBoomMenuTexts[index])
                .subNormalText(mBoomMenuSubNormalText[index]);
    }
}
