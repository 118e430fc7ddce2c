/*
 * Shows every image in one folder and projects those images to a connected TV. The LocalImage
 * passed through start is used only to find the folder, from the parent of its first child's path,
 * and to pick the toolbar title. The list itself is then loaded from the database by that folder
 * path, and reloaded whenever an UPDATE_FILE event arrives. Tapping an image with a device
 * connected opens ImageBrowserActivity with the whole folder at the tapped position. Without a
 * device, it shows a device dialog, and choosing a device plays only the tapped image. The
 * EventBus registration made in initViews is paired with the unregister in onDestroy.
 */
package com.talsarix.mediaprojection;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.talsarix.adapter.LocalChildImageAdapter;
import com.talsarix.base.MTitleBaseActivity;
import com.talsarix.db.DBManage;
import com.talsarix.dialogs.ProjectionScreenDeviceDialog;
import com.talsarix.entity.ImageBrowser;
import com.talsarix.entity.LocalImage;
import com.talsarix.entity.Screenshot;
import com.talsarix.enums.FileType;
import com.talsarix.eventbus.FileUpdate;
import com.talsarix.mediaprojection.databinding.ActivityLocalImageBinding;
import com.talsarix.utils.ToastUtils;
import com.talsarix.viewmodel.ViewModel;
import com.eldaren.projection.ProjectionScreenManage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.teleal.cling.model.meta.Device;

/**
 * 本地图片
 */
public class LocalImageActivity extends MTitleBaseActivity<ViewModel, ActivityLocalImageBinding> {
    /**
     * The extra key shared by start and initViews to pass the LocalImage.
     */
    private static final String LOCAL_IMAGE_LIST = "local_image_list";
    private LocalChildImageAdapter mLocalChildImageAdapter;
    private List<LocalImage> childImages;
    /**
     * Set once in initViews. Every reload queries the database by this path.
     */
    private String mFolderPath;
    private ProjectionScreenDeviceDialog mProjectionScreenDeviceDialog = null;

    /**
     * The LocalImage travels as a Parcelable extra and is read back with getParcelableExtra.
     */
    public static void start(Activity activity, LocalImage localImage) {
        Intent intent = new Intent();
        intent.setClass(activity, LocalImageActivity.class);
        intent.putExtra(LOCAL_IMAGE_LIST, localImage);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_image;
    }

    @Override
    public void initData() {
        showBanner(getBinding().linearAd);
    }

    @Override
    public void initViews() {
        // Registers for FileUpdate events. onDestroy unregisters, so this must run only once for
        // each instance.
        EventBus.getDefault().register(this);
        setViewModel(new ViewModel());

        LocalImage localImage = getIntent().getParcelableExtra(LOCAL_IMAGE_LIST);
        getBinding().mRefreshLayout.setEnableLoadmore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);
        childImages = localImage.getChildImages();

        // Requires at least one child image. For ".../Pictures/a.jpg" the parent is
        // ".../Pictures", and folderName becomes "Pictures".
        String filePath = new File(childImages.get(0).getPath()).getParent();
        mFolderPath = filePath;
        String folderName = filePath.substring(filePath.lastIndexOf("/") + 1);

        // Exact path matches for the public Downloads and Pictures folders and the Camera and
        // Screenshots subfolders of DCIM get fixed titles. Other folders use their last path
        // segment.
        if (filePath.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath())) {
            setToolBarTitle("下载");
        } else if (filePath.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath())) {
            setToolBarTitle("相册");
        } else if (filePath.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera")) {
            setToolBarTitle("相机");
        } else if (filePath.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Screenshots")) {
            setToolBarTitle("截图");
        } else if (folderName.equals("WeiXin")) {
            setToolBarTitle("微信");
        } else {
            setToolBarTitle(folderName);
        }
        getAllImages();
    }

    /**
     * Reloads the whole folder from the database, keyed by the folder taken when the screen opened,
     * and replaces childImages and the adapter. The list may come back empty.
     */
    private void getAllImages() {
        // Replaces the list taken from the intent, so the screen shows what the database holds for
        // the folder.
        childImages = DBManage.getDBManage(getApplication()).getFolderAllImageList(mFolderPath);
        // Builds a fresh adapter on each reload rather than updating the old one.
        mLocalChildImageAdapter = new LocalChildImageAdapter();
        mLocalChildImageAdapter.setData(childImages);
        getBinding().mListView.setAdapter(mLocalChildImageAdapter);

    }

    @Override
    public void setListener() {
        getBinding().mListView.setOnItemClickListener(onItemClickListener);
    }

    LocalImage mClickLocalImage = null;
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
            // The adapter's data is childImages, so position indexes both the same way.
            mClickLocalImage = (LocalImage) mLocalChildImageAdapter.getItem(position);
            if (mClickLocalImage != null) {
                if (ProjectionScreenManage.get().isAddDevice()) {
                    //把文件夹内所有图片加入浏览列表，进入图片浏览投屏
                    List<Screenshot> screenshots = new ArrayList<>();
                    // Turns every image in the folder into a Screenshot, in list order, so the
                    // tapped position points to the same image inside the browser.
                    for (int i = 0; i < childImages.size(); i++) {
                        mClickLocalImage = childImages.get(i);
                        Screenshot screenshot = Screenshot.getNewScreenshot(
                                "", new File(mClickLocalImage.getPath()).getName(), mClickLocalImage.getPath());
                        screenshots.add(screenshot);
                    }
                    ImageBrowser imageBrowser = new ImageBrowser();
                    imageBrowser.setProjectionScreen(true);
                    imageBrowser.setScreenshots(screenshots);
                    // The tapped view and position let the browser open on the image that was
                    // tapped.
                    ImageBrowserActivity.start(getActivity(), view, imageBrowser, position, FileType.local_image);
                } else {
                    // mClickLocalImage still holds the tapped image here, and the device dialog
                    // callback plays it.
                    ToastUtils.show("请先连接电视设备");
                    mProjectionScreenDeviceDialog = new ProjectionScreenDeviceDialog(getActivity());
                    mProjectionScreenDeviceDialog.setOnSelectDeviceListener(onSelectDeviceListener);
                    mProjectionScreenDeviceDialog.show();
                }
            }
        }
    };

    ProjectionScreenDeviceDialog.OnSelectDeviceListener onSelectDeviceListener = new ProjectionScreenDeviceDialog.OnSelectDeviceListener() {
        @Override
        public void selectDevice(Device device) {
            //投屏点击的图片
            ProjectionScreenManage.get().play(mClickLocalImage.getDisplayName(), mClickLocalImage.getPath(), mClickLocalImage.getMimeType());
        }
    };


    /**
     * Delivered on the main thread because the reload replaces the list adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FileUpdate event) {
        if (event.getType() == FileUpdate.UPDATE_FILE) {//图片更新
            getAllImages();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismisses a device dialog that is still open when the screen goes away.
        if (mProjectionScreenDeviceDialog != null) {
            mProjectionScreenDeviceDialog.dismiss();
        }
        mProjectionScreenDeviceDialog = null;
    }

}
