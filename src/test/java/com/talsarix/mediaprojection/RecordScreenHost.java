package com.talsarix.mediaprojection;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.talsarix.gif.GifManage;
import com.talsarix.notice.NoticeManage;
import com.talsarix.record.RecordScreenControl;
import com.talsarix.record.RecordScreenManage;
import com.talsarix.window.CameraWindowManage;
import com.talsarix.window.LookFileWindowManage;
import com.talsarix.window.RecordScreenWindowManage;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Record-screen test set-up: a fresh process's managers, the recording permissions, and the controls sent. */
final class RecordScreenHost {
    private RecordScreenHost() {
    }

    /** Drops the manager singletons the record screens use, as a new process starts without them. */
    static void resetAsNewProcess() throws Exception {
        MediaListsHost.clear(RecordScreenManage.class, RecordScreenWindowManage.class, NoticeManage.class, CameraWindowManage.class,
                GifManage.class, LookFileWindowManage.class);
    }

    /** The user has allowed storage and audio, which the record buttons ask for. */
    static void grantRecordPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /** Every control sent from now on, seen as ScreenService sees them (an observer of RecordScreenOperation). */
    static List<RecordScreenControl.RecordScreenControlType> observeControls() {
        final List<RecordScreenControl.RecordScreenControlType> controls = new ArrayList<>();
        RecordScreenManage.get().getRecordScreenOperation().addObserver((o, arg) ->
                controls.add(((RecordScreenControl) arg).mRecordScreenControlType));
        return controls;
    }
}
