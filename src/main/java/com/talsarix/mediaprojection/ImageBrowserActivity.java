/*
 * Shows the images of an ImageBrowser passed as a parcelable extra in a ViewPager, opening at the
 * requested position. Each page gets its transition name from transitionName, the same key start
 * gives the caller's view, so the enter animation lands on the matching page. The enter callback
 * remaps the return animation to the page currently shown once the user has swiped away. Every
 * page change runs showPosition, which updates the title, rewrites the activity result and casts
 * again in projection mode. mCurrentPosition is shared by the pager listener, the menu actions and
 * that callback.
 */
package com.talsarix.mediaprojection;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.SharedElementCallback;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldaren.projection.ProjectionScreenManage;
import com.eldaren.projection.enums.MimeType;
import com.talsarix.base.MTitleBaseActivity;
import com.talsarix.dialogs.ImageBottomMenuDialog;
import com.talsarix.dialogs.ProjectionScreenDeviceDialog;
import com.talsarix.entity.ImageBrowser;
import com.talsarix.entity.Screenshot;
import com.talsarix.enums.FileType;
import com.talsarix.image.ImageLoader;
import com.talsarix.mediaprojection.databinding.ActivityImageBrowserBinding;
import com.talsarix.mediaprojection.databinding.ActivityImageInfoBinding;
import com.talsarix.utils.DateUtils;
import com.talsarix.utils.FileUtils;
import com.talsarix.utils.ToastUtils;
import com.talsarix.viewmodel.ImageBrowserViewModel;

import org.teleal.cling.model.meta.Device;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Pages through the images of an ImageBrowser. "更多" opens ImageBottomMenuDialog: 0 project to the
 * TV, 1 set as wallpaper, 2 details. In projection mode every page shown is projected. The start
 * and current positions are returned as the result for the caller's shared-element return.
 */
public class ImageBrowserActivity extends MTitleBaseActivity<ImageBrowserViewModel, ActivityImageBrowserBinding> {
    /**
     * Extra keys. The ImageBrowser under IMAGE_BROWSER is required, and when POSITION is missing
     * the browser opens at index 0.
     */
    private static final String IMAGE_BROWSER = "image_browser";
    private static final String POSITION = "position";

    private ImageBrowser mImageBrowser;
    private List<Screenshot> mScreenshots;
    private int mStartPosition;
    private int mCurrentPosition;
    /**
     * Views of the pages the pager currently holds, keyed by position; pages the pager has
     * destroyed are absent, so a lookup can return null.
     */
    private final SparseArray<View> mPages = new SparseArray<>();

    /** Opens the browser at the first image, from any context. */
    public static void start(Context context, ImageBrowser imageBrowser, FileType fileType) {
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        // NEW_TASK lets a context that is not an activity start it; no position or shared element
        // is passed, so this path opens at the first image.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IMAGE_BROWSER, imageBrowser);
        context.startActivity(intent);
    }

