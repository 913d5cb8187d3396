/*
 * Loads the config for adID in the constructor, then loads one interstitial from the primary
 * network its zt names and shows it as soon as it is ready, so the caller only keeps the instance
 * and sets OnClose. The GDT ad shows when its render succeeds and the CSJ one when its video is
 * cached; both report their exposure through ADUtil.update and call onClose when dismissed. A
 * failed config, empty ids or no ad from either network end quietly, with no callback.
 */
package com.elmelix.writing.ui.ad.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.elmelix.writing.ui.ad.util.ADEntity;
import com.elmelix.writing.ui.ad.util.ADUtil;
import com.elmelix.writing.ui.ad.util.AdSwitchUtil;
import com.elmelix.writing.util.LogUtil;
import com.elmelix.writing.util.StringUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

/**
 * Interstitial for adID, from GDT (UnifiedInterstitialAD) or CSJ (TTFullScreenVideoAd, CSJ's
 * interstitial) as the config says, the other one as fallback. It shows as soon as it is ready;
 * closing it calls OnClose.close(). Without an ad nothing happens.
 */
public class InsertAD {
    private Activity activity;
    private String adID;

    private ADEntity adEntity;

    private String appIdGDT = "", posIdGDT = "", appIdCSJ = "", posIdCSJ = "";

    /**
     * Called without a null check from both networks' close callbacks, so setOnClose has to come
     * before the ad can be closed.
     */
    private OnClose onClose;

    /**
     * Kept in fields because the listener callbacks need the ad object to show it.
     */
    private UnifiedInterstitialAD iad;
    private TTFullScreenVideoAd ttFullScreenVideoAd;

    public InsertAD(Activity activity, String adID) {
        this.activity = activity;
        this.adID = adID;

        loadAD();
    }

    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    private void loadAD() {
        new AdSwitchUtil(activity.getApplicationContext(), adID, true, (entity, isSucceed) -> {
            if (isSucceed) {
                adEntity = entity;
                initAD();
            }
        });
    }

    private void initAD() {
        // zt 1 makes GDT primary with CSJ as fallback, zt 2 the reverse; any other value shows
        // nothing.
        if (adEntity.getZt() == 1) {
            appIdGDT = adEntity.getAppid();
            posIdGDT = adEntity.getGid();
            appIdCSJ = adEntity.getOther().getAppid();
            posIdCSJ = adEntity.getOther().getGid();
            getGDT();
        } else if (adEntity.getZt() == 2) {
            appIdCSJ = adEntity.getAppid();
            posIdCSJ = adEntity.getGid();
            appIdGDT = adEntity.getOther().getAppid();
            posIdGDT = adEntity.getOther().getGid();
            getCSJ();
        }
    }

    private void getGDT() {
        // Empty ids stop here, with no fallback and no OnClose call.
        if (StringUtil.isEmpty(appIdGDT) || StringUtil.isEmpty(posIdGDT))
            return;
        iad = new UnifiedInterstitialAD(activity, posIdGDT, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtil.i("onADReceive");
            }

            @Override
            public void onVideoCached() {
                LogUtil.i("onVideoCached");
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.e(String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
                // Only a load with GDT as primary falls back, and CSJ's onError falls back only
                // for zt 2, so each network is tried at most once.
                if (adEntity.getZt() == 1)
                    getCSJ();
            }

            @Override
            public void onADOpened() {
                LogUtil.i("onADOpened");
            }

            @Override
            public void onADExposure() {
                // Exposure code 1 for GDT; the CSJ path sends 2 from onAdShow.
                ADUtil.update(adEntity.getOid(), 1);
            }

            @Override
            public void onADClicked() {
                LogUtil.i("onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                LogUtil.i("onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                onClose.close();
            }

            @Override
            public void onRenderSuccess() {
                // iad is assigned before its loadAD call, so the field is set when this callback
                // fires.
                iad.show();
            }

            @Override
            public void onRenderFail() {
                LogUtil.e("onRenderFail");
            }
        });
        iad.loadAD();
    }

    private void getCSJ() {
        if (StringUtil.isEmpty(appIdCSJ) || StringUtil.isEmpty(posIdCSJ))
            return;
        TTAdManagerHolder.init(activity, appIdCSJ);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posIdCSJ)
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", code, message));
                if (adEntity.getZt() == 2)
                    getGDT();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Stored so that onFullScreenVideoCached, which gets no ad argument, can show it.
                ttFullScreenVideoAd = ad;
                // The interaction listener is attached on load, before the cached callback shows
                // the ad, so onAdShow and onAdClose are caught.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        ADUtil.update(adEntity.getOid(), 2);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.i("onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        // Closing the CSJ ad and closing the GDT ad both end in the same close()
                        // call.
                        onClose.close();
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.i("onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.i("onSkippedVideo");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                // Shows as soon as the video is cached, on the activity given at construction.
                ttFullScreenVideoAd.showFullScreenVideoAd(activity);
            }
        });
    }

    /**
     * The caller's hook for the end of a shown ad; it never fires when no ad was shown.
     */
    public interface OnClose {
        void close();
    }
}
