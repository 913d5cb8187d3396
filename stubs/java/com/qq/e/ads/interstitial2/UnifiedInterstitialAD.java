// Stands in for the GDT ad SDK (com.qq.e), which is not served here; this is not that SDK, only
// the members the app calls, serving plain 广告 ads (none for an empty position id).
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import adstub.AdStubViews;

/**
 * loadAD(): onADReceive, onRenderSuccess. show(): a 广告 dialog, onADOpened, onADExposure;
 * closing it reports onADClosed.
 */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (posId == null || posId.isEmpty()) {
            mainHandler.post(() -> listener.onNoAD(new AdError(5004, "no ad")));
            return;
        }
        mainHandler.post(listener::onADReceive);
        mainHandler.post(listener::onRenderSuccess);
    }

    public void show() {
        mainHandler.post(() -> {
            AdStubViews.showDialog(activity, listener::onADClosed);
            listener.onADOpened();
        });
        mainHandler.post(listener::onADExposure);
    }
}
