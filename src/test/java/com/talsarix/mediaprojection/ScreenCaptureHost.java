/*
 * Supplies the host-side pieces the screen capture tests need. grant builds the consent Intent
 * around a proxy IMediaProjection, and appStartedService and giveGrant drive ScreenService through
 * its first and second start commands. The shadows keep every VirtualDisplay made, every
 * ImageReader whose surface was asked for, and the last prepared MediaRecorder in static fields,
 * which reset clears together with the app's manager singletons. showScreen ties these together:
 * it finds the one live display, looks up the ImageReader that owns that display's Surface, and
 * posts a painted Frame to it. Events and rows let a test read back what the recorder announced
 * and which paths a table holds.
 */
package com.talsarix.mediaprojection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManagerGlobal;
import android.hardware.display.IVirtualDisplayCallback;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.Surface;

import com.talsarix.db.DBManage;
import com.talsarix.db.RecordDBHelper;
import com.talsarix.entity.Screenshot;
import com.talsarix.gif.GifManage;
import com.talsarix.notice.NoticeManage;
import com.talsarix.record.RecordScreenManage;
import com.talsarix.record.interfaces.OnRecordScreenChangeListener;
import com.talsarix.record.interfaces.OnRecordScreenTimeListener;
import com.talsarix.window.LookFileWindowManage;
import com.talsarix.window.RecordScreenWindowManage;
import com.talsarix.window.TailorScreenshotManage;
import com.talsarix.window.TailorScreenshotWindowManage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Host set-up for the capture tests: the consent result the system returns, and shadows that do
 * on this host what a device does (a display that can be found, an ImageReader that takes frames,
 * a recorder that can be looked at, PendingIntents that copy their Intent).
 */
public class ScreenCaptureHost {

