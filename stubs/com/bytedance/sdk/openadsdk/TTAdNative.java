// Stand-in for com.bytedance.sdk.openadsdk.TTAdNative (ad SDK, not served here). There is no ad
// server behind it: every load answers "no ad" through the listener's onError, posted on the main
// looper so the caller hears back asynchronously.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {

    public static final int ERROR_CODE_NO_AD = 20001;

    TTAdNative() {
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
        answerNoAd(listener);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        answerNoAd(listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        answerNoAd(listener);
    }

    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
        answerNoAd(listener);
    }

    private static void answerNoAd(final ErrorListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_CODE_NO_AD, "no ad");
            }
        });
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface DrawFeedAdListener extends ErrorListener {
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }
}
