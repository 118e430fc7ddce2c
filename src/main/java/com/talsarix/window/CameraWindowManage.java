/*
 * Shows a camera preview in a small overlay window that the user can drag. init must store a
 * Context before the first get(), which builds the single instance and its window parameters. show
 * picks and opens a camera and adds a SurfaceView; its surface callback starts the preview once
 * the surface exists, and the drag listener moves the window by rewriting mParams. remove releases
 * the camera and takes the window away, and isShowWindow keeps show and remove from running twice.
 */
package com.talsarix.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.xuexiang.xfloatview.permission.FloatWindowPermission;

import java.io.IOException;

/**
 * Floating camera overlay: a small draggable window showing the front camera (or the first
 * camera when there is no front one), so the recorder's face can be in a screen recording.
 */
public class CameraWindowManage {
    /**
     * Read by the constructor, so init has to run before the first get().
     */
    private static Context context;
    private static CameraWindowManage mCameraWindowManage;
    private final WindowManager mWindowManager;
    /**
     * Shared by the window and the drag listener and kept across show and remove, so the window
     * reappears where it was last dragged.
     */
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private SurfaceView mSurfaceView;
    private Camera mCamera;
    /**
     * Chosen in show and read again by getDisplayOrientation.
     */
    private int mCameraId;
    private boolean isShowWindow = false;

    private CameraWindowManage() {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        float density = context.getResources().getDisplayMetrics().density;
        // Android O and later take TYPE_APPLICATION_OVERLAY for app overlays; earlier releases use
        // TYPE_PHONE.
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys stay with the app underneath; not touch modal, so touches outside
        // the small window reach what lies below.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With START | TOP gravity, x and y are offsets from the top left corner: the 100 x 133 dp
        // window starts 16 dp from the left and 80 dp from the top.
        mParams.gravity = Gravity.START | Gravity.TOP;
        mParams.width = (int) (100 * density);
        mParams.height = (int) (133 * density);
        mParams.x = (int) (16 * density);
        mParams.y = (int) (80 * density);
    }

    public static void init(Context ctx) {
        context = ctx;
    }

    public static CameraWindowManage get() {
        if (mCameraWindowManage == null) {
            mCameraWindowManage = new CameraWindowManage();
        }
        return mCameraWindowManage;
    }

    public boolean isShowWindow() {
        return isShowWindow;
    }

    /**
     * Needs the overlay permission; when no camera can be opened a toast says so and nothing is
     * shown.
     */
    public void show() {
        // Returns quietly when already shown or when the overlay permission is missing.
        if (isShowWindow || !FloatWindowPermission.getInstance().checkPermission(context)) {
            return;
        }
        try {
            // Camera 0 is the fallback when the loop finds no front camera.
            mCameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mCameraId = i;
                    break;
                }
            }
            // Camera.open throws a RuntimeException when the camera cannot be opened, which the
            // catch turns into a null camera.
            mCamera = Camera.open(mCameraId);
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            Toast.makeText(context, "无法打开摄像头", Toast.LENGTH_SHORT).show();
            return;
        }
        mSurfaceView = new SurfaceView(context);
        // The camera is opened before the view is added, so surfaceCreated finds it ready.
        mSurfaceView.getHolder().addCallback(mSurfaceCallback);
        mSurfaceView.setOnTouchListener(mDragListener);
        mWindowManager.addView(mSurfaceView, mParams);
        isShowWindow = true;
    }

    public void remove() {
        if (!isShowWindow) {
            return;
        }
        // Releasing first leaves mCamera null, so surfaceDestroyed, fired as the view goes, has
        // nothing to stop.
        releaseCamera();
        mWindowManager.removeView(mSurfaceView);
        mSurfaceView = null;
        isShowWindow = false;
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Turns the display rotation and the camera's mounting angle into the angle
     * setDisplayOrientation needs. A front camera's image is mirrored, so its sum is negated:
     * orientation 270 at rotation 0 gives (360 - 270) % 360 = 90. A back camera subtracts:
     * orientation 90 at rotation 90 gives 0.
     */
    private int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        int degrees;
        switch (mWindowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Nothing to preview when the camera did not open or was already released.
            if (mCamera == null) {
                return;
            }
            try {
                mCamera.setDisplayOrientation(getDisplayOrientation());
                mCamera.setPreviewDisplay(holder);
                mCamera.startPreview();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The camera stays open here; only remove releases it.
            if (mCamera != null) {
                mCamera.stopPreview();
            }
        }
    };

    private final View.OnTouchListener mDragListener = new View.OnTouchListener() {
        // Raw screen coordinates are used because the window moves under the finger, which would
        // shift view-relative coordinates.
        private float mDownX, mDownY;
        private int mStartX, mStartY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mStartX = mParams.x;
                    mStartY = mParams.y;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // New position is the start position plus total finger travel; x 48 with a 30
                    // px move gives 78.
                    mParams.x = mStartX + (int) (event.getRawX() - mDownX);
                    mParams.y = mStartY + (int) (event.getRawY() - mDownY);
                    mWindowManager.updateViewLayout(v, mParams);
                    return true;
            }
            // Up and other actions are not consumed.
            return false;
        }
    };
}
