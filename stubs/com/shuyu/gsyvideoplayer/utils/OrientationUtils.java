// Stand-in for GSYVideoPlayer's OrientationUtils (library not served): turns the screen and the player's
// fullscreen state together, by click or, when enabled, by the orientation sensor.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity mActivity;
    private final StandardGSYVideoPlayer mVideoPlayer;
    private final OrientationEventListener mOrientationEventListener;
    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer videoPlayer) {
        mActivity = activity;
        mVideoPlayer = videoPlayer;
        mOrientationEventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Both landscape sides map to one screen type here, whereas GSYVideoPlayer's
                // OrientationUtils turns to reverse landscape for one of them.
                boolean landscape = (orientation >= 60 && orientation <= 120) || (orientation >= 240 && orientation <= 300);
                boolean portrait = orientation <= 30 || orientation >= 330;
                if (landscape && mScreenType != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setLandscape(true);
                } else if (portrait && mScreenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setLandscape(false);
                }
            }
        };
    }

    /** Switches between portrait and landscape fullscreen. */
    public void resolveByClick() {
        setLandscape(mScreenType != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void setLandscape(boolean landscape) {
        mScreenType = landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        mActivity.setRequestedOrientation(mScreenType);
        if (landscape) {
            mVideoPlayer.startWindowFullscreen(mActivity, true, true);
        } else {
            mVideoPlayer.exitWindowFullscreen();
        }
    }

    /** Follow the orientation sensor or not. */
    public void setEnable(boolean enable) {
        if (enable) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    public void releaseListener() {
        mOrientationEventListener.disable();
    }

    public int getScreenType() {
        return mScreenType;
    }
}
