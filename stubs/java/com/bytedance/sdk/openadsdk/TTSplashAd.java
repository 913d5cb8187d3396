// Stands in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which is not served here; this is not
// that SDK, only the members the app calls, serving plain 广告 ads (none for an empty code id).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import adstub.AdStubViews;

/**
 * A splash ad: getSplashView() answers a 广告 view and reports onAdShow. This stand-in never counts
 * down or skips by itself; the app does (see setNotAllowSdkCountdown).
 */
public class TTSplashAd {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public View getSplashView() {
        View view = AdStubViews.adView(context);
        mainHandler.post(() -> listener.onAdShow(view, 3));
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The real SDK then hides its own skip button and countdown; this stand-in has none anyway.
     */
    public void setNotAllowSdkCountdown() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
