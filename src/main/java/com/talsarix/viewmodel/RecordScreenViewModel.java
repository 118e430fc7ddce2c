/*
 * Loads recorded screen videos from the local database into the adapter and tells the callback to
 * hide the reminder or show an empty-data reminder. It then signals refresh completion in both
 * cases. The adapter and callback must both be set before init or any later refresh call.
 */
package com.talsarix.viewmodel;

import com.talsarix.adapter.RecordScreenVideoAdapter;
import com.talsarix.db.DBManage;
import com.talsarix.entity.RecordScreen;
import com.talsarix.entity.RecordScreenItem;
import com.xiaoju.record.R;
import com.eldaren.publics.configs.EmptyConfig;

import java.util.List;

public class RecordScreenViewModel extends ViewModel {

    private List<RecordScreenItem<RecordScreen>> mRecordScreenItems = null;

    private RecordScreenVideoAdapter mRecordScreenVideoAdapter = null;

    public void setRecordScreenVideoAdapter(RecordScreenVideoAdapter recordScreenVideoAdapter) {
        this.mRecordScreenVideoAdapter = recordScreenVideoAdapter;
    }

    public RecordScreenVideoAdapter getRecordScreenVideoAdapter() {
        return mRecordScreenVideoAdapter;
    }

    public List<RecordScreenItem<RecordScreen>> getRecordScreenItems() {
        return mRecordScreenItems;
    }

    @Override
    public void init() {
        getRecordScreenVidens();
    }

    public void getRecordScreenVidens() {
        mRecordScreenItems = DBManage.getDBManage(app).queryVideoList();
        // On a null or empty result the adapter is not updated, so it keeps whatever it showed
        // before.
        if (mRecordScreenItems != null && mRecordScreenItems.size() > 0) {
            mRecordScreenVideoAdapter.setData(mRecordScreenItems);
            getOnViewModelCallback().onHideReminder();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没数据啦!", R.mipmap.data_empty));
        }
        getOnViewModelCallback().onRefreshComplete();
    }
}
