/*
 * Loads one native express ad into a container on each load call, replacing and freeing the
 * previous ad. load requests a single ad accepted at 720×1280. When the result arrives, the old
 * ad's view is removed from the container and the old ad is destroyed. The new ad is then
 * rendered, and its view is appended to the container on render success. destroy frees the current
 * ad.
 */
package com.cydadex.csj;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class CsjNativeVideoAdManage {

    private ViewGroup adContainer = null;
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd ad = null;
    private Activity activity;

    public CsjNativeVideoAdManage(ViewGroup adContainer, Activity activity) {
        this.activity = activity;
        this.adContainer = adContainer;
        // The SDK handle is created from the application context, not the activity.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity.getApplication());
    }

    public void load(int index) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CsjAdConfig.AD_NATIVE_OR_VIDEO_AD)
                .setSupportDeepLink(true)
                .setAdCount(1).setExpressViewAcceptedSize(720, 1280)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("error", message + "");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    Log.i("error", "ad is null");
                    return;
                }

                // A later load replaces the earlier ad, which is freed and taken out of the container.
                if (ad != null) {
                    // Only this class's own view is removed; any other children of the container
                    // stay in place.
                    adContainer.removeView(ad.getExpressAdView());
                    ad.destroy();
                }
                //获取原生模板广告
                ad = ads.get(0);
                ad.setCanInterruptVideoPlay(true);  //设置广告视频播放可中断
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The container is not cleared; an earlier load's view was removed above.
                        adContainer.addView(ad.getExpressAdView());
                    }

                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                });

                //调用render开始渲染广告
                ad.render();

            }
        });
    }

    /**
     * Releases the current ad; earlier ones were released when they were replaced.
     */
    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
        // With the field cleared, a later load has no earlier view to remove and renders into the
        // container as if fresh.
        ad = null;
    }
}
