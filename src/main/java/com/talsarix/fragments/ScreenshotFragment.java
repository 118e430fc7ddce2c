/*
 * Shows either screenshots or GIFs, chosen by the FileType argument, as sectioned cells in a
 * three-column grid with pull-to-refresh, and opens the image browser with a shared-element
 * transition when a cell is tapped. initViews builds the view model and adapter, and setListener
 * then wires the click, refresh, recorder and view-model callbacks onto them. When the user
 * returns from the browser, onActivityReenter stores the start and current browsed positions,
 * scrolls the list to the current one and delays the enter transition until the list draws.
 * mCallback then remaps the shared element to that cell's view. New screenshots, GIFs and
 * FileUpdate events reload the data.
 */
package com.talsarix.fragments;

import android.app.SharedElementCallback;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talsarix.adapter.ScreenshotAdapter;
import com.talsarix.base.BaseFragment;
import com.talsarix.entity.ImageBrowser;
import com.talsarix.entity.RecordScreenItem;
import com.talsarix.entity.Screenshot;
import com.talsarix.enums.FileType;
import com.talsarix.eventbus.FileUpdate;
import com.talsarix.mediaprojection.ImageBrowserActivity;
import com.talsarix.mediaprojection.databinding.RecyclerLayoutBinding;
import com.talsarix.record.RecordScreenManage;
import com.talsarix.record.interfaces.OnRecordScreenChangeListener;
import com.talsarix.utils.AndroidUtil;
import com.talsarix.viewmodel.OnViewModelCallback;
import com.talsarix.viewmodel.ScreenshotViewModel;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;
import com.xiaoju.record.R;
import com.eldaren.publics.configs.EmptyConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 截图
 */
public class ScreenshotFragment extends BaseFragment<ScreenshotViewModel, RecyclerLayoutBinding> {
  /**
   * Null until initViews reads the "type" argument, and it also decides whether a tap opens a
   * whole section or a single GIF.
   */
  private FileType mScreenshotType = null;

  ScreenshotAdapter.OnImageItemClickListener onImageItemClickListener = new ScreenshotAdapter.OnImageItemClickListener() {
    @Override
    public void onItemClick(View view, int section, int position) {
      // The section index selects an entry of the adapter's allTagList, and the position selects a
      // cell within that section.
      mSelectRecordScreenItem = getViewModel().mScreenshotAdapter.allTagList.get(section);
      List<Screenshot> screenshotList = mSelectRecordScreenItem.getRecordScreenList();
      Screenshot screenshot = screenshotList.get(position);
      if (screenshotList != null) {
        // For GIFs the browser gets a one-item list holding only the tapped file, so its start
        // index becomes 0.
        if (mScreenshotType == FileType.gif) {
          screenshotList = new ArrayList<>();
          screenshotList.add(screenshot);
          position = 0;
        }
        ImageBrowser imageBrowser = new ImageBrowser();
        imageBrowser.setScreenshots(screenshotList);
        // Positions of an earlier return are dropped, so this exit keeps the tapped cell.
        startingPosition = currentPosition = -1;
        ImageBrowserActivity.start
                (getActivity(), view, imageBrowser, position, mScreenshotType);
      }
    }
  };

  /**
   * Static, so it is shared by every ScreenshotFragment instance and holds the section of the most
   * recent tap, which mCallback and onActivityReenter later index with currentPosition.
   */
  static RecordScreenItem<Screenshot> mSelectRecordScreenItem;

  /**
   * Lets the view model stop the refresh spinner and show or hide the empty-list hint.
   */
  OnViewModelCallback onViewModelCallback = new OnViewModelCallback() {
    @Override
    public void onRefreshComplete() {
      super.onRefreshComplete();
      getBinding().mRefreshLayout.finishRefresh();
    }

    @Override
    public void onHideReminder() {
      super.onHideReminder();
      getBinding().mEmptyLayout.hideHint();
    }

    @Override
    public void onReminder(EmptyConfig emptyConfig) {
      getBinding().mEmptyLayout.showHint(emptyConfig);
    }
  };

