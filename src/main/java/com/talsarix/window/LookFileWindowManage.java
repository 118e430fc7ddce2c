/*
 * Shows one reused preview window for a captured file and turns taps on it into the next step:
 * browsing, playing, editing, sharing or deleting. show() stores the LookFile and sets up the
 * window by file type. Most click paths first call remove(), which dismisses the preview and
 * brings back the recording window, and then start an activity. Deleting goes through a
 * HintWindowManage confirmation, whose second button deletes both the file on disk and its
 * database record. init(Context) must run before the first get(), because the constructor builds
 * the view from the static context.
 */
package com.talsarix.window;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import cn.hzw.doodle.DoodleParams;

import com.talsarix.db.DBManage;
import com.talsarix.entity.ImageBrowser;
import com.talsarix.entity.Screenshot;
import com.talsarix.enums.FileType;
import com.talsarix.gif.GifManage;
import com.talsarix.image.ImageLoader;
import com.talsarix.media.VideoPlayer;
import com.talsarix.mediaprojection.ImageBrowserActivity;
import com.talsarix.mediaprojection.ImageDoodleActivity;
import com.talsarix.mediaprojection.SharedActivity;
import com.talsarix.mediaprojection.VideoPlayerActivity;
import com.talsarix.utils.AndroidDevices;
import com.talsarix.utils.AndroidUtil;
import com.talsarix.utils.DisplayUtil;
import com.talsarix.utils.ToastUtils;
import com.talsarix.utils.ViewUtils;
import com.xiaoju.record.R;
import com.xuexiang.xfloatview.permission.FloatWindowPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮窗管理器
 */

public class LookFileWindowManage {
    private static LookFileWindowManage mLookFileWindowManage;
    private static Context context;


    private LookFileWindowFolatingView mLookFileWindowFolatingView = null;
    private LookFile mLookFile = null;


    /**
     * True only between a permitted show and a permitted remove().
     */
    public Boolean isShowWindow = false;

    private LookFileWindowManage() {
        mLookFileWindowFolatingView = new LookFileWindowFolatingView(context);
        mLookFileWindowFolatingView.getImagePic().setOnClickListener(onClickListener);
        mLookFileWindowFolatingView.getImagePlay().setOnClickListener(onClickListener);
        mLookFileWindowFolatingView.getTextColse().setOnClickListener(onClickListener);
        mLookFileWindowFolatingView.getLayoutDel().setOnClickListener(onClickListener);
        mLookFileWindowFolatingView.getLayoutEdit().setOnClickListener(onClickListener);
        mLookFileWindowFolatingView.getLayoutShared().setOnClickListener(onClickListener);
    }

    public static void init(Context _context) {
        context = _context;
    }

    public static LookFileWindowManage get() {
        if (mLookFileWindowManage == null) {
            mLookFileWindowManage = new LookFileWindowManage();
        }
        return mLookFileWindowManage;
    }

    public LookFile getLookFile(){
        return mLookFile;
    }

    /**
     * The file is stored before the permission check, so the click handlers always read the latest
     * one.
     */
    public void show(LookFile lookFile) {
        mLookFile = lookFile;
        if (FloatWindowPermission.getInstance().checkPermission(context)) {
            mLookFileWindowFolatingView.show();

            ViewUtils.setWidth(mLookFileWindowFolatingView.getLinearBody(), AndroidDevices.getScreenWidth(context));

            isShowWindow = true;
            // gif hides both play and edit, record_screen shows play and hides edit, and
            // screenshot hides play and shows edit. Any other type skips all three, so the
            // previous visibility and image stay on screen.
            if (lookFile.mFileType == FileType.gif) {
                lookGif();
            } else if (lookFile.mFileType == FileType.record_screen) {
                lookVideo();
            } else if (lookFile.mFileType == FileType.screenshot) {
                lookImage();
            }
        }
    }

    /**
     * All three look methods load the preview from the file path with defultdang as the
     * placeholder; they differ only in play and edit visibility.
     */
    private void lookImage() {
        mLookFileWindowFolatingView.getImagePlay().setVisibility(View.GONE);
        mLookFileWindowFolatingView.getLayoutEdit().setVisibility(View.VISIBLE);

        ImageLoader.displayImage(mLookFileWindowFolatingView.getImagePic(), mLookFile.getPath(), R.mipmap.defultdang);
    }

    private void lookGif() {
        mLookFileWindowFolatingView.getImagePlay().setVisibility(View.GONE);
        mLookFileWindowFolatingView.getLayoutEdit().setVisibility(View.GONE);

        ImageLoader.displayImage(mLookFileWindowFolatingView.getImagePic(), mLookFile.getPath(), R.mipmap.defultdang);

    }

    private void lookVideo() {
        mLookFileWindowFolatingView.getImagePlay().setVisibility(View.VISIBLE);
        mLookFileWindowFolatingView.getLayoutEdit().setVisibility(View.GONE);

        ImageLoader.displayImage(mLookFileWindowFolatingView.getImagePic(), mLookFile.getPath(), R.mipmap.defultdang);
    }

