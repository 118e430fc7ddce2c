/*
 * Shows local videos in a RecyclerView, one row per group of child videos. A group with more than
 * one video is shown as a folder: summed size, a video count, the first video's thumbnail and
 * duration, and no boom menu. A group with one video shows that video's own details and a
 * two-button menu for casting or playback. A tap on the row always goes to the base class's
 * onItemClickListener.
 */
package com.talsarix.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.nightonke.boommenu.BoomButtons.HamButton;
import com.talsarix.entity.LocalVideo;
import com.talsarix.image.ImageLoader;
import com.talsarix.mediaprojection.databinding.LocalVideoItemBinding;
import com.talsarix.utils.FileUtils;
import com.talsarix.utils.TimerUtils;
import com.xiaoju.record.R;

import java.io.File;
import java.util.List;

public class LocalVideoAdapter extends BaseAdapter<LocalVideo> {
    private final String[] mBoomMenuTexts = new String[]{"投屏", "播放"};
    private final String[] mBoomMenuSubNormalText = new String[]{"当前视频投屏到电视设备", "视频播放"};
    private final int[] mBoomMenuIcons = {R.mipmap.icon_item_projection_screen, R.mipmap.icon_item_play};

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LocalVideoItemBinding binding = (LocalVideoItemBinding) inflate(parent.getContext(), R.layout.local_video_item);

        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LocalVideoItemBinding binding = (LocalVideoItemBinding) holder.getBinding();
        final LocalVideo data = mData.get(position);
        List<LocalVideo> list = data.getChildVideos();
        // A null child list skips all text and image updates, so a recycled holder keeps the
        // previous row's content.
        if (list != null) {
            // Folder rows hide the menu and single-video rows show it again; both branches set the
            // visibility because holders are reused.
            if (list.size() > 1) {
                binding.bmb2.setVisibility(View.GONE);
                long countSize = 0;
                for (int x = 0; x < list.size(); x++) {
                    // Sizes are summed in a long. For example, children of 3 MB and 5 MB give
                    // countSize = 8 MB, which renderFileSize then formats.
                    countSize += list.get(x).getSize();
                }
                binding.textNum.setVisibility(View.VISIBLE);
                LocalVideo localVideo = list.get(0);
                ImageLoader.displayImage(binding.imagePic, localVideo.getPath(), R.mipmap.defultdang);
                binding.textFileSize.setText("大小: " + FileUtils.renderFileSize(countSize));
                File file = new File(localVideo.getPath());
                String  parent = file.getParent();
                String parentDir = parent.substring(parent.lastIndexOf("/") + 1);
                // Any parent path containing AiRecordScreen gets the screen-recording folder
                // label, whatever its last segment is; otherwise the same WeiXin and last-segment
                // rules as in LocalImageAdapter apply.
                if (parent.contains("AiRecordScreen")) {
                    binding.textName.setText("录屏文件夹");
                } else if (parentDir.equals("WeiXin")){
                    binding.textName.setText("微信");
                } else {
                    binding.textName.setText(parentDir);
                }
                binding.textNum.setText(list.size() + "个视频");
                // A folder row shows the first video's duration, not a total for the group.
                binding.textDuration.setText(TimerUtils.generateTime((int) localVideo.getDuration()));


            } else {
                binding.bmb2.setVisibility(View.VISIBLE);
                binding.textNum.setVisibility(View.GONE);
                // This branch also runs for an empty child list, and in that case get(0) throws.
                LocalVideo localVideo = list.get(0);
                ImageLoader.displayImage(binding.imagePic, localVideo.getPath(), R.mipmap.defultdang);
                binding.textFileSize.setText("大小: " + FileUtils.renderFileSize(localVideo.getSize()));
                binding.textName.setText(localVideo.getDisplayName());
                binding.textDuration.setText(TimerUtils.generateTime((int) localVideo.getDuration()));
                // Builders are cleared before being added again so that a recycled holder does not
                // collect duplicate buttons; the piece count must stay within the two-entry
                // arrays.
                binding.bmb2.clearBuilders();
                for (int x = 0; x < binding.bmb2.getPiecePlaceEnum().pieceNumber(); x++)
                    binding.bmb2.addBuilder(getHamButtonBuilder(x));
            }
        }
        binding.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LocalVideoAdapter.this.onItemClickListener != null) {
                    // The position and group captured when the row was bound are reported for this
                    // tap.
                    LocalVideoAdapter.this.onItemClickListener.onItemClick(position, data, binding.getRoot());
                }
            }
        });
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
