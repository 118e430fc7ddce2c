/*
 * Shows the videos of one folder in a two-column staggered grid. Unlike the image screen, it uses
 * the child list from the LocalVideo extra directly and does not query a database. Tapping a video
 * opens the boom menu inside that item. Index 0 projects the video, or asks for a TV device first,
 * and any other index plays it locally in VideoPlayerActivity. Choosing a device in the dialog
 * runs the index 0 path again for the same video.
 */
package com.talsarix.mediaprojection;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.OnBoomListener;
import com.talsarix.adapter.LocalChildVideoAdapter;
import com.talsarix.base.MTitleBaseActivity;
import com.talsarix.dialogs.ProjectionScreenDeviceDialog;
import com.talsarix.entity.LocalVideo;
import com.talsarix.interfaces.OnItemClickListener;
import com.talsarix.media.VideoPlayer;
import com.talsarix.mediaprojection.databinding.ActivityLocalVideoBinding;
import com.talsarix.utils.DisplayUtil;
import com.talsarix.utils.ToastUtils;
import com.talsarix.viewmodel.ViewModel;
import com.talsarix.views.SpaceItemDecoration;
import com.eldaren.projection.ProjectionScreenManage;

import java.io.File;
import java.util.List;

import org.teleal.cling.model.meta.Device;

/**
 * 本地视频
 */
public class LocalVideoActivity extends MTitleBaseActivity<ViewModel, ActivityLocalVideoBinding> {
    private static final String LOCAL_VIDEO_LIST = "local_video_list";
    /**
     * Number of columns in the staggered grid.
     */
    public final int GRID_SPAN_COUNT = 2;
    private LocalVideo mLocalVideo = null;
    private LocalChildVideoAdapter mLocalChildVideoAdapter;

    public static void start(Activity activity, LocalVideo localVideo) {
        Intent intent = new Intent();
        intent.setClass(activity, LocalVideoActivity.class);
        intent.putExtra(LOCAL_VIDEO_LIST, localVideo);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_video;
    }

    @Override
    public void initData() {
        showBanner(getBinding().linearAd);
    }

    @Override
    public void initViews() {
        setViewModel(new ViewModel());
        getBinding().mRefreshLayout.setEnableLoadmore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);

        mLocalVideo = getIntent().getParcelableExtra(LOCAL_VIDEO_LIST);
        getBinding().mListView.setLayoutManager(new StaggeredGridLayoutManager(GRID_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));
        // Converts 10 dp to pixels for the spacing between grid items.
        getBinding().mListView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(getApplication(), 10)));

        List<LocalVideo> childVideos = mLocalVideo.getChildVideos();
        // Requires at least one child video. The folder is the parent directory of the first
        // video's path.
        String filePath = new File(childVideos.get(0).getPath()).getParent();
        String folderName = filePath.substring(filePath.lastIndexOf("/") + 1);
        // Matches "AiRecordScreen" anywhere in the path, while WeiXin must equal the last segment
        // exactly.
        if (filePath.contains("AiRecordScreen")) {
            setToolBarTitle("录屏文件夹");
        } else if (folderName.equals("WeiXin")) {
            setToolBarTitle("微信");
        } else {
            setToolBarTitle(folderName);
        }
        mLocalChildVideoAdapter = new LocalChildVideoAdapter();
        getBinding().mListView.setAdapter(mLocalChildVideoAdapter);
        mLocalChildVideoAdapter.setData(childVideos);
        mLocalChildVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        // Uses the adapter created in initViews, so initViews has to run before setListener.
        mLocalChildVideoAdapter.setOnItemClickListener(onItemClickListener);
    }

    private ProjectionScreenDeviceDialog mProjectionScreenDeviceDialog = null;

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position, Object o, View v) {
            // Keeps the tapped video so the menu and the device dialog can act on it later.
            mItemClickLocalVideo = (LocalVideo) o;
            if (mItemClickLocalVideo != null) {
                // The menu button lives inside the tapped item view, and the listener is attached
                // to it again on each tap.
                BoomMenuButton boomMenuButton = v.findViewById(R.id.bmb2);
                boomMenuButton.setOnBoomListener(mOnBoomListener);
                boomMenuButton.boom();
            }
        }
    };

    /**
     * Shared by the boom menu and the device dialog callback, so both act on the last tapped
     * video.
     */
    private LocalVideo mItemClickLocalVideo = null;
    OnBoomListener mOnBoomListener = new OnBoomListener() {

        @Override
        public void onClicked(int index, BoomButton boomButton) {
            // Index 0 projects and any other index plays locally.
            if (index == 0) {//投屏
                if (ProjectionScreenManage.get().isAddDevice()) {
                    ProjectionScreenManage.get().play(mItemClickLocalVideo.getDisplayName(),
                            mItemClickLocalVideo.getPath(),
                            mItemClickLocalVideo.getMimeType());
                    // The success screen opens right after play is called.
                    SuccessActivity.start(getActivity(), "投屏成功");
                } else {
                    ToastUtils.show("请先连接电视设备");
                    mProjectionScreenDeviceDialog = new ProjectionScreenDeviceDialog(getActivity());
                    mProjectionScreenDeviceDialog.setOnSelectDeviceListener(onSelectDeviceListener);
                    mProjectionScreenDeviceDialog.show();
                }
            } else {//播放
                // Plays the file locally from its path, using the display name as the title.
                VideoPlayerActivity.start(getActivity(), VideoPlayer.createVideoPlayer(mItemClickLocalVideo.getPath(), mItemClickLocalVideo.getDisplayName()));
            }
        }

        // The remaining menu callbacks are empty.
        @Override
        public void onBackgroundClick() {

        }

        @Override
        public void onBoomWillHide() {

        }

        @Override
        public void onBoomDidHide() {

        }

        @Override
        public void onBoomWillShow() {

        }

        @Override
        public void onBoomDidShow() {

        }
    };

    ProjectionScreenDeviceDialog.OnSelectDeviceListener onSelectDeviceListener = new ProjectionScreenDeviceDialog.OnSelectDeviceListener() {
        @Override
        public void selectDevice(Device device) {
            // Runs the index 0 path again with a null button, which that path does not read. If
            // isAddDevice is still false, a new dialog opens and replaces the field.
            mOnBoomListener.onClicked(0, null);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a device dialog that is still open when the screen goes away.
        if (mProjectionScreenDeviceDialog != null) {
            mProjectionScreenDeviceDialog.dismiss();
        }
        mProjectionScreenDeviceDialog = null;
    }

}
