/*
 * Lists devices found by ProjectionScreenManage and lets the user pick one. show() registers a
 * device listener, starts the rotating search view and a search, then shows the dialog. Each
 * newDevice callback replaces the adapter's data with the full list passed in. Tapping an item
 * hands the device to the manager, closes the dialog and notifies the selection listener. Every
 * dismissal path unregisters the device listener.
 */
package com.talsarix.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.talsarix.adapter.DeviceListAdapter;
import com.talsarix.mediaprojection.databinding.DialogProjectionScreenDeviceListBinding;
import com.xiaoju.record.R;
import com.eldaren.projection.ProjectionScreenManage;

import java.util.List;

import org.teleal.cling.model.meta.Device;

public class ProjectionScreenDeviceDialog {

    private Activity activity;
    private Dialog dialog;

    private DialogProjectionScreenDeviceListBinding binding = null;

    public ProjectionScreenDeviceDialog(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        dialog = new Dialog(activity);
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_projection_screen_device_list,
                null, false);
        dialog.setContentView(binding.getRoot());
        // Created here, before any listener is registered, because both the item click and the
        // newDevice callback read this field.
        mDeviceListAdapter = new DeviceListAdapter();
        binding.mDeviceListView.setAdapter(mDeviceListAdapter);
        binding.mDeviceListView.setOnItemClickListener(onItemClickListener);
        binding.textColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Runs for the close button, an item tap and the public dismiss() alike, so the
        // registration made in show() is removed on each of them.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ProjectionScreenManage.get().removeDeviceListener(onAddDeviceListener);
            }
        });
    }

    /**
     * The search animation and discovery start before the dialog appears. Each showing registers
     * the list for devices, and its dismiss removes the registration.
     */
    public void show() {
        ProjectionScreenManage.get().addDeviceListener(onAddDeviceListener);
        binding.mSearchDevice.startRotate();
        ProjectionScreenManage.get().search();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Assigned in init, even though the field is declared below it.
     */
    private DeviceListAdapter mDeviceListAdapter = null;

    private OnSelectDeviceListener onSelectDeviceListener = null;

    public void setOnSelectDeviceListener(OnSelectDeviceListener onSelectDeviceListener) {
        this.onSelectDeviceListener = onSelectDeviceListener;
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Device device = mDeviceListAdapter.getItem(position);
            // A null item leaves the dialog open and reports nothing.
            if (device != null) {
                // The manager receives the device before the dialog closes. The caller is notified
                // after dismissal, by which time the device listener is already removed.
                ProjectionScreenManage.get().setDevice(device);
                dismiss();
                if (onSelectDeviceListener != null) {
                    onSelectDeviceListener.selectDevice(device);
                }
            }
        }
    };


    /**
     * Registered and removed as one instance, so removeDeviceListener gets the same object that
     * addDeviceListener received.
     */
    ProjectionScreenManage.OnAddDeviceListener onAddDeviceListener = new ProjectionScreenManage.OnAddDeviceListener() {
        @Override
        public void connectionDevice(Device device) {

        }

        @Override
        public void newDevice(List<Device> deviceList, Device device) {
            // The whole list passed in replaces the adapter contents, and the single device
            // argument is not used.
            mDeviceListAdapter.setData(deviceList);
            mDeviceListAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Called only for a non-null device, after ProjectionScreenManage has been given it.
     */
    public interface OnSelectDeviceListener {

        void selectDevice(Device device);

    }

}
