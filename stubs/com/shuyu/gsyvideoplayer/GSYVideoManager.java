// Stand-in for GSYVideoPlayer's GSYVideoManager (library not served): tracks players holding a MediaPlayer.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {
    private static final List<StandardGSYVideoPlayer> sPlayers = new ArrayList<>();

    public static void add(StandardGSYVideoPlayer player) {
        if (!sPlayers.contains(player)) {
            sPlayers.add(player);
        }
    }

    public static void remove(StandardGSYVideoPlayer player) {
        sPlayers.remove(player);
    }

    /** Releases the media player of every player that has one. */
    public static void releaseAllVideos() {
        for (StandardGSYVideoPlayer player : new ArrayList<>(sPlayers)) {
            player.release();
        }
    }
}
