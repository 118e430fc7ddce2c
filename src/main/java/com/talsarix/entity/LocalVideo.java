/*
 * Describes either a locally recorded screen video or a folder of them, with a folder's contents
 * nested in childVideos, and passes between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same field sequence: type ordinal, children, mime type,
 * duration, id, size, display name, path. Children are parceled recursively through the same
 * CREATOR, so a whole tree of entries travels in one parcel.
 */
package com.talsarix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 本机录屏视频
 */
public class LocalVideo implements Parcelable {

    /**
     * 文件类型
     */
    public enum LocalFileType {
        /**
         * The type is parceled by ordinal and read back through values(), so the order of these
         * constants must stay fixed, or file and folder would swap on read.
         */
        file,
        folder
    }

    /*数据*/
    //文件类型
    private LocalFileType localFileType = null;
    //子文件夹文件
    private List<LocalVideo> childVideos = null;
    //mime_type
    private String mimeType;


    // 时长
    private long duration;
    // ID
    private String id;
    // 大小
    private long size;
    //路径
    private String path;
    // 显示名字
    private String displayName;


    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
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

    public List<LocalVideo> getChildVideos() {
        return childVideos;
    }

    public void setChildVideos(List<LocalVideo> childVideos) {
        this.childVideos = childVideos;
    }

    public LocalVideo.LocalFileType getLocalFileType() {
        return localFileType;
    }

    public void setLocalFileType(LocalVideo.LocalFileType localFileType) {
        this.localFileType = localFileType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public LocalVideo() {
    }

    protected LocalVideo(Parcel in) {
        int tmpLocalFileType = in.readInt();
        // -1 is the marker writeToParcel uses for a null type; any other value indexes values(),
        // so 0 gives file and 1 gives folder.
        this.localFileType = tmpLocalFileType == -1 ? null : LocalFileType.values()[tmpLocalFileType];
        // Each child is rebuilt recursively through this same CREATOR.
        this.childVideos = in.createTypedArrayList(LocalVideo.CREATOR);
        this.mimeType = in.readString();
        this.duration = in.readLong();
        this.id = in.readString();
        this.size = in.readLong();
        this.displayName = in.readString();
        this.path = in.readString();
    }

    public static final Creator<LocalVideo> CREATOR = new Creator<LocalVideo>() {
        @Override
        public LocalVideo createFromParcel(Parcel in) {
            return new LocalVideo(in);
        }

        @Override
        public LocalVideo[] newArray(int size) {
            return new LocalVideo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes -1 for a null type so the reader can tell it apart from ordinal 0, which is file.
        dest.writeInt(this.localFileType == null ? -1 : this.localFileType.ordinal());
        dest.writeTypedList(this.childVideos);
        dest.writeString(this.mimeType);
        dest.writeLong(this.duration);
        dest.writeString(this.id);
        dest.writeLong(this.size);
        // displayName comes before path here and in the constructor; changing the order on one
        // side only would swap the two strings on read.
        dest.writeString(this.displayName);
        dest.writeString(this.path);
    }
}
