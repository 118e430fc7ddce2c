/*
 * Shows the screen-casting tab: the current Wi-Fi name, the connected device, a pager of local
 * video and image tabs, and a collapsible panel listing devices found by the shared
 * ProjectionScreenManage. Searches start from here, and the manager reports found devices back
 * through onAddDeviceListener, which fills the list and may pick a device automatically. The
 * friendly name of each device shown as connected is saved to preferences, so a later search can
 * reconnect to it by name.
 */
package com.talsarix.fragments;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.kekstudio.dachshundtablayout.indicators.DachshundIndicator;
import com.talsarix.adapter.DeviceListAdapter;
import com.talsarix.adapter.TabPagerAdapter;
import com.talsarix.base.BaseFragment;
import com.talsarix.mediaprojection.databinding.FragmentProjectionScreenTabBinding;
import com.talsarix.utils.AndroidDevices;
import com.talsarix.viewmodel.ViewModel;
import com.talsarix.views.RotateImageView;
import com.xiaoju.record.R;
import com.eldaren.projection.ProjectionScreenManage;
import com.eldaren.publics.prefs.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.teleal.cling.model.meta.Device;

public class ProjectionScreenFragment extends BaseFragment<ViewModel, FragmentProjectionScreenTabBinding> {

    public static ProjectionScreenFragment getNewFragment() {
        return new ProjectionScreenFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_projection_screen_tab;
    }

    @Override
    public void initData() {
        initProjectionScreen();
    }

    // 保存设备名称
    private final String AGAIN_CONNECTION_DEVICE_NAME = "again_connection_device";

    /**
     * Found in the layout by id rather than through the binding; set in initViews, which must run
     * before setListener uses it.
     */
    private ListView mDeviceListView;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Search indicator; it spins while a search runs and stops when the device panel is collapsed.
     */
    private RotateImageView mRotateImageView = null;
    /**
     * Backs mDeviceListView; its data is replaced by each newDevice callback and emptied before
     * each new search.
     */
    private DeviceListAdapter mDeviceListAdapter = null;

    @Override
    public void initViews() {
        // The pager gets its adapter first so that setupWithViewPager can build the tabs and their
        // titles from it.
        initFragment();
        mDeviceListView = getBinding().getRoot().findViewById(R.id.mDeviceListView);
        getBinding().tabLayout.setupWithViewPager(getBinding().mViewPager);
        getBinding().tabLayout.setAnimatedIndicator(new DachshundIndicator(getBinding().tabLayout));
        mRotateImageView = getBinding().getRoot().findViewById(R.id.mSearchDevice);
        mDeviceListAdapter = new DeviceListAdapter();
        mDeviceListView.setAdapter(mDeviceListAdapter);
    }

    private void initProjectionScreen() {
        // The SSID is wrapped in a font tag so Html.fromHtml renders it in the accent color after
        // the label.
        String wifiName = "当前WiFi: <font color='#F4652D'>" + AndroidDevices.getConnectWifiSsid(getActivity().getApplication()) + "</font>";
        getBinding().textWifiName.setText(Html.fromHtml(wifiName));

        // A device already held by the manager is only shown; otherwise a search starts and its
        // results arrive through onAddDeviceListener.
        if (ProjectionScreenManage.get().isAddDevice()) {
            setDeviceInfo(ProjectionScreenManage.get().getCurrentDevice());
        } else {
            ProjectionScreenManage.get().search();
        }
    }

    private void setDeviceInfo(Device mCurrentDevice) {
        if (mCurrentDevice != null) {
            String deviceName = "已连接设备: <font color='#F4652D'>" + mCurrentDevice.getDetails().getFriendlyName() + "</font>";
            getBinding().textDeviceName.setText(Html.fromHtml(deviceName));

            // Saved under AGAIN_CONNECTION_DEVICE_NAME; newDevice compares later search results
            // against this name.
            PreferenceUtils.setPrefString(getActivity().getApplication(), AGAIN_CONNECTION_DEVICE_NAME, mCurrentDevice.getDetails().getFriendlyName());
        }
    }

