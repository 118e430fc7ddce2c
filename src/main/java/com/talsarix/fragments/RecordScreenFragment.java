/*
 * Lists recorded screen videos grouped into sections, with pull-to-refresh, playback, sharing,
 * renaming and deleting. RecordScreenViewModel holds the list data and the adapter. The fragment
 * creates both, then reacts to adapter clicks and to view-model callbacks that end the refresh and
 * show or hide an empty-list hint. A listener on the shared recording handler reloads the list
 * shortly after a recording stops. Rename and delete change the file on disk, then the database
 * record through getDbManage, then the in-memory list, before the adapter is redrawn.
 */
package com.talsarix.fragments;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talsarix.adapter.RecordScreenVideoAdapter;
import com.talsarix.base.BaseFragment;
import com.talsarix.entity.RecordScreen;
import com.talsarix.enums.FileType;
import com.talsarix.media.VideoPlayer;
import com.talsarix.mediaprojection.SuccessActivity;
import com.talsarix.mediaprojection.VideoPlayerActivity;
import com.talsarix.mediaprojection.databinding.RecyclerLayoutBinding;
import com.talsarix.record.RecordScreenManage;
import com.talsarix.record.interfaces.OnRecordScreenChangeListener;
import com.talsarix.utils.FileUtils;
import com.talsarix.utils.ShareUtil;
import com.talsarix.utils.ToastUtils;
import com.talsarix.viewmodel.OnViewModelCallback;
import com.talsarix.viewmodel.RecordScreenViewModel;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;
import com.xiaoju.record.R;
import com.eldaren.publics.configs.EmptyConfig;

import java.io.File;

/**
 * 录屏视频页面
 */
public class RecordScreenFragment extends BaseFragment<RecordScreenViewModel, RecyclerLayoutBinding> {

