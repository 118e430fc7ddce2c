/*
 * Lists local videos in a two-column staggered grid with pull-to-refresh. Tapping a folder entry
 * opens LocalVideoActivity for it. Tapping a file entry remembers it in mItemClickLocalVideo and
 * expands that item's boom menu: button 0 casts the video to a connected TV, and any other button
 * plays it locally. Both menu actions use the first element of the remembered entry's childVideos,
 * not the entry's own path. initViews builds the view model and the adapter, setListener attaches
 * listeners to them, and the view model's init loads the list at start and again on each refresh.
 */
package com.talsarix.fragments;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.OnBoomListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talsarix.adapter.LocalVideoAdapter;
import com.talsarix.base.BaseFragment;
import com.talsarix.entity.LocalVideo;
import com.talsarix.interfaces.OnItemClickListener;
import com.talsarix.media.VideoPlayer;
import com.talsarix.mediaprojection.LocalVideoActivity;
import com.talsarix.mediaprojection.SuccessActivity;
import com.talsarix.mediaprojection.VideoPlayerActivity;
import com.talsarix.mediaprojection.databinding.RecyclerLayoutBinding;
import com.talsarix.utils.ToastUtils;
import com.talsarix.viewmodel.LocalVideoViewModel;
import com.talsarix.viewmodel.OnViewModelCallback;
import com.xiaoju.record.R;
import com.eldaren.projection.ProjectionScreenManage;

import java.util.List;

public class LocalVideoFragment extends BaseFragment<LocalVideoViewModel, RecyclerLayoutBinding> {
    public final int GRID_SPAN_COUNT = 2;
    /**
     * Holds the last tapped entry, because the boom menu listener receives only a button index and
     * reads the video to act on from here.
     */
    private LocalVideo mItemClickLocalVideo = null;


    public static LocalVideoFragment getNewFragment() {
        return new LocalVideoFragment();
    }

    @Override
    public void initData() {
        getViewModel().init();
    }

    @Override
    public void initViews() {
        setViewModel(new LocalVideoViewModel());
        getBinding().mRefreshLayout.setEnableRefresh(true);
        getBinding().mRefreshLayout.setEnableLoadmore(false);
        getBinding().linearListLayout.setBackgroundColor(ContextCompat.getColor(getActivity().getApplication(), R.color.text_efefef));
        getBinding().mListView.setLayoutManager(new StaggeredGridLayoutManager(GRID_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));
        LocalVideoAdapter mLocalVideoAdapter = new LocalVideoAdapter();
        getBinding().mListView.setAdapter(mLocalVideoAdapter);

        getViewModel().mLocalVideoAdapter = mLocalVideoAdapter;
    }

    @Override
    public void setListener() {
        getViewModel().setOnViewModelCallback(onViewModelCallback);
        getBinding().mRefreshLayout.setOnRefreshListener(onRefreshListener);
        getViewModel().mLocalVideoAdapter.setOnItemClickListener(onItemClickListener);
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position, Object data, View v) {
            mItemClickLocalVideo = (LocalVideo) data;
            // An entry whose type is null also takes the else branch and opens as a folder.
            if (mItemClickLocalVideo.getLocalFileType() == LocalVideo.LocalFileType.file) {
                // The menu is looked up inside the tapped item view, so each item layout must
                // contain a bmb2 view.
                BoomMenuButton boomMenuButton = v.findViewById(R.id.bmb2);
                // Attached before boom() so that clicks on the menu that opens reach
                // mOnBoomListener.
                boomMenuButton.setOnBoomListener(mOnBoomListener);
                boomMenuButton.boom();
            } else {
                LocalVideoActivity.start(getActivity(), mItemClickLocalVideo);
            }
        }
    };

    OnBoomListener mOnBoomListener = new OnBoomListener() {
        @Override
        public void onClicked(int index, BoomButton boomButton) {
            if (index == 0) {
                // Casting needs a device already added; without one, the user is prompted to
                // connect and a device search starts.
                if (ProjectionScreenManage.get().isAddDevice()) {
                    // Expects a file entry to carry at least one child; the first child's name,
                    // path and mime type are what get sent to the TV.
                    List<LocalVideo> childVideos = mItemClickLocalVideo.getChildVideos();
                    ProjectionScreenManage.get().play(childVideos.get(0).getDisplayName(), childVideos.get(0).getPath(), childVideos.get(0).getMimeType());
                    SuccessActivity.start(getActivity(), "投屏成功");
                } else {
                    // If the host is not a ProjectionScreenFragment, nothing happens and no
                    // message is shown.
                    if (getParentFragment() instanceof ProjectionScreenFragment) {
                        ToastUtils.show("请先连接电视设备");
                        ((ProjectionScreenFragment) getParentFragment()).searchDevice();
                    }
                }
            } else {
                // Local playback also uses the first child, passing its path and its display name
                // to the player.
                List<LocalVideo> childVideos = mItemClickLocalVideo.getChildVideos();
                VideoPlayerActivity.start(getActivity(), VideoPlayer.createVideoPlayer(childVideos.get(0).getPath(), childVideos.get(0).getDisplayName()));
            }
        }

        // The remaining menu lifecycle callbacks are required by OnBoomListener and left empty.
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


    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Reloads the list; onViewModelCallback stops the refresh animation when the view
            // model reports completion.
            getViewModel().init();
        }
    };

    OnViewModelCallback onViewModelCallback = new OnViewModelCallback() {

        @Override
        public void onRefreshComplete() {
            super.onRefreshComplete();
            // Ends the pull-to-refresh animation started by onRefreshListener.
            getBinding().mRefreshLayout.finishRefresh();
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.recycler_layout;
    }

}