    private void initFragment() {
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.projection_screen_tab_menu));

        fragments.add(LocalVideoFragment.getNewFragment());
        fragments.add(LocalImageFragment.getNewFragment());

        TabPagerAdapter mAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);

        getBinding().mViewPager.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        mDeviceListView.setOnItemClickListener(onItemClickListener);

        // The matching removal is in onDestroy, so the shared manager stops calling into this
        // fragment once it is gone.
        ProjectionScreenManage.get().addDeviceListener(onAddDeviceListener);

        getBinding().linearProjectionScreenBody.setOnClickListener(onClickListener);
        getBinding().getRoot().findViewById(R.id.textColse).setOnClickListener(onClickListener);
        getBinding().getRoot().findViewById(R.id.linearSearchDevice).setOnClickListener(onClickListener);
    }

    /**
     * The body and close views toggle the device panel, while the search view restarts a search
     * without changing the panel. Expanding fills the parent with a tinted background, spins the
     * indicator, empties the list and searches; collapsing wraps the content on white and stops
     * the spinner.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id != R.id.linearProjectionScreenBody && id != R.id.textColse) {
                if (id == R.id.linearSearchDevice) {
                    mRotateImageView.startRotate();
                    mDeviceListAdapter.clear();
                    mDeviceListAdapter.notifyDataSetChanged();
                    ProjectionScreenManage.get().search();
                }
            } else if (getBinding().linearDeviceList.getVisibility() == View.VISIBLE) {
                getBinding().linearDeviceList.setVisibility(View.GONE);
                getBinding().linearBottomDevice.setBackgroundColor(ContextCompat.getColor(getActivity().getApplication(), R.color.white));

                // The cast requires the bottom area to sit in a FrameLayout, and the changed
                // height takes effect only once the params are set back on the view.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getBinding().linearBottomDevice.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                getBinding().linearBottomDevice.setLayoutParams(layoutParams);
                mRotateImageView.stopRotate();
            } else {
                getBinding().linearDeviceList.setVisibility(View.VISIBLE);
                getBinding().linearBottomDevice.setBackgroundColor(ContextCompat.getColor(getActivity().getApplication(), R.color.color_80000000));

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getBinding().linearBottomDevice.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                getBinding().linearBottomDevice.setLayoutParams(layoutParams);

                mRotateImageView.startRotate();

                mDeviceListAdapter.clear();
                mDeviceListAdapter.notifyDataSetChanged();
                ProjectionScreenManage.get().search();
            }
        }
    };

    /**
     * Receives the manager's device list, which replaces the adapter's data, and a device to
     * consider for automatic connection.
     */
    ProjectionScreenManage.OnAddDeviceListener onAddDeviceListener = new ProjectionScreenManage.OnAddDeviceListener() {

        @Override
        public void newDevice(List<Device> mDeviceList, Device mCurrentDevice) {
            mDeviceListAdapter.setData(mDeviceList);
            mDeviceListAdapter.notifyDataSetChanged();
            // With no device chosen yet, a saved name means connect only on a match (saved "Living
            // Room TV", reported "Bedroom TV": no connection), and no saved name means connect to
            // the reported device. Once a device is chosen, only its label is refreshed.
            if (!ProjectionScreenManage.get().isAddDevice()) {
                String deviceName = mCurrentDevice.getDetails().getFriendlyName();
                String againConnectionDevice = PreferenceUtils.getPrefString(getActivity().getApplication(), AGAIN_CONNECTION_DEVICE_NAME, "");

                if (!TextUtils.isEmpty(againConnectionDevice)) {
                    if (againConnectionDevice.equals(deviceName)) {
                        ProjectionScreenManage.get().setDevice(mCurrentDevice);
                    }
                } else {
                    ProjectionScreenManage.get().setDevice(mCurrentDevice);
                }
            } else {
                connectionDevice(ProjectionScreenManage.get().getCurrentDevice());
            }
        }

        @Override
        public void connectionDevice(Device mCurrentDevice) {
            setDeviceInfo(mCurrentDevice);
        }
    };

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The device is selected and the list redrawn, then the body view is clicked; the
            // panel must be open for the tap to happen, so that click collapses it.
            Device device = mDeviceListAdapter.getItem(position);

            if (device != null) {
                ProjectionScreenManage.get().setDevice(device);
                mDeviceListAdapter.notifyDataSetChanged();

                getBinding().linearProjectionScreenBody.performClick();
            }
        }
    };

    /**
     * Acts like a tap on the body view: it opens the panel and starts a search when the panel is
     * hidden, and closes it when it is shown.
     */
    public void searchDevice() {
        getBinding().linearProjectionScreenBody.performClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProjectionScreenManage.get().removeDeviceListener(onAddDeviceListener);

        fragments.clear();
        fragments = null;
    }

}
