/*
 * Keeps two listener lists, one for change listeners and one for time listeners, which callers
 * fill and empty through the add and remove methods. The getters return the live lists themselves,
 * so holders of them see later additions and removals and can also change the lists directly. None
 * of the shown code here calls the listeners; whoever iterates the lists does that.
 */
package com.talsarix.record;

import com.talsarix.record.interfaces.OnRecordScreenChangeListener;
import com.talsarix.record.interfaces.OnRecordScreenTimeListener;

import java.util.ArrayList;
import java.util.List;

public  class RecordScreenHandler{

    private List<OnRecordScreenChangeListener> mOnRecordScreenChangeListenerList = new ArrayList<>();

    private List<OnRecordScreenTimeListener> mOnRecordScreenTimeListenerList = new ArrayList<>();

    public List<OnRecordScreenChangeListener> getOnRecordScreenChangeListenerList() {
        return mOnRecordScreenChangeListenerList;
    }

    public List<OnRecordScreenTimeListener> getOnRecordScreenTimeListenerList() {
        return mOnRecordScreenTimeListenerList;
    }

    /**
     * 会在activity生成时添加,在activity销毁时删除;
     */
    public void addRecordScreenChangeListener(OnRecordScreenChangeListener onRecordScreenChangeListener) {
        // Adding the same listener twice stores it twice, and each remove call then drops only one
        // occurrence.
        this.mOnRecordScreenChangeListenerList.add(onRecordScreenChangeListener);
    }

    public void removeRecordScreenChangeListener(OnRecordScreenChangeListener onRecordScreenChangeListener) {
        // Removal matches by equals, so removing a listener that was never added leaves the list
        // unchanged.
        this.mOnRecordScreenChangeListenerList.remove(onRecordScreenChangeListener);
    }

    /**
     * 会在activity生成时添加,在activity销毁时删除;
     */
    public void addRecordScreenTimeListener(OnRecordScreenTimeListener onRecordScreenTimeListener) {
        this.mOnRecordScreenTimeListenerList.add(onRecordScreenTimeListener);
    }

    public void removeRecordScreenTimeListener(OnRecordScreenTimeListener onRecordScreenTimeListener) {
        this.mOnRecordScreenTimeListenerList.remove(onRecordScreenTimeListener);
    }


}
