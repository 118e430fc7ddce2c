/*
 * A single shared holder for crop-recording state: a flag and the marked rectangle. The crop
 * window's confirm and cancel handlers write them.
 */
package com.talsarix.window;

import android.graphics.Rect;

public class TailorScreenshotManage {
    /**
     * Null until setMarkedArea is called. It holds whatever Rect reference it is given.
     */
    private  Rect markedArea;
    private boolean isTailorScreenshot = false;
    private static TailorScreenshotManage mTailorScreenshotManage = null;

    private TailorScreenshotManage() {
    }

    public static TailorScreenshotManage get() {
        if (mTailorScreenshotManage == null)
            mTailorScreenshotManage = new TailorScreenshotManage();
        return mTailorScreenshotManage;
    }

    public boolean isTailorScreenshot() {
        return isTailorScreenshot;
    }

    public void setTailorScreenshot(boolean tailorScreenshot) {
        isTailorScreenshot = tailorScreenshot;
    }

    public Rect getMarkedArea() {
        return markedArea;
    }

    public void setMarkedArea(Rect markedArea) {
        this.markedArea = markedArea;
    }
}
