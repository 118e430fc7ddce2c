/*
 * Groups items of any type T under one creation-date string, together with a child count.
 * childFileSize is stored apart from the list and never derived from it, so callers must keep the
 * two in step; the list starts as null and the count starts at 0.
 */
package com.talsarix.entity;

import java.util.List;

public class RecordScreenItem<T> {
    /*数据*/
    // 创建时间
    private String createDate;

    private int childFileSize = 0;

    // 录屏/截屏/GIF
    private List<T> mRecordScreenList = null;

    public int getChildFileSize() {
        return childFileSize;
    }

    public void setChildFileSize(int childFileSize) {
        this.childFileSize = childFileSize;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<T> getRecordScreenList() {
        return mRecordScreenList;
    }

    public void setRecordScreenList(List<T> recordScreenList) {
        mRecordScreenList = recordScreenList;
    }
}
