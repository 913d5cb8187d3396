// Stands in for the GDT ad SDK (com.qq.e), which is not served here; this is not that SDK, only
// the members the app calls, serving plain 广告 ads (none for an empty position id).
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import adstub.AdStubViews;

/**
 * A banner view: loadAD() fills it with a 广告 view, then reports onADReceive and onADExposure.
 */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (posId == null || posId.isEmpty()) {
            mainHandler.post(() -> listener.onNoAD(new AdError(5004, "no ad")));
            return;
        }
        mainHandler.post(() -> {
            if (destroyed)
                return;
            removeAllViews();
            addView(AdStubViews.adView(getContext()), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADReceive();
        });
        mainHandler.post(() -> {
            if (!destroyed)
                listener.onADExposure();
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