  /**
   * Reloads through the view model. The recorder listener also calls this directly with a null
   * layout, which works because the parameter is not read.
   */
  OnRefreshListener onRefreshListener = new OnRefreshListener() {
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
      getViewModel().getScreenshots();
    }
  };

  /**
   * Only new screenshots and GIFs matter here: each one reloads the list so the new file appears.
   */
  private OnRecordScreenChangeListener onRecordScreenChangeListener = new OnRecordScreenChangeListener() {
    @Override
    public void onStart(File file) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void onStop(File file, int time) {

    }

    @Override
    public void screenshot(Bitmap bitmap) {
      onRefreshListener.onRefresh(null);
    }

    @Override
    public void Gif() {
      onRefreshListener.onRefresh(null);
    }
  };

  /**
   * Both positions are written by onActivityReenter and read by mCallback during the return
   * transition; a tap on a cell clears them.
   */
  static int startingPosition;
  static int currentPosition;
  /**
   * A copy of the extras returned by the browser, kept until mCallback has consumed the positions.
   */
  private Bundle mReenterState;
  /**
   * With currentPosition below 0 (after a tap, or with no return pending) the default
   * shared-element mapping is left unchanged.
   */
  private final SharedElementCallback mCallback = new SharedElementCallback() {
    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
      System.out.print("" + currentPosition);
      if (currentPosition >= 0) {
        if (startingPosition != currentPosition) {
          // The browsed item changed: map the shared element to the view of the current item.
          String id = mSelectRecordScreenItem.getRecordScreenList().get(currentPosition).getFileId();
          // Looks up the cell whose tag equals the file id. If that cell is not attached, the
          // default mapping is kept.
          View selectedView = getBinding().mListView.findViewWithTag(id);
          if (selectedView != null) {
            sharedElements.clear();
            names.clear();
            names.add(id);
            sharedElements.put(id, selectedView);
          }
        }
        // Reset the reentering state
        mReenterState = null;
        // Cleared so that a later exit transition does not reuse these positions.
        startingPosition = currentPosition = -1;
      }
    }
  };

  /**
   * The type is stored under "type", the key initViews reads, so it survives fragment recreation.
   */
  public static ScreenshotFragment getNewFragment(FileType type) {
    ScreenshotFragment screenshotFragment = new ScreenshotFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("type", type);
    screenshotFragment.setArguments(bundle);
    return screenshotFragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.recycler_layout;
  }

  @Override
  public void initData() {
    getViewModel().init();
  }

  @Override
  public void initViews() {
    // Shared-element callbacks exist only from API 21.
    if (AndroidUtil.isLolliPopOrLater()) {
      initShareElement();
    }
    // Paired with the unregister in onDestroyView.
    EventBus.getDefault().register(this);
    mScreenshotType = (FileType) getArguments().getSerializable("type");
    setViewModel(new ScreenshotViewModel(mScreenshotType));
    getBinding().mRefreshLayout.setEnableRefresh(true);
    getBinding().mRefreshLayout.setEnableLoadmore(false);
    getBinding().linearListLayout.setBackgroundColor(ContextCompat
            .getColor(getActivity().getApplication(), R.color.line));

    // SectionedSpanSizeLookup lets section headers fill a whole row while each cell takes one of
    // the three columns.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
    ScreenshotAdapter mAdapter = new ScreenshotAdapter();
    gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(mAdapter, gridLayoutManager));
    getBinding().mListView.setLayoutManager(gridLayoutManager);
    getBinding().mListView.setAdapter(mAdapter);
    // The view model keeps this adapter, and the click listener and onActivityReenter read its
    // allTagList.
    getViewModel().mScreenshotAdapter = mAdapter;
  }

  @Override
  public void setListener() {
    getViewModel().mScreenshotAdapter.setOnItemClickListener(onImageItemClickListener);
    // Removed again in onDestroyView, so the recorder does not keep calling a destroyed view.
    RecordScreenManage.get().getRecordScreenHandler().addRecordScreenChangeListener(onRecordScreenChangeListener);
    getViewModel().setOnViewModelCallback(onViewModelCallback);
    getBinding().mRefreshLayout.setOnRefreshListener(onRefreshListener);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
    RecordScreenManage.get().getRecordScreenHandler().removeRecordScreenChangeListener(onRecordScreenChangeListener);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(FileUpdate fileUpdate) {
    // Only UPDATE_FILE events trigger a reload.
    if (fileUpdate.getType() == FileUpdate.UPDATE_FILE) {
      getViewModel().init();
    }
  }

  public void onActivityReenter(int resultCode, Intent data) {
    // The browser's result must carry "start_position" and "current_position" extras.
    mReenterState = new Bundle(data.getExtras());
    startingPosition = mReenterState.getInt("start_position");
    currentPosition = mReenterState.getInt("current_position");
    if (startingPosition != currentPosition) {
      // The list counts each section's header and cells before the browsed one.
      List<RecordScreenItem<Screenshot>> sections = getViewModel().mScreenshotAdapter.allTagList;
      // One header is counted for each section up to and including the selected one. For example,
      // with section sizes 4, 3, 5, a selected section at index 2 and currentPosition 1, this
      // gives 1 + 2 + 1 = 4, and the loop adds 4 + 3, giving 11.
      int position = currentPosition + sections.indexOf(mSelectRecordScreenItem) + 1;
      for (int s = 0; s < sections.indexOf(mSelectRecordScreenItem); s++) {
        position += sections.get(s).getRecordScreenList().size();
      }
      getBinding().mListView.scrollToPosition(position);
    }
    // The transition waits for the next pre-draw, after the scroll has laid out the target cell,
    // so that mCallback can find it. The listener removes itself so that this runs once.
    postponeEnterTransition();
    getBinding().mListView.getViewTreeObserver().addOnPreDrawListener(
            new ViewTreeObserver.OnPreDrawListener() {
              @Override
              public boolean onPreDraw() {
                getBinding().mListView.getViewTreeObserver().removeOnPreDrawListener(this);
                getBinding().mListView.requestLayout();
                startPostponedEnterTransition();
                return true;
              }
            });
  }

  private void initShareElement() {
    // The callback sits on the activity because the activity's exit and reenter transitions drive
    // the mapping.
    getActivity().setExitSharedElementCallback(mCallback);
  }
}
