/*
 * Loads a splash ad and tells an OnSplashListener when to move on. initAd records the container
 * and requests an image accepted at 1080×1920. On success the splash view replaces the container's
 * contents. toNextActivity then runs after an error, a timeout, a skip or the end of the ad, and
 * at once when no container was set. Each call is posted to the main thread without a null check,
 * so setOnSplashListener must be called before any of these callbacks fire.
 */
package com.cydadex.csj;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class CsjSplashManage {

    private TTAdNative mTTAdNative;
    /**
     * Bound to the main looper so listener calls run on the UI thread whatever thread the SDK
     * callback uses.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private ViewGroup container = null;
    private OnSplashListener onSplashListener = null;

    public void initAd(ViewGroup viewGroup, Activity activity) {
        container = viewGroup;
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity.getApplication());

        // Requests the open-screen slot with deep links allowed.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(CsjAdConfig.AD_OPEN_SCREEN_ID).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).build();

        mTTAdNative.loadSplashAd(adSlot, mSplashAdListener);

    }

    public CsjSplashManage() {

    }

    TTAdNative.SplashAdListener mSplashAdListener = new TTAdNative.SplashAdListener() {
        @Override
        public void onError(int code, String message) {
            //开屏广告请求失败
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onSplashListener.toNextActivity();
                }
            });
        }

        @Override
        public void onTimeout() {
            //开屏广告请求超时
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onSplashListener.toNextActivity();
                }
            });
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ad) {

            //开屏广告请求成功
            View splashView = ad.getSplashView();
            //把开屏广告放到你的容器中
            if (container != null) {
                container.removeAllViews();
                container.addView(splashView);
            }else {
                // Without a container the ad has nowhere to show, so the flow moves on
                // immediately, though the interaction listener is still attached below.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSplashListener.toNextActivity();
                    }
                });
            }
            //设置SplashView的交互监听器
            ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                @Override
                public void onAdShow(View view, int type) {
                    // Showing or clicking the ad does not end the splash; these posts do nothing.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                }

                @Override
                public void onAdClicked(View view, int type) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                }

                @Override
                public void onAdSkip() {

                    //开屏广告跳过
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skipping and reaching the end of the ad both lead to the same next
                            // screen.
                            onSplashListener.toNextActivity();
                        }
                    });

                }

                @Override
                public void onAdTimeOver() {
                    //开屏广告结束
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onSplashListener.toNextActivity();
                        }
                    });

                }
            });
        }
    };

    public void onResume() {

    }

    public void setOnSplashListener(OnSplashListener onSplashListener) {
        this.onSplashListener = onSplashListener;
    }

    public void onDesrtoy() {
    }
}
