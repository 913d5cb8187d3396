// Stands in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which is not served here; this is not
// that SDK, only the members the app calls, serving plain 广告 ads (none for an empty code id).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adstub.AdStubViews;

/**
 * showFullScreenVideoAd: a 广告 dialog and onAdShow; closing it reports onAdClose.
 */
public class TTFullScreenVideoAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Only onAdShow and onAdClose come here; the CSJ SDK also reports onVideoComplete when the
     * video ends.
     */
    public void showFullScreenVideoAd(Activity activity) {
        mainHandler.post(() -> {
            AdStubViews.showDialog(activity, listener::onAdClose);
            listener.onAdShow();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