    /**
     * Besides dismissing the window, this clears the GifManage in-progress flag and shows the
     * recording window again; without the permission none of this happens.
     */
    public void remove() {
        if (FloatWindowPermission.getInstance().checkPermission(context)) {
            GifManage.get().setGifUnderway(false);
            isShowWindow = false;
            mLookFileWindowFolatingView.dismiss();
            RecordScreenWindowManage.get().show();
        }
    }


    public static LookFile createLookFile(String path, String fileId, FileType fileType) {
        return new LookFile(path, fileId, fileType);
    }

    /**
     * One listener serves all six views and dispatches on resource id. Every branch reads
     * mLookFile, so show() must have run first.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            switch (view.getId()) {
                case R.id.imagePic:
                    // Wraps the file in a one-entry Screenshot list, named by its file name, for
                    // the image browser. For record_screen no branch matches, so a tap on the
                    // picture does nothing.
                    List<Screenshot> screenshotList = new ArrayList<>();
                    screenshotList.add(Screenshot.getNewScreenshot(mLookFile.fileId, new File(mLookFile.getPath()).getName(), mLookFile.getPath()));
                    ImageBrowser imageBrowser = new ImageBrowser();
                    imageBrowser.setScreenshots(screenshotList);
                    if (mLookFile.mFileType == FileType.gif) {
                        remove();
                        ImageBrowserActivity.start(context, imageBrowser, mLookFile.getFileType());
                    } else if (mLookFile.mFileType == FileType.screenshot) {
                        remove();
                        ImageBrowserActivity.start(context, imageBrowser, mLookFile.getFileType());
                    }
                    break;
                case R.id.imagePlay:
                    // remove() runs before the type check. For gif and screenshot, the simulated
                    // picture tap calls remove() again before it opens the browser.
                    remove();
                    // When AndroidUtil.IsP() is true, a long toast asks the user to open the app
                    // by hand; edit and share show the same message.
                    if (AndroidUtil.IsP()) {
                        ToastUtils.showLong("如未打开APP，请手动打开APP查看");
                    }
                    if (mLookFile.mFileType == FileType.gif) {
                        mLookFileWindowFolatingView.getImagePic().performClick();
                    } else if (mLookFile.mFileType == FileType.screenshot) {
                        mLookFileWindowFolatingView.getImagePic().performClick();
                    } else {
                        VideoPlayerActivity.start(context, VideoPlayer.createVideoPlayer(mLookFile.getPath(), new File(mLookFile.getPath()).getName()));
                    }
                    break;
                case R.id.textColse:
                    remove();
                    break;
                case R.id.layoutDel:
                    delDialog();
                    break;
                case R.id.layoutEdit:
                    remove();
                    if (AndroidUtil.IsP()) {
                        ToastUtils.showLong("如未打开APP，请手动打开APP查看");
                    }
                    // remove() has just shown the recording window again, so it is hidden here
                    // before the editor opens.
                    RecordScreenWindowManage.get().remove();
                    DoodleParams params = new DoodleParams();
                    params.mImagePath = mLookFile.getPath();
                    // The save path equals the source path, so a saved doodle replaces the
                    // original image. The paint unit is 1 dp converted to pixels.
                    params.mSavePath = mLookFile.getPath();
                    params.mPaintUnitSize = DisplayUtil.dip2px(context, 1);
                    ImageDoodleActivity.startActivity(context, params);
                    break;
                case R.id.layoutShared:
                    remove();
                    if (AndroidUtil.IsP()) {
                        ToastUtils.showLong("如未打开APP，请手动打开APP查看");
                    }
                    SharedActivity.start(context);
                    break;
                default:
                    break;
            }
        }
    };

    private void delDialog() {
        // The preview is dismissed before the prompt appears. button1 does nothing; button2
        // deletes the file, shows a short toast and deletes the database row that matches the id
        // and type. HintWindowManage closes the prompt after either button.
        remove();
        //询问是否删除
        HintWindowManage.get().show("是否删除?", new HintWindowManage.OnBtnClickListener() {
            @Override
            public void button1() {
            }

            @Override
            public void button2() {
                new File(mLookFile.path).delete();
                Toast.makeText(context, "已删除", Toast.LENGTH_SHORT).show();
                DBManage.getDBManage(context).delete(mLookFile.fileId, mLookFile.mFileType);
            }
        });
    }


    /**
     * Holds the file path, database id and type, with no setters. The outer manager reads its
     * private fileId and mFileType fields directly, which Java allows for a nested class.
     */
    public static class LookFile {
        private String path;
        private String fileId;
        private FileType mFileType;

        public LookFile(String path, String fileId, FileType fileType) {
            this.path = path;
            this.fileId = fileId;
            this.mFileType = fileType;
        }

        public String getPath() {
            return path;
        }

        public FileType getFileType() {
            return mFileType;
        }
    }

}
