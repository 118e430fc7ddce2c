/*
 * Plain data holder for one screen recording. getNewRecordScreen fills its identity, length and
 * file locations, while the creation date, creation time and file size are filled afterwards
 * through setters.
 */
package com.talsarix.entity;

/**
 * 录屏视频, one row of the record_screen table plus the file size read from disk.
 */
public class RecordScreen {
    private String fileId;
    private String name;
    private String path;
    private String thumbnail;
    // 时长(秒)
    private int duration;
    private String createDate;
    private String createTime;
    // 文件大小(字节)
    private long fileSize;

    /**
     * Note the parameter order: duration comes before path and thumbnail. The factory leaves
     * createDate and createTime null and fileSize 0 until their setters run.
     */
    public static RecordScreen getNewRecordScreen(String fileId, String name, int duration, String path, String thumbnail) {
        RecordScreen recordScreen = new RecordScreen();
        recordScreen.fileId = fileId;
        recordScreen.name = name;
        recordScreen.duration = duration;
        recordScreen.path = path;
        recordScreen.thumbnail = thumbnail;
        return recordScreen;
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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns 0 until setFileSize is called, because the factory never fills it.
     */
    public long getFileSize() {
        return fileSize;
    }

    /**
     * Expected in bytes, as the field comment states; nothing here checks that the value matches
     * the file.
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
