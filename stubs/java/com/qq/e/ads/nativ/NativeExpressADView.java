// Stands in for the GDT ad SDK (com.qq.e), which is not served here; this is not that SDK, only
// the members the app calls, serving plain 广告 ads (none for an empty position id).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import adstub.AdStubViews;

/**
 * One native express ad: render() fills it with a 广告 view (100 dp high unless the ADSize gives a
 * height) and a × that reports onADClosed.
 */
public class NativeExpressADView extends FrameLayout {
    private final ADSize adSize;
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.adSize = adSize;
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void render() {
        mainHandler.post(() -> {
            removeAllViews();
            int height = AdStubViews.dp(getContext(), adSize.getHeight() > 0 ? adSize.getHeight() : 100);
            addView(AdStubViews.adView(getContext()), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            int size = AdStubViews.dp(getContext(), 24);
            TextView x = AdStubViews.closeView(getContext());
            x.setOnClickListener(v -> listener.onADClosed(this));
            addView(x, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
            listener.onRenderSuccess(this);
        });
        mainHandler.post(() -> listener.onADExposure(this));
    }
}
