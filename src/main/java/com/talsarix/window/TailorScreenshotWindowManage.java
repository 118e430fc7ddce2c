/*
 * Shows and removes the crop overlay in exchange with the record overlay: showing it removes the
 * record window, and removing it shows the record window again. A confirmed rectangle is stored in
 * TailorScreenshotManage and crop recording is started before the overlay closes, while cancel
 * clears the crop flag and closes. init must run before the first get.
 */
package com.talsarix.window;

import android.content.Context;
import android.graphics.Rect;

import com.talsarix.record.RecordScreenManage;
import com.talsarix.views.MarkSizeView;
import com.xuexiang.xfloatview.permission.FloatWindowPermission;

public class TailorScreenshotWindowManage {
    private static Context context = null;
    private static TailorScreenshotWindowManage mTailorScreenshotWindowManage = null;


    private TailorScreenshotFolatingView mTailorScreenshotFolatingView = null;

    /**
     * Set only after a permitted show or remove. Without permission it keeps its old value.
     */
    public Boolean isShowWindow = false;

    private TailorScreenshotWindowManage() {
        mTailorScreenshotFolatingView = new TailorScreenshotFolatingView(context);
        mTailorScreenshotFolatingView.setmOnClickListener(onClickListener);
    }

    public static void init(Context mContext) {
        context = mContext;
    }

    public static TailorScreenshotWindowManage get() {
        if (mTailorScreenshotWindowManage == null) {
            mTailorScreenshotWindowManage = new TailorScreenshotWindowManage();
        }
        return mTailorScreenshotWindowManage;
    }

    public void show() {
        if (FloatWindowPermission.getInstance().checkPermission(context)) {
            // The record overlay is removed before the crop overlay appears, so the two are not on
            // screen together.
            RecordScreenWindowManage.get().remove();
            mTailorScreenshotFolatingView.show();
            isShowWindow = true;
        }
    }

    public void remove() {
        if (FloatWindowPermission.getInstance().checkPermission(context)) {
            // The record overlay comes back when the crop overlay is removed, whether the user
            // confirmed or cancelled.
            RecordScreenWindowManage.get().show();
            mTailorScreenshotFolatingView.dismiss();
            isShowWindow = false;
        }
    }



    MarkSizeView.onClickListener onClickListener = new MarkSizeView.onClickListener() {
        @Override
        public void onConfirm(Rect rect) {
            // The flag and area are stored before startTailor is called, so they are already set
            // during that call.
            TailorScreenshotManage.get().setTailorScreenshot(true);
            TailorScreenshotManage.get().setMarkedArea(rect);
            RecordScreenManage.get().getRecordScreenOperation().startTailor();
            remove();
        }

        @Override
        public void onConfirm(MarkSizeView.GraphicPath path) {
            System.out.print("");
        }

        @Override
        public void onCancel() {
            System.out.print("");
            // Clearing the flag means a cancelled marking leaves no crop request behind.
            TailorScreenshotManage.get().setTailorScreenshot(false);
            remove();
        }


        @Override
        public void onTouch() {
            System.out.print("");
        }
    };
}
