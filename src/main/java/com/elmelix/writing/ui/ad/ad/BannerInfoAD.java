/*
 * Loads the ad config for adID, picks the primary network from its zt value and loads one
 * full-width express ad into container, falling back once to the other network when the primary
 * reports an error or no ad. initAD fills each network's ids from the entity and its getOther()
 * part, and an exposure is reported through ADUtil.update with the entity's oid. container is
 * emptied whenever the config fails, a load errors, the ad is closed or a dislike reason is
 * chosen.
 */
package com.elmelix.writing.ui.ad.ad;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elmelix.writing.ui.ad.util.ADEntity;
import com.elmelix.writing.ui.ad.util.ADUtil;
import com.elmelix.writing.ui.ad.util.AdSwitchUtil;
import com.elmelix.writing.util.LogUtil;
import com.elmelix.writing.util.StringUtil;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Locale;

/**
 * One native express ad for adID shown full width in container, from GDT (NativeExpressAD) or CSJ
 * (TTNativeExpressAd) as the config says, the other one as fallback. Closing or disliking the ad
 * empties the container.
 */
public class BannerInfoAD {
    private Activity activity;
    private String adID;
    private ViewGroup container;

    private ADEntity adEntity;

    private String appIdGDT = "", posIdGDT = "", appIdCSJ = "", posIdCSJ = "";

    public BannerInfoAD(Activity activity, String adID, ViewGroup container) {
        this.activity = activity;
        this.adID = adID;
        this.container = container;

        // Loading starts in the constructor; there is no separate load call, and the caller only
        // keeps the instance.
        loadAD();
    }

    private void loadAD() {
        new AdSwitchUtil(activity.getApplicationContext(), adID, true, (entity, isSucceed) -> {
            // A failed config clears container straight away and loads nothing.
            if (isSucceed) {
                adEntity = entity;
                initAD();
            } else
                container.removeAllViews();
        });
    }

    private void initAD() {
        // zt 1 makes GDT primary and CSJ the fallback, zt 2 the reverse; any other value loads
        // nothing and leaves container as it is.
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
        // Empty ids end the chain here without trying the other network, whether this is the
        // primary or the fallback call.
        if (StringUtil.isEmpty(appIdGDT) || StringUtil.isEmpty(posIdGDT))
            return;
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), posIdGDT,
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        LogUtil.e(String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
                        container.removeAllViews();
                        // Falls back only when GDT was primary, and getCSJ falls back only when
                        // CSJ was, so each network is tried at most once per load.
                        if (adEntity.getZt() == 1)
                            getCSJ();
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // Only the first view is used, as one was requested; an empty result
                        // leaves container untouched.
                        if (list == null || list.size() == 0)
                            return;
                        NativeExpressADView view = list.get(0);
                        container.removeAllViews();
                        container.addView(view);
                        // GDT views are added before render(), unlike the CSJ path, which adds its
                        // view only once rendering succeeds.
                        view.render();
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView view) {
                        LogUtil.e("onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView view) {
                        LogUtil.i("onRenderSuccess");
                    }

                    @Override
                    public void onADExposure(NativeExpressADView view) {
                        // Reports the exposure with code 1 for GDT; the CSJ path reports code 2.
                        ADUtil.update(adEntity.getOid(), 1);
                    }

                    @Override
                    public void onADClicked(NativeExpressADView view) {
                        LogUtil.i("onADClicked");
                    }

                    @Override
                    public void onADClosed(NativeExpressADView view) {
                        // A close by the user empties container the same way a failed load does.
                        container.removeAllViews();
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView view) {
                        LogUtil.i("onADLeftApplication");
                    }
                });
        nativeExpressAD.loadAD(1);
    }

    private void getCSJ() {
        if (StringUtil.isEmpty(appIdCSJ) || StringUtil.isEmpty(posIdCSJ))
            return;
        // The CSJ manager is initialised with appIdCSJ just before get() builds the loader.
        TTAdManagerHolder.init(activity, appIdCSJ);
        // E.g. 1080 px wide at density 3.0 gives an accepted width of 360 dp.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posIdCSJ)
                .setSupportDeepLink(true)
                .setAdCount(1)
                // Full screen width in dp; height 0 lets the ad choose.
                .setExpressViewAcceptedSize(dm.widthPixels / dm.density, 0)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", code, message));
                container.removeAllViews();
                if (adEntity.getZt() == 2)
                    getGDT();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0)
                    return;
                TTNativeExpressAd ad = ads.get(0);
                // The listener is set before render(), so the render result reaches
                // onRenderSuccess, which is where the view enters container.
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtil.i("广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        ADUtil.update(adEntity.getOid(), 2);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtil.e(msg + " code:" + code);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                // Choosing any dislike reason removes the ad; showing or cancelling the dislike
                // menu changes nothing.
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        container.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                ad.render();
            }
        });
    }
}
