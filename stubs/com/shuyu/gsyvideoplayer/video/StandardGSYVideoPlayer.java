// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (library not served): plays a file path or url with
// android.media.MediaPlayer on a TextureView, with a title bar, a start/pause button, a progress bar and a
// fullscreen button.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.IOException;
import java.util.Locale;

public class StandardGSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    protected final TextureView mTextureView;
    /** Top bar: the title, then any buttons subclasses add. */
    protected final LinearLayout mTopContainer;
    private final TextView mTitleTextView;
    private final ImageView mStartButton;
    private final SeekBar mProgressBar;
    private final TextView mTimeTextView;
    private final ImageView mFullscreenButton;

    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private String mUrl;
    private String mTitle;
    private boolean mStartAfterPrepared = true;
    private boolean mPrepared;
    private boolean mPausedByHost;
    private int mVideoWidth;
    private int mVideoHeight;
    private Activity mFullscreenActivity;
    private VideoAllCallBack mVideoAllCallBack;

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && mPrepared) {
                int position = mMediaPlayer.getCurrentPosition();
                int duration = mMediaPlayer.getDuration();
                mProgressBar.setMax(Math.max(duration, 0));
                mProgressBar.setProgress(position);
                mTimeTextView.setText(formatTime(position) + "/" + formatTime(duration));
                if (mMediaPlayer.isPlaying()) {
                    postDelayed(this, 500);
                }
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int dp = Math.round(getResources().getDisplayMetrics().density);

        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mTopContainer = new LinearLayout(context);
        mTopContainer.setGravity(Gravity.CENTER_VERTICAL);
        mTopContainer.setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setSingleLine(true);
        mTopContainer.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mTopContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaPlayer == null) {
                    startPlayLogic();
                } else if (mPrepared) {
                    if (mMediaPlayer.isPlaying()) {
                        pausePlayer();
                    } else {
                        startPlayer();
                    }
                }
            }
        });
        addView(mStartButton, new LayoutParams(56 * dp, 56 * dp, Gravity.CENTER));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(12 * dp, 4 * dp, 4 * dp, 4 * dp);
        mTimeTextView = new TextView(context);
        mTimeTextView.setTextColor(Color.WHITE);
        bottom.addView(mTimeTextView);
        mProgressBar = new SeekBar(context);
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mPrepared) {
                    mMediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        bottom.addView(mFullscreenButton, new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Here there is no cache flag and no result, whereas the library's setUp also takes a
     * cacheWithPlay flag and returns whether setup succeeded.
     */
    public void setUp(String url, String title) {
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
    }

    public void setStartAfterPrepared(boolean startAfterPrepared) {
        mStartAfterPrepared = startAfterPrepared;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    /** Prepares the url set by setUp on a new MediaPlayer; it starts once prepared if so configured. */
    public void startPlayLogic() {
        release();
        // Each player view owns its own MediaPlayer here, so several views can play at once,
        // unlike GSYVideoPlayer, whose GSYVideoManager is a singleton shared by all players.
        mMediaPlayer = new MediaPlayer();
        GSYVideoManager.add(this);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPrepared(mUrl, mTitle);
                }
                if (mStartAfterPrepared) {
                    startPlayer();
                } else {
                    post(mProgressRunnable);
                }
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                mVideoWidth = width;
                mVideoHeight = height;
                fitVideo();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion only resets the button and refreshes the progress here; the library
                // also reports it through VideoAllCallBack.onAutoComplete.
                mStartButton.setImageResource(android.R.drawable.ic_media_play);
                post(mProgressRunnable);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // A playback error only releases the player here; the library also shows an error
                // state and reports the error through VideoAllCallBack.onPlayError.
                release();
                return true;
            }
        });
        if (mSurface != null) {
            mMediaPlayer.setSurface(mSurface);
        }
        try {
            mMediaPlayer.setDataSource(mUrl);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onStartPrepared(mUrl, mTitle);
            }
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
            release();
        }
    }

    private void startPlayer() {
        mMediaPlayer.start();
        mStartButton.setImageResource(android.R.drawable.ic_media_pause);
        removeCallbacks(mProgressRunnable);
        post(mProgressRunnable);
    }

    private void pausePlayer() {
        mMediaPlayer.pause();
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
    }

    /** Pauses playback; onVideoResume continues it. */
    public void onVideoPause() {
        if (mPrepared && mMediaPlayer.isPlaying()) {
            pausePlayer();
            mPausedByHost = true;
        }
    }

    public void onVideoResume() {
        if (mPausedByHost && mPrepared) {
            startPlayer();
        }
        mPausedByHost = false;
    }

    public void release() {
        removeCallbacks(mProgressRunnable);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        mPausedByHost = false;
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        GSYVideoManager.remove(this);
    }

    /** Hides the host's action bar and/or status bar. */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Only the activity's bars are hidden and nothing is returned, whereas the library's
        // startWindowFullscreen adds a fullscreen copy of the player to the window and returns it.
        mFullscreenActivity = (Activity) context;
        if (statusBar) {
            mFullscreenActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ActionBar bar = mFullscreenActivity instanceof AppCompatActivity ? ((AppCompatActivity) mFullscreenActivity).getSupportActionBar() : null;
        if (actionBar && bar != null) {
            bar.hide();
        }
    }

    /** Shows the bars hidden by startWindowFullscreen again. */
    public void exitWindowFullscreen() {
        if (mFullscreenActivity == null) {
            return;
        }
        mFullscreenActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar bar = mFullscreenActivity instanceof AppCompatActivity ? ((AppCompatActivity) mFullscreenActivity).getSupportActionBar() : null;
        if (bar != null) {
            bar.show();
        }
        mFullscreenActivity = null;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle);
        }
    }

    /** Sizes the texture to the video's aspect ratio inside this view. */
    private void fitVideo() {
        if (mVideoWidth == 0 || mVideoHeight == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / mVideoWidth, (float) getHeight() / mVideoHeight);
        LayoutParams lp = (LayoutParams) mTextureView.getLayoutParams();
        lp.width = Math.round(mVideoWidth * scale);
        lp.height = Math.round(mVideoHeight * scale);
        mTextureView.setLayoutParams(lp);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable() {
            @Override
            public void run() {
                fitVideo();
            }
        });
    }

    private static String formatTime(int ms) {
        int seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
