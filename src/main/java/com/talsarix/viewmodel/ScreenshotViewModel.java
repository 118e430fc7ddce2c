/*
 * Loads screenshot records of the FileType passed to the constructor from the local database into
 * the adapter. It hides the reminder when results exist and shows an empty-data reminder
 * otherwise, then always ends with onRefreshComplete. The adapter and callback must be set
 * beforehand.
 */
package com.talsarix.viewmodel;

import com.talsarix.adapter.ScreenshotAdapter;
import com.talsarix.db.DBManage;
import com.talsarix.entity.RecordScreenItem;
import com.talsarix.entity.Screenshot;
import com.talsarix.enums.FileType;
import com.xiaoju.record.R;
import com.eldaren.publics.configs.EmptyConfig;

import java.util.List;

public class ScreenshotViewModel extends ViewModel {

    private FileType mScreenshotType = null;

    private List<RecordScreenItem<Screenshot>> mRecordScreenItems = null;

    public ScreenshotAdapter mScreenshotAdapter = null;

    public ScreenshotViewModel(FileType fileType) {
        this.mScreenshotType = fileType;
    }

    @Override
    public void init() {
        getScreenshots();
    }

    public void getScreenshots() {
        mRecordScreenItems = DBManage.getDBManage(app).queryScreenshotList(mScreenshotType);
        // A null or empty result leaves the adapter's previous data in place.
        if (mRecordScreenItems != null && mRecordScreenItems.size() > 0) {
            mScreenshotAdapter.setData(mRecordScreenItems);
            getOnViewModelCallback().onHideReminder();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没数据啦!", R.mipmap.data_empty));
        }
        getOnViewModelCallback().onRefreshComplete();
    }
}
