/*
 * Loads every image record from the local database, groups the images by parent directory, and
 * hands the adapter one entry per directory. The adapter field must be assigned before init runs,
 * because results are pushed into it without a null check.
 */
package com.talsarix.viewmodel;

import android.util.ArrayMap;

import com.talsarix.adapter.LocalImageAdapter;
import com.talsarix.db.DBManage;
import com.talsarix.entity.LocalImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocalImageViewModel extends ViewModel {

    /**
     * One synthetic LocalImage per directory: its path is the directory and its children are that
     * directory's images. Rebuilt on every load.
     */
    private List<LocalImage> mLocalImageList = new ArrayList<>();
    private Map<String, List<LocalImage>> mImageClassifyMap = new ArrayMap<>();

    public LocalImageAdapter mLocalImageAdapter = null;

    @Override
    public void init() {
        getAllImages();
    }

    private void getAllImages() {
        List<LocalImage> list = DBManage.getDBManage(app).getAllImageList();
        // A null query result leaves the earlier lists and adapter contents untouched.
        if (list != null) {
            mLocalImageList.clear();
            mImageClassifyMap.clear();
            // Refresh completion is signalled before grouping, so the callback fires before the
            // adapter gets the new data.
            if (getOnViewModelCallback() != null) {
                getOnViewModelCallback().onRefreshComplete();
            }
            // 按所在目录分组
            for (int i = 0; i < list.size(); i++) {
                LocalImage localImage = list.get(i);
                String path = localImage.getPath();
                File file = new File(path);
                String parentPath = file.getParent();
                // Example: /a/x.jpg and /a/y.jpg share the key /a, while /b/z.jpg starts a new
                // list under /b.
                if (mImageClassifyMap.containsKey(parentPath)) {
                    mImageClassifyMap.get(parentPath).add(localImage);
                } else {
                    List<LocalImage> currentClassifyList = new ArrayList<>();
                    currentClassifyList.add(localImage);
                    mImageClassifyMap.put(parentPath, currentClassifyList);
                }
            }
            // Directory entries follow the map's iteration order, not the database order.
            Set<String> keys = mImageClassifyMap.keySet();
            for (String key : keys) {
                LocalImage localImage = new LocalImage();
                List<LocalImage> currentClassifyList = mImageClassifyMap.get(key);
                localImage.setPath(key);
                if (currentClassifyList != null) {
                    localImage.setChildImages(currentClassifyList);
                }
                mLocalImageList.add(localImage);
            }
            mLocalImageAdapter.setData(mLocalImageList);
            mLocalImageAdapter.notifyDataSetChanged();
        }
    }
}
