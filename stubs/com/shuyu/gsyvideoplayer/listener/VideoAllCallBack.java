// Stand-in for GSYVideoPlayer's VideoAllCallBack (library not served): player events a host receives.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    /** The player started preparing url. */
    void onStartPrepared(String url, Object... objects);

    /** The media is prepared and can play. */
    void onPrepared(String url, Object... objects);

    /** The player left fullscreen. */
    void onQuitFullscreen(String url, Object... objects);
}
