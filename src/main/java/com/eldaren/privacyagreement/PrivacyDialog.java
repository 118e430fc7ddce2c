/*
 * A consent dialog whose four buttons share one click listener. The two link buttons open
 * AreementActivity and leave the dialog showing. Agree and disagree dismiss the dialog, then
 * report the choice to the registered listener, if one is set.
 */
package com.eldaren.privacyagreement;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.talsarix.mediaprojection.R;

/**
 * First-start consent dialog: what the app does with data, links to the privacy policy and the
 * service agreement, and agree / disagree buttons. It can only be closed through a button.
 */
public class PrivacyDialog extends Dialog {

    private OnPrivacyBtnClickListener mOnPrivacyBtnClickListener = null;

    public PrivacyDialog(Context context) {
        super(context);
        // Non-cancelable, so the back key and touches outside are ignored. Only the agree and
        // disagree buttons close the dialog.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.privacy_dialog);
        findViewById(R.id.privacy_policy_link).setOnClickListener(mOnClickListener);
        findViewById(R.id.privacy_service_link).setOnClickListener(mOnClickListener);
        findViewById(R.id.privacy_agree).setOnClickListener(mOnClickListener);
        findViewById(R.id.privacy_disagree).setOnClickListener(mOnClickListener);
    }

    /**
     * With no listener set, agree and disagree just close the dialog.
     */
    public void setOnPrivacyBtnClickListener(OnPrivacyBtnClickListener onPrivacyBtnClickListener) {
        this.mOnPrivacyBtnClickListener = onPrivacyBtnClickListener;
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.privacy_policy_link) {
                AreementActivity.start(getContext(), AreementActivity.TYPE_PRIVACY);
            } else if (id == R.id.privacy_service_link) {
                AreementActivity.start(getContext(), AreementActivity.TYPE_SERVICE);
            } else {
                // Any id other than the two links reaches this point. Only the agree button calls
                // onAgree; any other button counts as disagreement.
                dismiss();
                if (mOnPrivacyBtnClickListener != null) {
                    if (id == R.id.privacy_agree) {
                        mOnPrivacyBtnClickListener.onAgree();
                    } else {
                        mOnPrivacyBtnClickListener.onNotAgree();
                    }
                }
            }
        }
    };

    public interface OnPrivacyBtnClickListener {
        void onNotAgree();

        void onAgree();
    }
}
