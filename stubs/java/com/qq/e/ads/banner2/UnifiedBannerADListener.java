// Stands in for the GDT ad SDK (com.qq.e), which is not served here; this is not that SDK, only
// the members the app calls, serving plain 广告 ads (none for an empty position id).
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError adError);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();

    void onADOpenOverlay();

    void onADCloseOverlay();
}
