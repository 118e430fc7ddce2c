/*
 * Hands the file held by LookFileWindowManage to ShareUtil.share, then closes itself one second
 * later. The file's path and type must be set on LookFileWindowManage before start is called.
 */
package com.talsarix.mediaprojection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.talsarix.utils.ShareUtil;
import com.talsarix.window.LookFileWindowManage;

import java.io.File;

public class SharedActivity extends Activity{
    private Handler handler = new Handler();
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, SharedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both the path and the file type are read from the same shared look-file object at the
        // moment of creation.
        ShareUtil.share(this ,new File(LookFileWindowManage.get().getLookFile().getPath()), LookFileWindowManage.get().getLookFile().getFileType());
        // The Handler was created on the main thread, so the delayed finish runs on the UI thread
        // after 1000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },1000);
    }
}
