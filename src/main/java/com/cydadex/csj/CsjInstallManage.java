/*
 * Loads up to three native express ads for a given slot id and rotates through them every six
 * seconds. load sends the request, and the load listener frees any earlier batch, stores the new
 * one and renders its first ad. A Handler runnable renders each following ad until the list ends.
 * On render success the view replaces the container's contents, or it is shown with
 * showInteractionExpressAd when the container is null. destroy stops rotation, frees the batch and
 * clears the SDK handle, so results that arrive later are freed on arrival.
 */
package com.cydadex.csj;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cydadex.csj.utils.AndroidDevices;

import java.util.List;

public class CsjInstallManage {

    private Activity activity = null;
    private TTAdNative mTTAdNative;
    private ViewGroup viewGroup = null;
    private Handler handler = new Handler();
    private List<TTNativeExpressAd> mAds;
    private int position = 0;
    private TTNativeExpressAd mTTAd;
    /**
     * Stays "" when the two-argument constructor is used or codeId is null, so such requests carry
     * an empty slot id.
     */
    private String mCodeId = "";

    public CsjInstallManage(Activity activity, ViewGroup viewGroup) {
        this.activity = activity;
        this.viewGroup = viewGroup;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
    }


    public CsjInstallManage(Activity activity, ViewGroup viewGroup, String codeId) {
        this.activity = activity;
        this.viewGroup = viewGroup;
        if (codeId != null) {
            mCodeId = codeId;
        }
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
    }

    /**
     * 请求广告
     */
    public void load() {
        // Delegates with an accepted height of 0; the width is always half the screen width.
        load(0);
    }

    public void load(int expressHeight) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(mCodeId).setSupportDeepLink(true).setAdCount(3).setExpressViewAcceptedSize(AndroidDevices.getScreenWidth(activity.getApplication()) / 2, expressHeight).build();

        mTTAdNative.loadNativeExpressAd(adSlot, mNativeExpressAdListener);
    }

    TTAdNative.NativeExpressAdListener mNativeExpressAdListener = new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int code, String message) {
            System.out.println("广告加载失败，error 对象包含了错误码和错误信息>" + message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            if (ads == null || ads.size() <= 0) {
                return;
            }
            // A result that arrives after destroy() is freed instead of shown.
            if (mTTAdNative == null) {
                for (TTNativeExpressAd ad : ads) {
                    ad.destroy();
                }
                return;
            }

            // A new batch replaces the earlier one, whose ads are freed.
            if (mAds != null) {
                for (TTNativeExpressAd ad : mAds) {
                    ad.destroy();
                }
            }
            mAds = ads;

            // A new batch starts from its first ad, whatever an earlier batch rotated to.
            position = 0;
            mTTAd = ads.get(position);
            bindAdListener(mTTAd);
            mTTAd.render();
            if (ads.size() > 1) {
                // Removing the pending step before posting keeps only one rotation running when
                // batches arrive close together.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 6000);
            }
        }
    };

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example with three ads: position becomes 1 and 2 at 6 s and 12 s, then 3 at 18 s,
            // which exceeds 2, so rotation ends with the third ad rendered. Earlier ads are not
            // destroyed here; they are freed with their batch.
            position = position + 1;
            if (position > mAds.size() - 1) {
                System.out.println("没有了");
                return;
            }
            Log.i("adInfo", position + "");
            mTTAd = mAds.get(position);
            bindAdListener(mTTAd);
            mTTAd.render();
            handler.postDelayed(runnable, 6000);
        }
    };


    private void bindAdListener(TTNativeExpressAd ad) {

        // AdInteractionListener adds onAdDismiss to the express callbacks, which
        // showInteractionExpressAd display can report.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {

            }

            // 广告展示回调
            @Override
            public void onAdShow(View view, int type) {
            }

            // 广告点击回调
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The choice is made on each render, so the container passed to the constructor
                // decides the display mode for every ad.
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                    viewGroup.addView(view);
                } else {
                    mTTAd.showInteractionExpressAd(activity);
                }
            }
        });
    }

    public void destroy() {

        handler.removeCallbacks(runnable);
        if (mAds != null) {
            for (int i = 0; i < mAds.size(); i++) {
                mAds.get(i).destroy();
            }
            // The list is emptied after each ad is destroyed, and the field is then dropped.
            mAds.clear();
        }
        mAds = null;
        mNativeExpressAdListener = null;
        // Clearing the SDK handle is the signal the load listener checks to free late results
        // instead of showing them.
        mTTAdNative = null;
    }
}
