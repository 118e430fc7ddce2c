/*
 * Hosts three tab pages (recordings, screenshots and GIFs) in a view pager with an animated tab
 * indicator. It shows an ad banner below them when ads are enabled, and otherwise removes the
 * list's bottom margin. Returns from the image browser are forwarded to the screenshot page. The
 * banner is destroyed with the view, and the page list is dropped when the fragment is destroyed.
 */
package com.talsarix.fragments;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.kekstudio.dachshundtablayout.indicators.DachshundIndicator;
import com.cydadex.csj.AdManage;
import com.cydadex.csj.CsjBanner;
import com.talsarix.adapter.TabPagerAdapter;
import com.talsarix.base.BaseFragment;
import com.talsarix.enums.FileType;
import com.talsarix.mediaprojection.databinding.FragmentVideoTabBinding;
import com.talsarix.viewmodel.ViewModel;
import com.xiaoju.record.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 视频
 */
public class VideoFragment extends BaseFragment<ViewModel, FragmentVideoTabBinding> {
  /**
   * Outlives the view, so a recreated view reuses the same page instances, and it is emptied only
   * in onDestroy.
   */
  private List<Fragment> fragments = new ArrayList<>();
  private CsjBanner mCsjBanner = null;

  public static VideoFragment getNewFragment() {
    return new VideoFragment();
  }

  @Override
  public void initData() {
    showBanner();
  }

  private void showBanner() {
    // With ads disabled, no banner is created and the list extends over the space kept for it.
    if (AdManage.getAdManage().isShowAd()) {
      mCsjBanner = new CsjBanner(getActivity(), getBinding().linearAd);
      mCsjBanner.load();
    } else {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getBinding().linearList.getLayoutParams();
      layoutParams.bottomMargin = 0;
      getBinding().linearList.setLayoutParams(layoutParams);
    }
  }

  @Override
  public void initViews() {
    initFragment();
    // The tabs take their titles from the pager adapter, which receives mTitles in initFragment.
    getBinding().tabLayout.setupWithViewPager(getBinding().mViewPager);
    getBinding().tabLayout.setAnimatedIndicator(
            new DachshundIndicator(getBinding().tabLayout));
  }

  @Override
  public void setListener() {
  }

  private void initFragment() {
    List<String> mTitles = Arrays.asList(getResources().getStringArray(R.array.video_tab_menu));
    // The order must match the titles in video_tab_menu. onActivityReenter depends on index 1
    // being the screenshot tab.
    // A recreated view keeps the pages made for the first one: the pager restores those.
    if (fragments.isEmpty()) {
      fragments.add(RecordScreenFragment.getNewFragment());
      fragments.add(ScreenshotFragment.getNewFragment(FileType.screenshot));
      fragments.add(ScreenshotFragment.getNewFragment(FileType.gif));
    }
    // The child fragment manager keeps the pages nested under this fragment's lifecycle.
    TabPagerAdapter mAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, mTitles);
    getBinding().mViewPager.setAdapter(mAdapter);
  }

  public void onActivityReenter(int resultCode, Intent data) {
    ((ScreenshotFragment)(fragments.get(1))).onActivityReenter(resultCode, data);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_video_tab;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mCsjBanner != null) {
      mCsjBanner.destroy();
    }
    // Reset so that a new view loads a fresh banner instead of reusing a destroyed one.
    mCsjBanner = null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    fragments.clear();
    fragments = null;
  }
}
