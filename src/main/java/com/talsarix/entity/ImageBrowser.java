/*
 * Carries a list of Screenshot items and a projection-screen flag between Android components as a
 * Parcelable. writeToParcel writes the list first and the flag second as one byte, and the Parcel
 * constructor reads them back in that same order, so the two methods must always change together.
 */
package com.talsarix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ImageBrowser implements Parcelable {
    private List<Screenshot> screenshots = null;
    private boolean isProjectionScreen = false;

    public List<Screenshot> getScreenshots() {
        return screenshots;
    }

    public void setScreenshots(List<Screenshot> screenshots) {
        this.screenshots = screenshots;
    }

    public boolean isProjectionScreen() {
        return isProjectionScreen;
    }

    public void setProjectionScreen(boolean projectionScreen) {
        isProjectionScreen = projectionScreen;
    }

    public ImageBrowser() {
    }

    // 如果需要传递图片数据，需要手动实现序列化
    protected ImageBrowser(Parcel in) {
        // writeTypedList stores a null list as a null marker, and createTypedArrayList then
        // returns null, so a null list stays null after the round trip.
        this.screenshots = in.createTypedArrayList(Screenshot.CREATOR);
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.isProjectionScreen = in.readByte() != 0;
    }

    public static final Creator<ImageBrowser> CREATOR = new Creator<ImageBrowser>() {
        @Override
        public ImageBrowser createFromParcel(Parcel in) {
            return new ImageBrowser(in);
        }

        @Override
        public ImageBrowser[] newArray(int size) {
            return new ImageBrowser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.screenshots);
        dest.writeByte((byte) (this.isProjectionScreen ? 1 : 0));
    }
}
