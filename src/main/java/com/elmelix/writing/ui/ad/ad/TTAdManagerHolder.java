/*
 * Guards the CSJ SDK start with a synchronized flag, so LauncherAD and VideoAD can call init
 * before every load, and get() returns the manager afterwards.
 */
package com.elmelix.writing.ui.ad.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the CSJ SDK: init starts it once with the app id of the first config that reaches CSJ;
 * later calls are ignored.
 */
public class TTAdManagerHolder {
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static synchronized void init(Context context, String appId) {
        // Once started, the appId of any later call has no effect.
        if (sInit)
            return;
        TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder()
                .appId(appId)
                .build());
        sInit = true;
    }
}
