/*
 * Parcelable data holder for one screenshot or GIF, so a record can be handed between screens in a
 * Bundle or Intent. getNewScreenshot sets the id, name and path, and the creation date and time
 * come later through setters.
 */
package com.talsarix.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 截屏/GIF, one row of the screenshot or gif table.
 */
public class Screenshot implements Parcelable {
    private String fileId;
    private String name;
    private String path;
    private String createDate;
    private String createTime;

    public Screenshot() {
    }

    /**
     * Leaves createDate and createTime null. writeString and readString carry null through a
     * parcel unchanged, so a record parcelled before those setters run still has null dates
     * afterwards.
     */
    public static Screenshot getNewScreenshot(String fileId, String name, String path) {
        Screenshot screenshot = new Screenshot();
        screenshot.fileId = fileId;
        screenshot.name = name;
        screenshot.path = path;
        return screenshot;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Reads the five strings in exactly the order writeToParcel writes them. Parcel keeps no field
     * names, so changing the order on only one side silently swaps values, for example name and
     * path.
     */
    protected Screenshot(Parcel in) {
        this.fileId = in.readString();
        this.name = in.readString();
        this.path = in.readString();
        this.createDate = in.readString();
        this.createTime = in.readString();
    }

    /**
     * Looked up by name when unparcelling. newArray backs typed arrays, for example those built by
     * createTypedArray.
     */
    public static final Creator<Screenshot> CREATOR = new Creator<Screenshot>() {
        @Override
        public Screenshot createFromParcel(Parcel in) {
            return new Screenshot(in);
        }

        @Override
        public Screenshot[] newArray(int size) {
            return new Screenshot[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileId);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.createDate);
        dest.writeString(this.createTime);
    }
}