    public static RecordScreenFragment getNewFragment() {
        return new RecordScreenFragment();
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
        // The view model is created here, so initData and setListener, which both call
        // getViewModel, depend on this having run first.
        setViewModel(new RecordScreenViewModel());

        getBinding().mRefreshLayout.setEnableRefresh(true);
        // Pulling down reloads the list; loading more at the bottom is turned off.
        getBinding().mRefreshLayout.setEnableLoadmore(false);

        getBinding().linearListLayout.setBackgroundColor(ContextCompat.getColor(getActivity().getApplication(), R.color.line));
        // A one-column grid, where SectionedSpanSizeLookup asks the adapter which rows are section
        // headers so they span the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        RecordScreenVideoAdapter adapter = new RecordScreenVideoAdapter();
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, layoutManager));
        getBinding().mListView.setLayoutManager(layoutManager);
        getBinding().mListView.setAdapter(adapter);

        // Handed to the view model, which fills it; the click handlers below read the data back
        // from it through getViewModel.
        getViewModel().setRecordScreenVideoAdapter(adapter);
    }

    @Override
    public void setListener() {
        getViewModel().setOnViewModelCallback(onViewModelCallback);

        getBinding().mRefreshLayout.setOnRefreshListener(onRefreshListener);

        // The matching removal is in onDestroyView.
        RecordScreenManage.get().getRecordScreenHandler().addRecordScreenChangeListener(onRecordScreenChangeListener);

        getViewModel().getRecordScreenVideoAdapter().setOnItemClickListener(onVideoItemClickListener);
    }

    /**
     * Set only by the share item of the more-menu. onResume consumes it to show a success screen
     * once, after the user returns.
     */
    private boolean isShare = false;


    /**
     * Bound to the looper of the thread that constructs the fragment, so the delayed reload runs
     * on that thread.
     */
    private Handler handler = new Handler();
    private OnRecordScreenChangeListener onRecordScreenChangeListener = new OnRecordScreenChangeListener() {
        @Override
        public void onStart(File videoFile) {

        }

        @Override
        public void pause() {

        }

        @Override
        public void resume() {

        }

        @Override
        public void onStop(File videoFile, int time) {
            // The video list is reloaded 500 ms after a recording stops, not at once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getViewModel().getRecordScreenVidens();
                }
            }, 500);
        }

        @Override
        public void screenshot(Bitmap bitmap) {

        }

        @Override
        public void Gif() {

        }
    };

    /**
     * Pulling down reloads the list; onRefreshComplete below ends the spinner.
     */
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            getViewModel().getRecordScreenVidens();
        }
    };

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
     * position selects a section of allTagList, and index selects a video inside that section; for
     * example, position 1 with index 0 is the first video of the second section.
     */
    RecordScreenVideoAdapter.OnVideoItemClickListener onVideoItemClickListener = new RecordScreenVideoAdapter.OnVideoItemClickListener() {
        @Override
        public void onShare(View view, int position, int index) {
            RecordScreen mRecordScreen = getViewModel().getRecordScreenVideoAdapter().allTagList.get(position).getRecordScreenList().get(index);

            if (mRecordScreen != null) {
                // Unlike the share item in the menu, this path does not set isShare, so no success
                // screen follows.
                ShareUtil.share(getActivity(), new File(mRecordScreen.getPath()), FileType.record_screen);
            }
        }

        @Override
        public void onItemClick(View view, int position, int index) {
            RecordScreen mRecordScreen = getViewModel().getRecordScreenVideoAdapter().allTagList.get(position).getRecordScreenList().get(index);

            if (mRecordScreen != null) {
                VideoPlayerActivity.start(getActivity(), VideoPlayer.createVideoPlayer(mRecordScreen.getPath(), mRecordScreen.getName()));
            }
        }

        @Override
        public void onMoreClick(View view, int position, int index) {
            RecordScreen mRecordScreen = getViewModel().getRecordScreenVideoAdapter().allTagList.get(position).getRecordScreenList().get(index);

            if (mRecordScreen != null) {
                // The menu is anchored to the tapped view, and its actions use the video, position
                // and index captured when it opened.
                PopupMenu menu = new PopupMenu(getActivity(), view);
                getActivity().getMenuInflater().inflate(R.menu.record_screen_item_menu, menu.getMenu());

                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.rechristen) {
                            rename(mRecordScreen); //重命名
                        } else if (itemId == R.id.delete) {
                            deleteFile(mRecordScreen, position, index); // 删除
                        } else if (itemId == R.id.share) {
                            ShareUtil.share(getActivity(), new File(mRecordScreen.getPath()), FileType.record_screen);
                            // Read in onResume after the user comes back from the share target.
                            isShare = true;
                        }
                        return false;
                    }
                });

                menu.show();
            }
        }
    };

    /**
     * The dialog is not cancelable, so it closes only through its buttons. On confirm, the file is
     * deleted and its record_screen database record removed. The entry at the same position and
     * index is then dropped from the adapter's list before the redraw and the success screen.
     */
    private void deleteFile(RecordScreen mRecordScreen, int position, int index) {
        AlertDialog mDialog = new AlertDialog.Builder(getActivity()).create();
        mDialog.setCancelable(false);
        mDialog.setMessage("确定删除当前视频?");
        mDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FileUtils.deleteFile(mRecordScreen.getPath());
                ToastUtils.show("已删除!");
                getDbManage().delete(mRecordScreen.getFileId(), FileType.record_screen);
                getViewModel().getRecordScreenVideoAdapter().allTagList.get(position).getRecordScreenList().remove(index);
                getViewModel().getRecordScreenVideoAdapter().notifyDataSetChanged();

                SuccessActivity.start(getActivity(), "已删除");
            }
        });
        mDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mDialog.show();
    }


    /**
     * The field starts empty, with the current name as a hint, and blank or whitespace-only input
     * does nothing. Otherwise .mp4 is appended and the file is renamed in its own folder; for
     * example, the input " demo " becomes demo.mp4 beside the old file. Only a successful rename
     * updates the database, with the name without its extension and the new path, and then the
     * in-memory entry.
     */
    private void rename(RecordScreen mRecordScreen) {
        AlertDialog mDialog = new AlertDialog.Builder(getActivity()).create();
        mDialog.setCancelable(false);
        final EditText editText = new EditText(getActivity());
        editText.setHint(mRecordScreen.getName());
        mDialog.setView(editText);
        mDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {

                    String newName = name + ".mp4";

                    boolean renamed = FileUtils.ReName(mRecordScreen.getPath(), newName);
                    if (renamed) {
                        File mFile = new File(mRecordScreen.getPath());
                        // Builds the new path from the old file's parent folder and the same name
                        // passed to FileUtils.ReName.
                        File mChangeFile = new File(mFile.getParent(), newName);
                        getDbManage().rename(name, mChangeFile.getPath(), mRecordScreen.getFileId(), FileType.record_screen);
                        mRecordScreen.setName(name);
                        mRecordScreen.setPath(mChangeFile.getPath());
                        getViewModel().getRecordScreenVideoAdapter().notifyDataSetChanged();
                    }
                }
            }
        });
        mDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches from the shared handler, so a stopped recording no longer reloads this view's
        // list.
        RecordScreenManage.get().getRecordScreenHandler().removeRecordScreenChangeListener(onRecordScreenChangeListener);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before the success screen starts, so that screen shows only once per
        // share.
        if (isShare) {
            isShare = false;
            SuccessActivity.start(getActivity(), "分享成功");
        }
    }

}
