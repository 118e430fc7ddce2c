/*
 * Shares a file through the system chooser. It reads the authority registered for MyFileProvider,
 * turns the file into a content uri under that authority, and sends an ACTION_SEND whose MIME type
 * depends on the file type. Once the chooser starts, the app-wide share count goes up.
 */
package com.talsarix.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.eldaren.publics.provider.MyFileProvider;
import com.talsarix.enums.FileType;
import com.talsarix.mediaprojection.MediaProjectionApplication;

import java.io.File;

public class ShareUtil {

    /**
     * Offers the file to other apps through the system share sheet, handing out a content uri of
     * MyFileProvider, and counts the share.
     */
    public static void share(Context context, File file, FileType fileType) {
        Uri uri;
        try {
            // Reads the authority from the manifest entry for MyFileProvider. If the entry is
            // missing this throws NameNotFoundException, and if the file lies outside the
            // provider's configured paths getUriForFile throws IllegalArgumentException; either
            // way the user sees a toast and nothing is shared.
            String authority = context.getPackageManager()
                    .getProviderInfo(new ComponentName(context, MyFileProvider.class), 0).authority;
            uri = FileProvider.getUriForFile(context, authority, file);
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            ToastUtils.show("分享失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (fileType == FileType.record_screen) {
            intent.setType("video/*");
        } else if (fileType == FileType.gif) {
            intent.setType("image/gif");
        } else {
            intent.setType("image/*");
        }
        // Lets the receiving app read the content uri it is given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享到");
        // Starting an activity from a context that is not an Activity needs the new-task flag.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
        // Counted as soon as the chooser starts, whether or not the user then picks a target.
        MediaProjectionApplication.getApp().addShareCount();
    }
}
