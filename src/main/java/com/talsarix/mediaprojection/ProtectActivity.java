/*
 * Asks for screen-capture consent in a full-screen, untitled activity and hands the answer to the
 * recording service. onCreate passes the request to RecordScreenManage with code 101, and the
 * answer arrives in onActivityResult. Every result is forwarded to startRecordScreenService. On
 * success, any pending control held by the recording operation is replayed, with the floating
 * window shown or removed according to the control's type, and the activity then finishes.
 */
package com.talsarix.mediaprojection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.talsarix.record.RecordScreenControl;
import com.talsarix.record.RecordScreenManage;
import com.talsarix.window.RecordScreenWindowManage;

public class ProtectActivity extends Activity {
    /**
     * onActivityResult only replays a pending control when the result has this code and RESULT_OK.
     */
    private static final int RECORD_REQUEST_CODE = 101;

    public static void start(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets start be called from a Context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, ProtectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The consent answer for this request comes back through onActivityResult with the same
        // code.
        RecordScreenManage.get().applyRecordScreen(this, RECORD_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is passed on too, so that the service drops the control that asked.
        if (requestCode == RECORD_REQUEST_CODE && resultCode == RESULT_OK) {
            // The service gets the grant before the pending control is sent, so the control is
            // replayed against a started projection.
            RecordScreenManage.get().startRecordScreenService(resultCode, data, RecordScreenManage.BUTTON_APPLY_RECORD_SCREEN);
            if (RecordScreenManage.get().getRecordScreenOperation().getAgainRecordScreenControl() != null) {
                if (RecordScreenManage.get().getRecordScreenOperation().getAgainRecordScreenControl().mRecordScreenControlType ==
                        RecordScreenControl.RecordScreenControlType.start) {
                    // The isShowWindow check keeps show from adding a second floating window when
                    // one is already up.
                    if(!RecordScreenWindowManage.get().isShowWindow){
                        RecordScreenWindowManage.get().show();
                    }
                    RecordScreenManage.get().getRecordScreenOperation().sendAgainRecordScreenControl();
                    finish();
                }else if(RecordScreenManage.get().getRecordScreenOperation().getAgainRecordScreenControl().mRecordScreenControlType ==
                        RecordScreenControl.RecordScreenControlType.gif){
                    // A gif control takes the floating window down before it is replayed.
                    RecordScreenWindowManage.get().remove();
                    RecordScreenManage.get().getRecordScreenOperation().sendAgainRecordScreenControl();
                    finish();
                }else{
                    RecordScreenManage.get().getRecordScreenOperation().sendAgainRecordScreenControl();
                    finish();
                }
            } else {
                // Nothing is pending to replay, so the activity only closes.
                finish();
            }
        } else {
            RecordScreenManage.get().startRecordScreenService(resultCode, data, RecordScreenManage.BUTTON_APPLY_RECORD_SCREEN);
            finish();
        }
    }
}
