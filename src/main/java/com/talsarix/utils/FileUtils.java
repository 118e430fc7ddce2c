package com.talsarix.utils;

import android.content.Context;

import com.talsarix.mediaprojection.MediaProjectionApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class FileUtils {

    /**
     * The app's own folder for one kind of file (e.g. "record", "screenshot", "gif") under its
     * external files dir; created if missing.
     */
    public static File getSystemDir(String name) {
        Context context = MediaProjectionApplication.getApp();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }

    /**
     * Renames the file to newName in the same folder.
     */
    public static boolean ReName(String path, String newName) {
        File file = new File(path);
        File newFile = new File(file.getParent(), newName);
        if (!file.exists() || newFile.exists()) {
            return false;
        }
        return file.renameTo(newFile);
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /**
     * Whole text of an asset file, read as UTF-8.
     */
    public static String getAssetsString(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        }
    }

    /**
     * Byte count as text: "512B", "1.5KB", "2.31MB", "1.02GB".
     */
    public static String renderFileSize(long size) {
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
