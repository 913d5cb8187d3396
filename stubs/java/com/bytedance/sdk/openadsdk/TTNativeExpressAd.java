// Stands in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which is not served here; this is not
// that SDK, only the members the app calls, serving plain 广告 ads (none for an empty code id).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;

import adstub.AdStubViews;

/**
 * One express ad. render() fills getExpressAdView() with a 广告 view (the slot's height in dp, 100
 * dp when it asks for auto height) and a ×, then reports onRenderSuccess and onAdShow. The × shows
 * the custom dislike dialog when one is set, else reports a choice to the dislike callback.
 */
public class TTNativeExpressAd {
    private final AdSlot adSlot;
    private final FrameLayout expressView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private Dialog dislikeDialog;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        this.expressView = new FrameLayout(context);
        expressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getExpressAdView() {
        return expressView;
    }

    /**
     * 3: opens a landing page (4 would be an app download, which this stand-in never serves).
     */
    public int getInteractionType() {
        return 3;
    }

    /**
     * The stand-in serves one creative per ad, so there is nothing to rotate.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Never used: no ad served here downloads anything.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(Collections.singletonList(new FilterWord("1", "不感兴趣")),
                new PersonalizationPrompt("个性化广告推荐"));
    }

    public void setDislikeDialog(Dialog dialog) {
        this.dislikeDialog = dialog;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void render() {
        float width = adSlot.getExpressViewAcceptedWidth();
        float height = adSlot.getExpressViewAcceptedHeight() > 0 ? adSlot.getExpressViewAcceptedHeight() : 100;
        mainHandler.post(() -> {
            Context context = expressView.getContext();
            expressView.removeAllViews();
            expressView.addView(AdStubViews.adView(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AdStubViews.dp(context, height)));
            TextView x = AdStubViews.closeView(context);
            x.setOnClickListener(v -> {
                if (dislikeDialog != null) {
                    dislikeDialog.show();
                } else if (dislikeCallback != null) {
                    dislikeCallback.onShow();
                    dislikeCallback.onSelected(0, "不感兴趣", false);
                }
            });
            int size = AdStubViews.dp(context, 24);
            expressView.addView(x, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            listener.onRenderSuccess(expressView, width, height);
        });
        mainHandler.post(() -> listener.onAdShow(expressView, getInteractionType()));
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
