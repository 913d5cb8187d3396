// Stands in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which is not served here; this is not
// that SDK, only the members the app calls, serving plain 广告 ads (none for an empty code id).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ads for an AdSlot. An empty code id answers onError(20001, ..); otherwise the load
 * callback gets the ad(s), and for the video ads the cached callback follows.
 */
public class TTAdNative {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    private boolean noAd(AdSlot adSlot, CommonListener listener) {
        if (adSlot.getCodeId() != null && !adSlot.getCodeId().isEmpty())
            return false;
        mainHandler.post(() -> listener.onError(20001, "no ad"));
        return true;
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (noAd(adSlot, listener))
            return;
        mainHandler.post(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++)
                ads.add(new TTNativeExpressAd(context, adSlot));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /**
     * The timeout is ignored and onTimeout is never called in this stub, unlike the CSJ SDK, which
     * calls onTimeout when the splash ad has not loaded within it.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        if (noAd(adSlot, listener))
            return;
        mainHandler.post(() -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (noAd(adSlot, listener))
            return;
        mainHandler.post(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd()));
        mainHandler.post(listener::onRewardVideoCached);
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (noAd(adSlot, listener))
            return;
        mainHandler.post(() -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd()));
        mainHandler.post(listener::onFullScreenVideoCached);
    }

    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends CommonListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener extends CommonListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
