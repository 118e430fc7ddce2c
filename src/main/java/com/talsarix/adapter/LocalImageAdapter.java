/*
 * Shows local images grouped by folder in a RecyclerView. Each row gives the folder a display
 * label and the image count, and shows up to four rounded thumbnails from the group's child
 * images. Well-known system folders (downloads, pictures, camera, screenshots) and a folder named
 * WeiXin get fixed Chinese labels; any other folder shows its own last path segment. A tap on the
 * row goes to the base class's onItemClickListener.
 */
package com.talsarix.adapter;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.talsarix.entity.LocalImage;
import com.talsarix.image.ImageLoader;
import com.talsarix.mediaprojection.databinding.LocalImageItemBinding;
import com.xiaoju.record.R;

import java.io.File;
import java.util.List;

public class LocalImageAdapter extends BaseAdapter<LocalImage> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LocalImageItemBinding binding = (LocalImageItemBinding) inflate(parent.getContext(), R.layout.local_image_item);

        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LocalImageItemBinding binding = (LocalImageItemBinding) holder.getBinding();
        final LocalImage data = mData.get(position);

        List<LocalImage> list = data.getChildImages();
        if (null != list && list.size() > 0) {
            // The three extra thumbnails are reset to the placeholder first, because the holder is
            // recycled and a group with fewer than four images would otherwise keep the previous
            // row's pictures.
            binding.imagePic1.setImageResource(R.mipmap.defultdang);
            binding.imagePic2.setImageResource(R.mipmap.defultdang);
            binding.imagePic3.setImageResource(R.mipmap.defultdang);
            LocalImage image1 = list.get(0);
            File file = new File(image1.getPath());
            String  parent = file.getParent();
            // Takes the text after the last "/", so a parent of /a/b/WeiXin gives parentDir =
            // "WeiXin".
            String parentDir = parent.substring(parent.lastIndexOf("/") + 1);
            // The parent folder is compared with the full public-directory paths, so a subfolder
            // of one of these directories falls through to its own name.
            if (parent.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath())) {
                binding.textFolderName.setText("下载");
            } else if (parent.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath())) {
                binding.textFolderName.setText("相册");
            } else if (parent.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera")) {
                binding.textFolderName.setText("相机");
            } else if (parent.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Screenshots")) {
                binding.textFolderName.setText("截图");
            } else if (parentDir.equals("WeiXin")){
                binding.textFolderName.setText("微信");
            } else {
                binding.textFolderName.setText(parentDir);
            }
            binding.textNum.setText("|  "+list.size());
            // Child image x goes into slot x; the break at x == 3 caps the row at four thumbnails,
            // however large the group is.
            for (int x = 0; x < list.size(); x++) {
                LocalImage image = list.get(x);
                if (x == 0) {
                    ImageLoader.displayFilletImage(binding.imagePic, image.getPath(), 2, R.mipmap.defultdang);
                } else if (x == 1) {
                    ImageLoader.displayFilletImage(binding.imagePic1, image.getPath(), 2, R.mipmap.defultdang);
                } else if (x == 2) {
                    ImageLoader.displayFilletImage(binding.imagePic2, image.getPath(), 2, R.mipmap.defultdang);
                } else if (x == 3) {
                    ImageLoader.displayFilletImage(binding.imagePic3, image.getPath(), 2, R.mipmap.defultdang);
                    break;
                }
            }

        }
        binding.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LocalImageAdapter.this.onItemClickListener != null) {
                    LocalImageAdapter.this.onItemClickListener.onItemClick(position, data, binding.getRoot());
                }
            }
        });
        binding.executePendingBindings();

    }
}
