/*
 * On the main thread, load records the view's request key, serves a cache hit at once, or sets the
 * placeholder. It then hands the work to a three-thread pool that decodes the source: a video
 * frame, or a whole stream decoded with sampling. The pool then rounds corners when asked, caches
 * the bitmap and posts it back. Each posted result is applied only if REQUESTS still maps the view
 * to the same key. Animated GIFs skip the cache and go straight to the view.
 */
package com.talsarix.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures into ImageViews off the main thread: image files, content:// uris, http(s)
 * urls, and video files (a frame as thumbnail). Decoded bitmaps are kept in a small memory cache,
 * keyed by path and the file's last-modified time. Shown in full (no corners), a .gif file plays on
 * Android 9+ and shows its first frame below that.
 * A view remembers the last source asked for, so a late result never lands in a recycled view.
 */
public class ImageLoader {
    /**
     * Target for the longest side in pixels. Stream decoding samples down by powers of two toward
     * it, and scale shrinks video frames to exactly this size.
     */
    private static final int MAX_SIZE = 720;
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Weak keys let views that are no longer referenced be collected. The map is used from load
     * and from runnables posted to the main thread.
     */
    private static final Map<ImageView, String> REQUESTS = new WeakHashMap<>();
    /**
     * Budget is an eighth of the heap, capped at 32 MB; sizeOf counts bytes, so the limit is in
     * bytes. For example, a 256 MB heap gives 32 MB and a 128 MB heap gives 16 MB.
     */
    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32L << 20)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    public static void displayImage(ImageView view, String path) {
        load(view, path, 0, 0);
    }

    public static void displayImage(ImageView view, String path, int defaultRes) {
        load(view, path, 0, defaultRes);
    }

    /**
     * Same as displayImage with corners rounded by 4 dp.
     */
    public static void displayFilletImage(ImageView view, String path, int defaultRes) {
        load(view, path, 4, defaultRes);
    }

    public static void displayFilletImage(ImageView view, String path, int radiusDp, int defaultRes) {
        load(view, path, radiusDp, defaultRes);
    }

    private static void load(final ImageView view, final String path, int radiusDp, final int defaultRes) {
        // The key includes the radius and the file's modification time, so the same file at
        // another radius, or rewritten on disk, misses the cache. For urls and content uris,
        // File.lastModified finds no file and gives 0.
        final String key = path + "#" + radiusDp + "#" + (path == null ? 0 : new File(path).lastModified());
        // Registered before any early return, so a newer call supersedes any request for this view
        // still in flight, even on a cache hit or a null path.
        REQUESTS.put(view, key);
        Bitmap cached = path == null ? null : CACHE.get(key);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (defaultRes != 0) {
            view.setImageResource(defaultRes);
        } else {
            // Clears the previous picture so a recycled view does not show an old image while
            // loading.
            view.setImageDrawable(null);
        }
        if (path == null) {
            return;
        }
        // Converted to pixels here on the main thread; 0 dp means no rounding.
        final float radius = radiusDp * view.getResources().getDisplayMetrics().density;
        final Context context = view.getContext().getApplicationContext();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // Only unrounded local .gif files on API 28+ take this branch. A decoded
                    // drawable that is not animated falls through to the ordinary bitmap decode.
                    if (radius == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && path.toLowerCase(Locale.ROOT).endsWith(".gif")
                            && new File(path).isFile()) {
                        final Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(new File(path)));
                        if (drawable instanceof AnimatedImageDrawable) {
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (key.equals(REQUESTS.get(view))) {
                                        view.setImageDrawable(drawable);
                                        ((AnimatedImageDrawable) drawable).start();
                                    }
                                }
                            });
                            return;
                        }
                    }
                    bitmap = decode(context, path);
                    if (bitmap != null && radius > 0) {
                        bitmap = round(bitmap, radius);
                    }
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    return;
                }
                // LruCache is thread-safe, so the worker can store the bitmap before posting it.
                CACHE.put(key, bitmap);
                final Bitmap result = bitmap;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (key.equals(REQUESTS.get(view))) {
                            view.setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(Context context, String path) throws Exception {
        String lower = path.toLowerCase(Locale.ROOT);
        // Videos are recognised only by the extension at the end of the path, so a content uri
        // without an extension goes to the image branch.
        if (lower.matches(".*\\.(mp4|3gp|mkv|webm|avi|mov|flv|ts|m4v)$")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (lower.startsWith("content:")) {
                    retriever.setDataSource(context, Uri.parse(path));
                } else {
                    retriever.setDataSource(path);
                }
                Bitmap frame = retriever.getFrameAtTime();
                return frame == null ? null : scale(frame);
            } finally {
                retriever.release();
            }
        }
        byte[] data;
        String asset = "file:///android_asset/";
        // The source is chosen by prefix: app assets, http(s) url, content or file uri through the
        // ContentResolver, otherwise a plain file path. The prefix test uses the lower-cased path,
        // but the asset name is cut from the original, so its case is kept.
        InputStream in = lower.startsWith(asset) ? context.getAssets().open(path.substring(asset.length()))
                : lower.startsWith("http:") || lower.startsWith("https:") ? new URL(path).openStream()
                : lower.startsWith("content:") || lower.startsWith("file:") ? context.getContentResolver().openInputStream(Uri.parse(path))
                : new FileInputStream(path);
        try {
            // The whole stream is read into memory because it must be decoded twice, first for
            // bounds and then for pixels.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[16 * 1024];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            data = out.toByteArray();
        } finally {
            in.close();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        // Doubles the sample size while halving once more would still leave the longest side at
        // 720 or more. For example, 4000 px: 2000 gives 2, 1000 gives 4, and 500 stops, so the
        // decoded side is 1000. If the bounds decode fails, outWidth is -1, the loop never runs
        // and the final decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static Bitmap scale(Bitmap bitmap) {
        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (max <= MAX_SIZE) {
            return bitmap;
        }
        float factor = (float) MAX_SIZE / max;
        // Keeps the aspect ratio with at least 1 px per side. For example, 1920x1080 gives a
        // factor of 0.375 and 720x405.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * factor)), Math.max(1, (int) (bitmap.getHeight() * factor)), true);
    }

    private static Bitmap round(Bitmap source, float radius) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP shader paints the source into a rounded rectangle the size of the bitmap, so
        // the cut-off corners stay transparent in the ARGB_8888 result.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return out;
    }
}