    /** Opens the browser at position with view as the shared element. */
    public static void start(Activity activity, View view, ImageBrowser imageBrowser, int position, FileType fileType) {
        Intent intent = new Intent(activity, ImageBrowserActivity.class);
        intent.putExtra(IMAGE_BROWSER, imageBrowser);
        intent.putExtra(POSITION, position);
        // position must be a valid index into the screenshots. The name set on the caller's view
        // has to equal the name instantiateItem gives the page at that index, or the transition
        // has nothing to pair with.
        String name = transitionName(imageBrowser.getScreenshots().get(position));
        view.setTransitionName(name);
        activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, view, name).toBundle());
    }

    /** The file id (what the list looks cells up by), or the path when there is none. */
    private static String transitionName(Screenshot screenshot) {
        // A null or empty file id both fall back to the path.
        return TextUtils.isEmpty(screenshot.getFileId()) ? screenshot.getPath() : screenshot.getFileId();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_browser;
    }

    @Override
    public void initViews() {
        setViewModel(new ImageBrowserViewModel());
        // initViews reads this extra unconditionally, so each start method has to put it.
        mImageBrowser = getIntent().getParcelableExtra(IMAGE_BROWSER);
        mScreenshots = mImageBrowser.getScreenshots();
        mStartPosition = getIntent().getIntExtra(POSITION, 0);
        // Current starts out equal to start, which leaves the return mapping untouched until the
        // user swipes.
        mCurrentPosition = mStartPosition;
        addRigthText("更多");
        getBinding().mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mScreenshots.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Same name as the one start gave the caller's view, which is what pairs the entry
                // animation with this page.
                imageView.setTransitionName(transitionName(mScreenshots.get(position)));
                ImageLoader.displayImage(imageView, mScreenshots.get(position).getPath(), R.mipmap.defultdang);
                container.addView(imageView);
                // Recorded so the shared-element callback can find the view for mCurrentPosition.
                mPages.put(position, imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
                // Keeps mPages in step with the pager, so the callback never receives a detached
                // view.
                mPages.remove(position);
            }
        });
        // Jumps without a scroll animation, so the shared element targets the requested page
        // directly.
        getBinding().mViewPager.setCurrentItem(mStartPosition, false);
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // On return, the shared element is the page now shown.
                View page = mPages.get(mCurrentPosition);
                // If the user never moved, or the current page has already been destroyed, the
                // caller's names stay as they are. For example, opened at 3 and swiped to 5 with
                // page 5 attached: the map is reduced to page 5's name and view. The result
                // written in showPosition carries both positions.
                if (mCurrentPosition != mStartPosition && page != null) {
                    names.clear();
                    sharedElements.clear();
                    names.add(page.getTransitionName());
                    sharedElements.put(page.getTransitionName(), page);
                }
            }
        });
        // Run once here so the title and the result exist even if the user never swipes.
        showPosition();
    }

    @Override
    public void setListener() {
        getBinding().mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Updated before showPosition, which reads it for the title, the result and
                // projection.
                mCurrentPosition = position;
                showPosition();
            }
        });
        // Index 0 is the "更多" text added in initViews.
        getRightView(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageBottomMenuDialog dialog = new ImageBottomMenuDialog(ImageBrowserActivity.this);
                dialog.setOnMenuSelectListener(onMenuSelectListener);
                dialog.show();
            }
        });
    }

    @Override
    public void initData() {
    }

    /** Title, result for the caller, and in projection mode the cast of the shown image. */
    private void showPosition() {
        // Positions are 0-based and the title is 1-based: index 2 of 10 images shows "3/10".
        setToolBarTitle((mCurrentPosition + 1) + "/" + mScreenshots.size());
        Intent data = new Intent();
        data.putExtra("start_position", mStartPosition);
        data.putExtra("current_position", mCurrentPosition);
        // Replaced on every page change, so the caller receives the last one set; it is RESULT_OK
        // even when the user leaves with back.
        setResult(RESULT_OK, data);
        // Casts automatically only when the browser was opened in projection mode and a device is
        // already connected; otherwise changing pages stays local.
        if (mImageBrowser.isProjectionScreen() && ProjectionScreenManage.get().isAddDevice()) {
            projectCurrent();
        }
    }

    @Override
    public void onBackClick() {
        // Finishes through the shared-element return instead of a plain finish, so the mapping
        // from the enter callback is used.
        supportFinishAfterTransition();
    }

    private Screenshot current() {
        // Reads mCurrentPosition at call time, so menu actions act on whichever page is shown when
        // the item is chosen.
        return mScreenshots.get(mCurrentPosition);
    }

    private void projectCurrent() {
        // Sends the image's name and path to the connected device, with the image MIME type's enum
        // name.
        ProjectionScreenManage.get().play(current().getName(), current().getPath(), MimeType.image.name());
    }

    ImageBottomMenuDialog.OnMenuSelectListener onMenuSelectListener = new ImageBottomMenuDialog.OnMenuSelectListener() {
        @Override
        public void position(int menuPosition) {
            // The dialog reports the picked row's index; any index other than 0, 1 or 2 does
            // nothing.
            if (menuPosition == 0) {
                project();
            } else if (menuPosition == 1) {
                setWallpaper(current().getPath());
            } else if (menuPosition == 2) {
                showInfo(current().getPath());
            }
        }
    };

    private void project() {
        if (ProjectionScreenManage.get().isAddDevice()) {
            projectCurrent();
            ToastUtils.show("正在投屏");
        } else {
            ToastUtils.show("请先连接电视设备");
            // With no device connected a picker opens, and choosing a device casts whatever page
            // is current at that moment.
            ProjectionScreenDeviceDialog dialog = new ProjectionScreenDeviceDialog(this);
            dialog.setOnSelectDeviceListener(new ProjectionScreenDeviceDialog.OnSelectDeviceListener() {
                @Override
                public void selectDevice(Device device) {
                    projectCurrent();
                }
            });
            dialog.show();
        }
    }

    private void setWallpaper(final String path) {
        // Uses the application context, so the background thread does not hold on to the activity.
        final Context context = getApplicationContext();
        // Reading the file and setting the wallpaper are blocking work, done on a new thread; any
        // exception, including a missing file, ends in the failure toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new FileInputStream(path)) {
                    WallpaperManager.getInstance(context).setStream(in);
                    ToastUtils.show("壁纸设置成功");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("壁纸设置失败");
                }
            }
        }).start();
    }

    /** Name, path, size, date and pixel size of the image, in a dialog. */
    private void showInfo(String path) {
        File file = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding only the bounds fills outWidth and outHeight without allocating pixels; if the
        // file cannot be decoded both stay -1, and the dialog shows "-1 x -1".
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        ActivityImageInfoBinding info = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_image_info, null, false);
        info.textName.setText("名称: " + file.getName());
        info.textPath.setText("路径: " + path);
        info.textSize.setText("大小: " + FileUtils.renderFileSize(file.length()));
        // For a missing file, File.lastModified and length return 0, so the dialog shows epoch
        // time and a zero size rather than failing.
        info.textDate.setText("日期: " + DateUtils.getDate(new Date(file.lastModified()), "yyyy-MM-dd HH:mm:ss"));
        info.textResolution.setText("尺寸: " + options.outWidth + " x " + options.outHeight);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(info.getRoot());
        dialog.show();
    }
}
