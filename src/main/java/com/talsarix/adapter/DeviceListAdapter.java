/*
 * Shows the found network devices in a ListView, one row per device with its friendly name. A
 * checkbox is visible only on the row whose name matches the device currently selected in
 * ProjectionScreenManage.
 */
package com.talsarix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.talsarix.mediaprojection.databinding.DeviceListItemBinding;
import com.xiaoju.record.R;
import com.eldaren.projection.ProjectionScreenManage;

import org.teleal.cling.model.meta.Device;

public class DeviceListAdapter extends ListBaseAdapter<Device> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        // The row is inflated with a plain LayoutInflater; bindView later attaches a data binding
        // to it with DataBindingUtil.bind.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.device_list_item, null, false);
    }

    @Override
    protected void bindView(View view, int position, Device item) {
        DeviceListItemBinding binding = DataBindingUtil.bind(view);
        String name = item.getDetails().getFriendlyName();
        if (ProjectionScreenManage.get().getCurrentDevice() != null) {
            // Devices are matched by friendly name, so every device sharing the current device's
            // name gets the checkbox.
            if (ProjectionScreenManage.get().getCurrentDevice().getDetails().getFriendlyName().equals(name)) {
                binding.mCheckBox.setVisibility(View.VISIBLE);
            } else {
                binding.mCheckBox.setVisibility(View.GONE);
            }
        } else {
            binding.mCheckBox.setVisibility(View.GONE);
        }
        binding.textName.setText(name);
        // Pushes the new values to the views at once, so a reused row does not briefly show the
        // previous device.
        binding.executePendingBindings();
    }
}