    /** The capture consent result as the system hands it back: a projection token extra. */
    static Intent grant() {
        // One Binder is both the token placed in the extras and what asBinder returns, so the app
        // always gets back the same projection.
        final Binder binder = new Binder();
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                    // Calls are answered by method name; the proxy has no other state.
                    switch (method.getName()) {
                        case "asBinder":
                            return binder;
                        case "applyVirtualDisplayFlags":
                            // The flags passed in are returned unchanged.
                            return args[0];
                        default:
                            Class<?> type = method.getReturnType();
                            // Any other call returns true for boolean, 0 for int and null
                            // otherwise, so boolean checks on the projection pass.
                            return type == boolean.class ? (Object) true : type == int.class ? (Object) 0 : null;
                    }
                });
        // With the interface attached under this descriptor, queryLocalInterface on the binder
        // yields the proxy, so the app's asInterface call gets it with no IPC.
        binder.attachInterface(projection, "android.media.projection.IMediaProjection");
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        return new Intent().putExtras(extras);
    }

    /** A new process: the app's managers and the host's records start empty. */
    static void reset() throws Exception {
        // RecordDBHelper is cleared too, so the database helper is built anew like in a fresh
        // process.
        MediaListsHost.clear(RecordScreenManage.class, NoticeManage.class, RecordScreenWindowManage.class,
                LookFileWindowManage.class, TailorScreenshotWindowManage.class, TailorScreenshotManage.class,
                GifManage.class, RecordDBHelper.class);
        // These lists are static and outlive a test, so each reset empties them.
        CaptureDisplayShadow.made.clear();
        CaptureImageReaderShadow.readers.clear();
        CaptureRecorderShadow.last = null;
    }

    /** The ScreenService the app's start asked for (no grant yet), created and started. */
    static ServiceController<ScreenService> appStartedService() {
        // getNextStartedService takes the oldest pending start request; anything other than
        // ScreenService fails the test here.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (start == null || !start.getComponent().getClassName().equals(ScreenService.class.getName())) {
            throw new AssertionError("the app's start did not start ScreenService: " + start);
        }
        // Start id 1 is the app's own start, made before any grant exists.
        return Robolectric.buildService(ScreenService.class, start).create().startCommand(0, 1);
    }

    /** Passes a grant to the service as ProtectActivity does. */
    static void giveGrant(ServiceController<ScreenService> service) {
        // This asks for another service start carrying the grant, which the next line takes from
        // the queue.
        RecordScreenManage.get().startRecordScreenService(Activity.RESULT_OK, grant(), RecordScreenManage.BUTTON_APPLY_RECORD_SCREEN);
        // The same controller gets the new Intent and start id 2, as a second startService to a
        // running service would.
        service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 2);
    }

    /** Runs the main looper until done, giving worker threads time; false if it never was. */
    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms looper time and a 5 ms sleep: about 5 s of looper time and
        // at least 2.5 s of real time for worker threads.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        // Checked once more so that the last round's work counts.
        return done.getAsBoolean();
    }

    static List<VirtualDisplay> liveDisplays() {
        List<VirtualDisplay> live = new ArrayList<>();
        for (VirtualDisplay display : CaptureDisplayShadow.made) {
            // VirtualDisplay.release clears its token, so only displays not yet released are kept.
            if (display.getToken() != null) {
                live.add(display);
            }
        }
        return live;
    }

    /**
     * The screen shows colour inside area and outside elsewhere: the frame goes into the Surface
     * the app handed to its one live display. Returns the frame's size.
     */
    static Rect showScreen(Rect area, int inside, int outside) {
        List<VirtualDisplay> live = liveDisplays();
        // Exactly one display must be live; none or several would make the target Surface
        // ambiguous.
        if (live.size() != 1) {
            throw new AssertionError("live displays: " + live.size());
        }
        CaptureImageReaderShadow reader = CaptureImageReaderShadow.of(live.get(0).getSurface());
        // The frame takes the reader's own size, so it fits the Surface it is posted to.
        int width = reader.real.getWidth(), height = reader.real.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major fill; Rect.contains excludes the right and bottom edges, so Rect(0, 0,
                // 2, 2) paints only x and y 0 and 1.
                pixels[y * width + x] = area.contains(x, y) ? inside : outside;
            }
        }
        reader.post(new Frame(pixels, width, height));
        return new Rect(0, 0, width, height);
    }

    static List<String> rows(String table) {
        List<String> paths = new ArrayList<>();
        for (Screenshot row : DBManage.getDBManage(RuntimeEnvironment.getApplication())
                .queryScreenshotFiles("select * from " + table)) {
            paths.add(row.getPath());
        }
        return paths;
    }

    /** What the recorder tells its listeners, in order. */
    static class Events implements OnRecordScreenChangeListener, OnRecordScreenTimeListener {
        /**
         * Event names in arrival order, such as start, tick 1, stop 1.
         */
        final List<String> seen = new ArrayList<>();
        /**
         * The file from the most recent onStart.
         */
        File file;

        Events() {
            // It registers itself when constructed, so only events after construction are seen.
            RecordScreenManage.get().getRecordScreenHandler().addRecordScreenChangeListener(this);
            RecordScreenManage.get().getRecordScreenHandler().addRecordScreenTimeListener(this);
        }

        @Override
        public void onStart(File file) {
            this.file = file;
            seen.add("start");
        }

        @Override
        public void pause() {
            seen.add("pause");
        }

        @Override
        public void resume() {
            seen.add("resume");
        }

        @Override
        public void onStop(File file, int time) {
            seen.add("stop " + time);
        }

        @Override
        public void screenshot(Bitmap bitmap) {
            seen.add("screenshot");
        }

        @Override
        public void Gif() {
            seen.add("gif");
        }

        @Override
        public void onTick(int time) {
            seen.add("tick " + time);
        }
    }

    /** An ImageReader whose Surface receives frames; the newest one waits for acquireLatestImage. */
    @Implements(ImageReader.class)
    public static class CaptureImageReaderShadow {
        /**
         * Readers whose surface was handed out; of searches this list.
         */
        private static final List<CaptureImageReaderShadow> readers = new ArrayList<>();
        @RealObject
        ImageReader real;
        private Surface surface;
        private Image latest;
        private ImageReader.OnImageAvailableListener listener;
        private Handler handler;

        static CaptureImageReaderShadow of(Surface surface) {
            for (CaptureImageReaderShadow reader : readers) {
                // Matched by identity, the very Surface object the display was given.
                if (reader.surface == surface) {
                    return reader;
                }
            }
            throw new AssertionError("not an ImageReader's surface");
        }

        @Implementation
        protected Surface getSurface() {
            if (surface == null) {
                // The Surface is made on first request and the same one is returned afterwards.
                surface = new Surface(new SurfaceTexture(0));
                // A reader is registered only once its surface is asked for; of fails for any
                // other reader.
                readers.add(this);
            }
            return surface;
        }

        @Implementation
        protected void setOnImageAvailableListener(ImageReader.OnImageAvailableListener listener, Handler handler) {
            this.listener = listener;
            this.handler = handler;
        }

        @Implementation
        protected Image acquireLatestImage() {
            // Each posted frame is handed out once; a second call returns null until the next
            // post.
            Image image = latest;
            latest = null;
            return image;
        }

        @Implementation
        protected void close() {
            // A closed reader leaves the list, so its surface can no longer be found by of.
            readers.remove(this);
        }

        void post(Image image) {
            // A newer frame replaces one not yet acquired, as acquireLatestImage keeps only the
            // newest.
            latest = image;
            if (listener != null) {
                // The callback runs on the app's handler, so it fires only when that looper runs.
                handler.post(() -> listener.onImageAvailable(real));
            }
        }
    }

    /** Keeps each VirtualDisplay the app creates, so a test can reach its Surface. */
    @Implements(VirtualDisplay.class)
    public static class CaptureDisplayShadow {
        static final List<VirtualDisplay> made = new ArrayList<>();
        @RealObject
        VirtualDisplay real;

        @Implementation
        protected void __constructor__(DisplayManagerGlobal global, Display display, IVirtualDisplayCallback token, Surface surface) {
            // The real constructor runs first, then the display is recorded for liveDisplays.
            Shadow.invokeConstructor(VirtualDisplay.class, real, ClassParameter.from(DisplayManagerGlobal.class, global),
                    ClassParameter.from(Display.class, display), ClassParameter.from(IVirtualDisplayCallback.class, token),
                    ClassParameter.from(Surface.class, surface));
            made.add(real);
        }
    }

    /** The stock recorder shadow, keeping the last recorder prepared. */
    @Implements(MediaRecorder.class)
    public static class CaptureRecorderShadow extends ShadowMediaRecorder {
        /**
         * Set on each prepare, so it holds the most recently prepared recorder.
         */
        static MediaRecorder last;
        @RealObject
        MediaRecorder real;

        @Override
        @Implementation
        protected void prepare() {
            // The stock shadow's prepare runs first, keeping its own state checks.
            super.prepare();
            last = real;
        }
    }

    /**
     * As on a device: the Intent is copied when the PendingIntent is made, and from Android 12 a
     * target of 31 or more must name the mutability.
     */
    @Implements(PendingIntent.class)
    public static class CaptureIntentShadow extends ShadowPendingIntent {
        @Implementation
        protected static PendingIntent getService(Context context, int requestCode, Intent intent, int flags) {
            // API level 31 is Android 12; a target below it may omit both mutability flags.
            if (context.getApplicationInfo().targetSdkVersion >= 31
                    && (flags & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE)) == 0) {
                throw new IllegalArgumentException("Targeting S+ requires FLAG_IMMUTABLE or FLAG_MUTABLE");
            }
            // The Intent is copied here, so later changes to the caller's Intent do not reach the
            // PendingIntent.
            return ShadowPendingIntent.getService(context, requestCode, new Intent(intent), flags);
        }
    }

    /** One RGBA_8888 frame in a native-order buffer, as a device's ImageReader gives it. */
    static class Frame extends Image {
        private final int width, height;
        private final ByteBuffer buffer;

        Frame(int[] argb, int width, int height) {
            this.width = width;
            this.height = height;
            // Four bytes per pixel in the platform's native byte order.
            buffer = ByteBuffer.allocateDirect(argb.length * 4).order(ByteOrder.nativeOrder());
            for (int c : argb) {
                // An ARGB int becomes R, G, B, A bytes: 0xFF112233 is written as 0x11, 0x22, 0x33,
                // 0xFF.
                buffer.put((byte) (c >> 16)).put((byte) (c >> 8)).put((byte) c).put((byte) (c >>> 24));
            }
            // Rewound so readers start at the first pixel.
            buffer.rewind();
        }

        @Override
        public int getFormat() {
            return PixelFormat.RGBA_8888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return 0;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return new Plane[]{new Plane() {
                @Override
                public int getRowStride() {
                    // Rows have no padding: a 1080-pixel width gives a stride of 4320 bytes.
                    return width * 4;
                }

                @Override
                public int getPixelStride() {
                    return 4;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return buffer;
                }
            }};
        }

        @Override
        public void close() {
        }
    }
}
