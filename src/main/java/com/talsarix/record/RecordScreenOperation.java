/*
 * Turns each recording command into a new control object tagged with its command kind and
 * broadcasts it to java.util.Observable observers. Every public command method follows the same
 * path: build a fresh control, set its type, then hand it to notifyChange. notifyChange remembers
 * the control as the latest command, marks the observable changed and notifies observers on the
 * calling thread. The remembered command can be sent again with sendAgainRecordScreenControl or
 * read through getAgainRecordScreenControl.
 */
package com.talsarix.record;

import java.util.Observable;

public class RecordScreenOperation extends Observable {


    /**
     * Holds the most recent command sent; it stays null until the first command, so a resend
     * before that does nothing.
     */
    private RecordScreenControl mAgainRecordScreenControl = null;

    /**
     * 开始录屏
     */
     public void startRecordScreen() {
        // A new control on each call means observers that kept an earlier control do not see it
        // changed by later commands.
        RecordScreenControl recordScreenControl = getRecordScreenControl();
        recordScreenControl.mRecordScreenControlType = RecordScreenControl.RecordScreenControlType.start;
        notifyChange(recordScreenControl);
    }

    /**
     * 结束录屏
     */
    public void stopRecordScreen() {
        RecordScreenControl recordScreenControl = getRecordScreenControl();
        recordScreenControl.mRecordScreenControlType = RecordScreenControl.RecordScreenControlType.stop;
        notifyChange(recordScreenControl);
    }

    /**
     * 截屏
     */
    public void screenshot() {
        RecordScreenControl recordScreenControl = getRecordScreenControl();
        recordScreenControl.mRecordScreenControlType = RecordScreenControl.RecordScreenControlType.screenshot;
        notifyChange(recordScreenControl);
    }
    /**
    * 录制gif
    * */
    public void startGif() {
        RecordScreenControl recordScreenControl = getRecordScreenControl();
        recordScreenControl.mRecordScreenControlType = RecordScreenControl.RecordScreenControlType.gif;
        notifyChange(recordScreenControl);
    }

    /**
     * 暂停录制
     */
    public void pauseRecordScreen() {
        RecordScreenControl recordScreenControl = getRecordScreenControl();
        recordScreenControl.mRecordScreenControlType = RecordScreenControl.RecordScreenControlType.pause;
        notifyChange(recordScreenControl);
    }

    /**
     * 恢复录制
     */
    public void resumeRecordScreen() {
        RecordScreenControl recordScreenControl = getRecordScreenControl();
        recordScreenControl.mRecordScreenControlType = RecordScreenControl.RecordScreenControlType.resume;
        notifyChange(recordScreenControl);
    }

    /**
     * 任意裁剪
     */
    public void startTailorWindow() {
        RecordScreenControl recordScreenControl = getRecordScreenControl();
        recordScreenControl.mRecordScreenControlType = RecordScreenControl.RecordScreenControlType.tailor;
        notifyChange(recordScreenControl);
    }

    /**
     * 开始裁剪
     */
    public void startTailor() {
        RecordScreenControl recordScreenControl = getRecordScreenControl();
        recordScreenControl.mRecordScreenControlType = RecordScreenControl.RecordScreenControlType.tailorStart;
        notifyChange(recordScreenControl);
    }

    private void notifyChange(RecordScreenControl recordScreenControl) {
        // Stored before notifying, so an observer that calls getAgainRecordScreenControl during
        // its update callback already sees this command.
        this.mAgainRecordScreenControl = recordScreenControl;
        // setChanged must come first: without it notifyObservers returns without calling any
        // observer, and notifyObservers clears the flag again afterwards.
        setChanged();
        //通知观察者该对象发生改变，携带recordScreenControl
        notifyObservers(recordScreenControl);
    }

    /**
     * 重新发送最近一次的控制指令
     */
    public void sendAgainRecordScreenControl() {
        if (mAgainRecordScreenControl != null) {
            // Resending passes the same control object again, so observers get an instance they
            // may already hold, and it stays the remembered command.
            notifyChange(mAgainRecordScreenControl);
        }
    }

    public RecordScreenControl getAgainRecordScreenControl() {
        return mAgainRecordScreenControl;
    }
    private RecordScreenControl getRecordScreenControl() {
        return  new RecordScreenControl();
    }



}
