/*
 * Adapts a list of local images to a ListView/GridView grid, one thumbnail per cell. A new cell is
 * created through the base class's data-binding inflate, and binding loads the image's path with a
 * default placeholder.
 */
package com.talsarix.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.talsarix.entity.LocalImage;
import com.talsarix.image.ImageLoader;
import com.talsarix.mediaprojection.databinding.LocalChildImageItemBinding;
import com.xiaoju.record.R;

public class LocalChildImageAdapter extends ListBaseAdapter<LocalImage> {
    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        LocalChildImageItemBinding binding = (LocalChildImageItemBinding) inflate(parent.getContext(), R.layout.local_child_image_item);

        return binding.getRoot();
    }

    @Override
    protected void bindView(View item, int position, LocalImage data) {

        // The binding is looked up again from the recycled view on each bind, because the view
        // itself holds no reference to it.
        LocalChildImageItemBinding binding = DataBindingUtil.bind(item);
        ImageLoader.displayImage(binding.imagePic, data.getPath(), R.mipmap.defultdang);
        binding.executePendingBindings();
    }
}
