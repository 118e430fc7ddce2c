/*
 * Loads every video record from the local database, groups videos by parent directory, and gives
 * the adapter one entry per directory. An entry is marked folder when it holds more than one video
 * and file otherwise. The adapter must be assigned before init, since it is used without a null
 * check.
 */
package com.talsarix.viewmodel;

import android.util.ArrayMap;

import com.talsarix.adapter.LocalVideoAdapter;
import com.talsarix.db.DBManage;
import com.talsarix.entity.LocalVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocalVideoViewModel extends ViewModel {

    private List<LocalVideo> mLocalVideoList = new ArrayList<>();
    private Map<String, List<LocalVideo>> mVideoClassifyMap = new ArrayMap<>();

    public LocalVideoAdapter mLocalVideoAdapter = null;

    @Override
    public void init() {
        getLocalVideo();
    }

    private void getLocalVideo() {
        List<LocalVideo> list = DBManage.getDBManage(app).getAllVideoList();
        // A null query result keeps the earlier lists and adapter data as they were.
        if (list != null) {
            mVideoClassifyMap.clear();
            mLocalVideoList.clear();
            // The callback is told refresh is complete before the grouped list is built.
            if (getOnViewModelCallback() != null) {
                getOnViewModelCallback().onRefreshComplete();
            }
            for (int i = 0; i < list.size(); i++) {
                LocalVideo localVideo = list.get(i);
                String path = localVideo.getPath();
                File file = new File(path);
                String parentPath = file.getParent();
                if (mVideoClassifyMap.containsKey(parentPath)) {
                    mVideoClassifyMap.get(parentPath).add(localVideo);
                } else {
                    List<LocalVideo> currentClassifyList = new ArrayList<>();
                    currentClassifyList.add(localVideo);
                    mVideoClassifyMap.put(parentPath, currentClassifyList);
                }
            }
            // Directory entries come out in the map's iteration order rather than the database
            // order.
            Set<String> keys = mVideoClassifyMap.keySet();
            for (String key : keys) {
                LocalVideo localVideo = new LocalVideo();
                List<LocalVideo> currentClassifyList = mVideoClassifyMap.get(key);
                localVideo.setPath(key);
                if (currentClassifyList != null) {
                    localVideo.setChildVideos(currentClassifyList);
                    // 判断是文件夹还是文件
                    if (currentClassifyList.size() > 1) {
                        localVideo.setLocalFileType(LocalVideo.LocalFileType.folder);
                    }else {
                        localVideo.setLocalFileType(LocalVideo.LocalFileType.file);
                    }
                }
                mLocalVideoList.add(localVideo);
            }
            mLocalVideoAdapter.setData(mLocalVideoList);
            mLocalVideoAdapter.notifyDataSetChanged();
        }
    }
}
