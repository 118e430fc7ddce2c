package com.talsarix.media;

/**
 * One entry of the look-around feed, read by Gson from data.gameVos of assets/youxi.txt; an ad
 * placeholder has ad set and nothing else.
 */
public class VideoItem {
    private String gameName;
    private String videoUrl;
    private String videoImageUrl;
    private boolean ad;

    public String getGameName() {
        return gameName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }
}
