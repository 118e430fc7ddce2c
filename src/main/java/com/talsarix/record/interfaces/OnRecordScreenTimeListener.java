package com.talsarix.record.interfaces;

/**
 * Recording clock: called once a second while recording.
 */
public interface OnRecordScreenTimeListener {
    /**
     * @param time recorded seconds so far
     */
    void onTick(int time);
}
