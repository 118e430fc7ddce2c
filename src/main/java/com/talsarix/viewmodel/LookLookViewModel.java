/*
 * Reads a game list from the youxi.txt asset as JSON and decodes data.gameVos into VideoItem
 * objects with Gson. It then inserts ad placeholder items and passes the result to the callback's
 * onVideoItems.
 */
package com.talsarix.viewmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydadex.csj.AdManage;
import com.talsarix.adapter.LookLookAdapter;
import com.talsarix.media.VideoItem;
import com.talsarix.utils.FileUtils;
import com.talsarix.viewmodel.callbacks.LookLookViewModelCallBacks;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LookLookViewModel extends ViewModel<LookLookViewModelCallBacks> {

    private List<VideoItem> videoLists;

    /**
     * Counts items seen since the last ad. It is kept across loads, so a second init continues the
     * count.
     */
    private int adCount = 0;

    public LookLookAdapter adapter = null;

    @Override
    public void init() {
        getVideoList();
    }

    public List<VideoItem> getVideoItems(){
        return videoLists;
    }

    private void getVideoList() {
        try {
            // Any failure here is caught and printed, and no callback is made. This covers a
            // missing asset, bad JSON, a missing data object or an unset callback.
            JSONObject jsonObject = new JSONObject(FileUtils.getAssetsString(app, "youxi.txt"));
            JSONObject jsonObjectData = jsonObject.optJSONObject("data");
            String gameVos = jsonObjectData.getString("gameVos");
            Gson gson = new Gson();
            Type type = new TypeToken<List<VideoItem>>() {
            }.getType();
            List<VideoItem> videoList = gson.fromJson(gameVos, type);
            if (videoList != null) {
                videoLists = new ArrayList<>();
                for (int i = 0; i < videoList.size(); i++) {
                    adCount++;
                    // 插入广告占位项
                    boolean isShowAd = AdManage.getAdManage().isShowAd();
                    // With ads on, an ad goes before index 1 and then before every third item: v0,
                    // ad, v1, v2, v3, ad, v4, v5, v6, ad, v7.
                    if (isShowAd && (adCount == 3 || i == 1)) {
                        VideoItem videoItem = new VideoItem();
                        videoItem.setAd(true);
                        videoLists.add(videoItem);
                        adCount = 0;
                    }
                    videoLists.add(videoList.get(i));
                }
                getOnViewModelCallback().onVideoItems(videoLists);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
