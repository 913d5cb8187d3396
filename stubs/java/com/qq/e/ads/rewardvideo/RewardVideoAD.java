// Stands in for the GDT ad SDK (com.qq.e), which is not served here; this is not that SDK, only
// the members the app calls, serving plain 广告 ads (none for an empty position id).
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import adstub.AdStubViews;

/**
 * loadAD(): onADLoad, onVideoCached. showAD() (context must be an Activity): a 广告 dialog,
 * onADShow, onADExpose; closing it reports onADClose.
 */
public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (posId == null || posId.isEmpty()) {
            mainHandler.post(() -> listener.onError(new AdError(5004, "no ad")));
            return;
        }
        mainHandler.post(listener::onADLoad);
        mainHandler.post(listener::onVideoCached);
    }

    /**
     * Only show, expose and close come here, never onReward, which the GDT SDK calls once the
     * reward is earned.
     */
    public void showAD() {
        mainHandler.post(() -> {
            AdStubViews.showDialog((Activity) context, listener::onADClose);
            listener.onADShow();
        });
        mainHandler.post(listener::onADExpose);
    }
}
