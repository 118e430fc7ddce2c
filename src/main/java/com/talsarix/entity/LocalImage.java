/*
 * Parcelable image record that can also stand for a folder, which carries its images in
 * childImages. Those children are parcelled recursively with the same CREATOR, so a whole folder
 * with its images crosses a Bundle or Intent as one object.
 */
package com.talsarix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 本机图片; a folder entry holds its images in childImages and the folder path in path.
 */
public class LocalImage implements Parcelable {
    //子图片
    private List<LocalImage> childImages = null;
    //mime_type
    private String mimeType;
    //描述
    private String desc;
    //创建时间
    private String createTime;
    // 显示名字
    private String displayName;
    //路径
    private String path;

    public LocalImage() {
    }

    public List<LocalImage> getChildImages() {
        return childImages;
    }

    public void setChildImages(List<LocalImage> childImages) {
        this.childImages = childImages;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    protected LocalImage(Parcel in) {
        // createTypedArrayList rebuilds each child through CREATOR. A null list written by
        // writeTypedList reads back as null, so a single image keeps childImages null after the
        // round trip.
        this.childImages = in.createTypedArrayList(LocalImage.CREATOR);
        this.mimeType = in.readString();
        this.desc = in.readString();
        this.createTime = in.readString();
        this.displayName = in.readString();
        this.path = in.readString();
    }

    /**
     * Static field the Parcelable machinery looks up by name to rebuild instances; it is also what
     * rebuilds the nested childImages.
     */
    public static final Creator<LocalImage> CREATOR = new Creator<LocalImage>() {
        @Override
        public LocalImage createFromParcel(Parcel in) {
            return new LocalImage(in);
        }

        @Override
        public LocalImage[] newArray(int size) {
            return new LocalImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeTypedList(this.childImages);
        // Parcel has no field names, so any new field must go at the same position here and in the
        // Parcel constructor, or every later string is read into the wrong field.
        dest.writeString(this.mimeType);
        dest.writeString(this.desc);
        dest.writeString(this.createTime);
        dest.writeString(this.displayName);
        dest.writeString(this.path);
    }
}
