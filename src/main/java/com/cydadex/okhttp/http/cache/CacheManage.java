/*
 * Reads and writes cached response bodies as UTF-8 files under the app's cache folder in an "http"
 * subfolder, with one file per url and params pair. The file name is the hex MD5 of url and params
 * joined by a newline, so the same pair maps to the same file and put overwrites it. get and put
 * are synchronized on the single instance, so through this class a read never overlaps a write.
 * HttpLib.init must run first, because the folder comes from its context.
 */
package com.cydadex.okhttp.http.cache;

import com.cydadex.okhttp.http.HttpLib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Response bodies stored as files in the app's cache folder, one per url + request params,
 * named by the MD5 of the two.
 */
public class CacheManage {

    private static CacheManage mCacheManage;

    public static CacheManage getCacheManage() {
        if (mCacheManage == null) {
            mCacheManage = new CacheManage();
        }
        return mCacheManage;
    }

    /**
     * The stored body, or null when none was stored for this url and params.
     */
    public synchronized String get(String url, String params) throws IOException {
        // A missing file is the only null case. An empty stored body comes back as an empty
        // string.
        File file = getFile(url, params);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length. The loop stops early if the stream ends
            // sooner, so only the bytes actually read are decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        }
    }

    public synchronized void put(String url, String params, String body) throws IOException {
        try (OutputStream out = new FileOutputStream(getFile(url, params))) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private File getFile(String url, String params) {
        File dir = new File(HttpLib.getContext().getCacheDir(), "http");
        // Called on every access so a cleared cache folder is rebuilt. The result is ignored when
        // the folder already exists.
        dir.mkdirs();
        // The newline keeps pairs apart that would otherwise join to the same text, e.g. url "a"
        // with params "bc" and url "ab" with params "c".
        return new File(dir, md5(url + "\n" + params));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte, so the 16-byte digest gives a 32-character
                // name.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
