/*
 * Loads up to three banner express ads into a container and rotates through them every six
 * seconds. load sends the request, and the load listener renders the first ad. Each render success
 * replaces the container's contents with that ad's view. When more than one ad arrived, a Handler
 * runnable destroys the shown ad and renders the next, stopping after the last one. onStop pauses
 * the rotation, and destroy stops it and frees the current ad.
 */
package com.cydadex.csj;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cydadex.csj.utils.AndroidDevices;

import java.util.List;

public class CsjBanner {

    private TTAdNative mTTAdNative;
    private ViewGroup viewGroup = null;
    private TTNativeExpressAd mTTAd = null;
    private List<TTNativeExpressAd> adList = null;
    private int adPosition = 0;
    private Handler handler = new Handler();
    /**
     * Set by destroy so that a batch arriving afterwards is ignored.
     */
    private boolean isExitAd = false;

    public CsjBanner(Activity activity, ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
    }

    public void load() {

        // Asks for up to three ads, accepted at half the screen width reported by AndroidDevices
        // and a height of 125.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CsjAdConfig.AD_BANNERID)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(AndroidDevices.getScreenWidth(viewGroup.getContext()) / 2, 125)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, mBannerAdListener);
    }

    TTAdNative.NativeExpressAdListener mBannerAdListener = new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int code, String message) {
            System.out.println("广告加载失败，error 对象包含了错误码和错误信息>" + message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

            if (isExitAd) {
                return;
            }
            adList = ads;
            System.out.println("");
            if (ads == null || ads.size() == 0) {
                return;
            }

            adPosition = 0;
            // A new batch replaces the earlier one: its rotation stops and its shown ad is freed.
            handler.removeCallbacks(runnable);
            if (mTTAd != null) {
                mTTAd.destroy();
            }
            mTTAd = ads.get(adPosition);
            mTTAd.setExpressInteractionListener(mExpressAdInteractionListener);
            mTTAd.render();
            // Rotation is scheduled only when a second ad exists; a single ad stays until destroy
            // or the next load.
            if (ads.size() > 1) {
                handler.postDelayed(runnable, 6000);
            }


        }
    };

    /**
     * Nothing here reposts the step, so rotation resumes only when load delivers a new batch.
     */
    public void onStop() {
        handler.removeCallbacks(runnable);
    }

    public void destroy() {
        isExitAd = true;
        // The SDK already holds the listener passed to load, so clearing this field cannot stop a
        // pending result; isExitAd does that.
        mBannerAdListener = null;
        mTTAdNative = null;
        mExpressAdInteractionListener = null;
        handler.removeCallbacks(runnable);
        if (mTTAd != null) {
            mTTAd.destroy();
        }

        mTTAd = null;

    }

    /**
     * 设置Banner广告的交互回调
     */
    TTNativeExpressAd.ExpressAdInteractionListener mExpressAdInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            System.out.println("");
        }

        @Override
        public void onAdShow(View view, int type) {
            System.out.println("");
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            System.out.println("");
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            if (view != null) {
                // Clearing first keeps exactly one banner in the container as rotation renders
                // each next ad.
                viewGroup.removeAllViews();
                viewGroup.addView(view);
            }
        }
    };

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example with three ads: steps at 6 s and 12 s show ads 1 and 2. The step at 18 s
            // destroys ad 2, sets adPosition to 3 and posts nothing more.
            if (mTTAd != null) {
                mTTAd.destroy();
            }
            mTTAd = null;
            adPosition++;
            if (adPosition <= adList.size() - 1) {
                mTTAd = adList.get(adPosition);
                mTTAd.setExpressInteractionListener(mExpressAdInteractionListener);
                mTTAd.render();
                handler.postDelayed(this, 6000);
            }
        }
    };

}
