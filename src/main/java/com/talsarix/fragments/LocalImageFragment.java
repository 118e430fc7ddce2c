/*
 * Shows local images in a two-column staggered grid with pull-to-refresh and opens
 * LocalImageActivity for a tapped image. initViews creates the view model and the adapter and
 * hands the adapter to the view model, which fills it. setListener then wires click, refresh and
 * callback listeners onto those same objects, so it relies on initViews having already run. Both
 * initData and a pull-to-refresh call the view model's init, and the view model's
 * onRefreshComplete callback ends the refresh animation.
 */
package com.talsarix.fragments;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talsarix.adapter.LocalImageAdapter;
import com.talsarix.base.BaseFragment;
import com.talsarix.entity.LocalImage;
import com.talsarix.interfaces.OnItemClickListener;
import com.talsarix.mediaprojection.LocalImageActivity;
import com.talsarix.mediaprojection.databinding.FragmentLocalImageBinding;
import com.talsarix.viewmodel.LocalImageViewModel;
import com.talsarix.viewmodel.OnViewModelCallback;
import com.xiaoju.record.R;

public class LocalImageFragment extends BaseFragment<LocalImageViewModel, FragmentLocalImageBinding> {


    public static LocalImageFragment getNewFragment() {
        return new LocalImageFragment();
    }

    @Override
    public void initData() {
        getViewModel().init();
    }

    @Override
    public void initViews() {
        // initData and setListener both read getViewModel(), so the view model must be set here
        // before either of them runs.
        setViewModel(new LocalImageViewModel());
        getBinding().mRefreshLayout.setEnableRefresh(true);
        getBinding().mRefreshLayout.setEnableLoadmore(false);

        getBinding().mListView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        LocalImageAdapter mLocalImageAdapter = new LocalImageAdapter();
        getBinding().mListView.setAdapter(mLocalImageAdapter);

        // The view model fills the list through this field, and setListener reads it back to
        // attach the click listener.
        getViewModel().mLocalImageAdapter = mLocalImageAdapter;
    }

    @Override
    public void setListener() {
        getViewModel().mLocalImageAdapter.setOnItemClickListener(onItemClickListener);

        getViewModel().setOnViewModelCallback(onViewModelCallback);
        getBinding().mRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position, Object data, View v) {
            // The adapter passes its item as a plain Object, so the cast assumes the adapter holds
            // only LocalImage entries.
            LocalImage localImage = (LocalImage) data;
            // A null item is ignored, and no screen opens.
            if (localImage != null) {
                LocalImageActivity.start(getActivity(), localImage);
            }
        }
    };

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            getViewModel().init();
        }
    };
    OnViewModelCallback onViewModelCallback = new OnViewModelCallback() {
        @Override
        public void onRefreshComplete() {
            super.onRefreshComplete();
            // Stops the pull-to-refresh indicator once the view model reports that reloading is
            // done.
            getBinding().mRefreshLayout.finishRefresh();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_image;
    }
}
