// Stands in for the GDT ad SDK (com.qq.e), which is not served here; this is not that SDK, only
// the members the app calls, serving plain 广告 ads (none for an empty position id).
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import adstub.AdStubViews;

/**
 * A splash ad shown for 5 s: onADLoaded, onADPresent, onADExposure, one onADTick a second
 * (5000 … 1000 ms left), then onADDismissed at the end or when skipContainer is clicked.
 */
public class SplashAD {
    private static final long SHOW_MS = 5000;

    private final Context context;
    private final View skipContainer;
    private final String posId;
    private final SplashADListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long left;
    private boolean dismissed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left <= 0) {
                dismiss();
                return;
            }
            listener.onADTick(left);
            left -= 1000;
            mainHandler.postDelayed(this, 1000);
        }
    };

    /**
     * fetchDelay is ignored in this stub; in the GDT SDK it limits how long the ad fetch may take.
     */
    public SplashAD(Context context, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.skipContainer = skipContainer;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (posId == null || posId.isEmpty()) {
            mainHandler.post(() -> listener.onNoAD(new AdError(5004, "no ad")));
            return;
        }
        mainHandler.post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000));
        mainHandler.post(() -> {
            container.removeAllViews();
            container.addView(AdStubViews.adView(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (skipContainer != null)
                skipContainer.setOnClickListener(v -> dismiss());
            listener.onADPresent();
        });
        mainHandler.post(() -> {
            listener.onADExposure();
            left = SHOW_MS;
            tick.run();
        });
    }

    private void dismiss() {
        if (dismissed)
            return;
        dismissed = true;
        mainHandler.removeCallbacks(tick);
        listener.onADDismissed();
    }
}
