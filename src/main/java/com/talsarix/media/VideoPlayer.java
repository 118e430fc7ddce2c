/*
 * Carries a playback source and its title between activities as a Parcelable; instances come only
 * from createVideoPlayer or from a parcel, and both fields travel as two strings.
 */
package com.talsarix.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What VideoPlayerActivity plays: the file path or url and the title shown over it.
 */
public class VideoPlayer implements Parcelable {
    private String url;
    private String title;

    public static VideoPlayer createVideoPlayer(String url, String title) {
        VideoPlayer videoPlayer = new VideoPlayer();
        videoPlayer.url = url;
        videoPlayer.title = title;
        return videoPlayer;
    }

    private VideoPlayer() {
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads url and then title, the same order writeToParcel writes them; if one side changed its
     * order, the two values would come back swapped.
     */
    protected VideoPlayer(Parcel in) {
        this.url = in.readString();
        this.title = in.readString();
    }

    public static final Creator<VideoPlayer> CREATOR = new Creator<VideoPlayer>() {
        @Override
        public VideoPlayer createFromParcel(Parcel in) {
            return new VideoPlayer(in);
        }

        @Override
        public VideoPlayer[] newArray(int size) {
            return new VideoPlayer[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.title);
    }
}
