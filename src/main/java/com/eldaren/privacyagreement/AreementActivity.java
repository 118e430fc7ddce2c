/*
 * Opens a screen that shows either the privacy policy or the service agreement, chosen by an int
 * extra. start packs the type into the intent. onCreate reads it back and picks the matching title
 * and text resources.
 */
package com.eldaren.privacyagreement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.talsarix.mediaprojection.R;

/**
 * Shows the privacy policy (type 0) or the service agreement (type 1) as scrollable text.
 */
public class AreementActivity extends Activity {

    public static final int TYPE_PRIVACY = 0;
    public static final int TYPE_SERVICE = 1;

    private static final String EXTRA_TYPE = "type";

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AreementActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity, such as the
            // application, needs a new task, or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_agreement);
        // Any value other than TYPE_SERVICE, including a missing extra, shows the privacy policy.
        boolean service = getIntent().getIntExtra(EXTRA_TYPE, TYPE_PRIVACY) == TYPE_SERVICE;
        String title = getString(service ? R.string.privacy_service_title : R.string.privacy_policy_title);
        // The same title goes to the window and to the header view inside the layout.
        setTitle(title);
        ((TextView) findViewById(R.id.privacy_agreement_title)).setText(title);
        int text = service ? R.string.privacy_service_text : R.string.privacy_policy_text;
        ((TextView) findViewById(R.id.privacy_agreement_text)).setText(text);
    }
}
