/*
 * Shows one banner ad in the given container, served either by the GDT path (qq UnifiedBannerView)
 * or by the CSJ path (openadsdk express banner). The constructor asks AdSwitchUtil for an
 * ADEntity. On success, initAD reads zt: 1 tries GDT first with CSJ as fallback, and 2 tries CSJ
 * first with GDT as fallback. Each error handler falls back only when its own network was the
 * primary one, so a failed fallback ends the chain. Exposures are reported through ADUtil.update
 * with the entity's oid.
 */
package com.elmelix.writing.ui.ad.ad;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elmelix.writing.ui.ad.util.ADEntity;
import com.elmelix.writing.ui.ad.util.ADUtil;
import com.elmelix.writing.ui.ad.util.AdSwitchUtil;
import com.elmelix.writing.util.LogUtil;
import com.elmelix.writing.util.StringUtil;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Locale;

public class BannerAD {
    private Activity activity;
    private String adID;
    private ViewGroup container;

    private ADEntity adEntity;

    /**
     * Filled by initAD from the entity and its getOther() entry. An empty id makes getGDT or
     * getCSJ return without trying that network.
     */
    private String appIdGDT = "", posIdGDT = "", appIdCSJ = "", posIdCSJ = "";

    /**
     * bv and posId are set together, so posId is non-null whenever bv is. posId records which
     * position bv was built for.
     */
    private UnifiedBannerView bv;
    private String posId;

    /**
     * Makes the download-active log appear once per BannerAD.
     */
    private boolean mHasShowDownloadActive = false;

    public BannerAD(Activity activity, String adID, ViewGroup container) {
        this.activity = activity;
        this.adID = adID;
        this.container = container;

        loadAD();
    }

    private void loadAD() {
        // On success the entity is kept and initAD picks the network; on failure the container is
        // emptied and nothing loads.
        new AdSwitchUtil(activity.getApplicationContext(), adID, true, (entity, isSucceed) -> {
            if (isSucceed) {
                adEntity = entity;
                initAD();
            } else
                container.removeAllViews();
        });
    }

    /**
     * Does nothing until an entity has arrived, and also does nothing when zt is neither 1 nor 2.
     */
    public void initAD() {
        if (adEntity == null)
            return;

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
        // A missing id ends the attempt here, without trying the other network.
        if (StringUtil.isEmpty(appIdGDT) || StringUtil.isEmpty(posIdGDT))
            return;

        setGDT().loadAD();
    }

    private UnifiedBannerView setGDT() {
        container.removeAllViews();

        // The banner kept for this position goes back into the emptied container.
        if (bv != null && posId.equals(posIdGDT)) {
            container.addView(bv, getUnifiedBannerLayoutParams());
            return bv;
        }

        // The cached banner belongs to another position id, so it is destroyed before a new one
        // replaces it.
        if (bv != null) {
            bv.destroy();
        }

        posId = posIdGDT;
        bv = new UnifiedBannerView(activity, posIdGDT, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                LogUtil.e(String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
                container.removeAllViews();

                // Falls back to CSJ only when GDT was primary (zt 1). With zt 2, GDT was already
                // the fallback and nothing further is tried.
                if (adEntity.getZt() == 1)
                    getCSJ();
            }

            @Override
            public void onADReceive() {
                LogUtil.i("onADReceive");
            }

            @Override
            public void onADExposure() {
                LogUtil.i("onADExposure");
                // Code 1 marks a GDT exposure; the CSJ path reports 2.
                ADUtil.update(adEntity.getOid(), 1);
            }

            @Override
            public void onADClosed() {
                LogUtil.i("onADClosed");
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
            public void onADOpenOverlay() {
                LogUtil.i("onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                LogUtil.i("onADCloseOverlay");
            }
        });
        container.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The banner spans the full screen width with a height of width / 6.4. For example, 1080
        // px wide gives 1080 / 6.4 = 168.75, rounded to 169.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4F));
    }

    private void getCSJ() {
        if (StringUtil.isEmpty(appIdCSJ) || StringUtil.isEmpty(posIdCSJ))
            return;

        TTAdNative adNativeLoader = TTAdManagerHolder.get().createAdNative(activity);

        // Requests a single ad with an accepted express size of 640 by 70 and the PRELOAD load
        // type.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posIdCSJ)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(640, 70)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        //请求广告
        adNativeLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", code, message));
                container.removeAllViews();

                // Falls back to GDT only when CSJ was primary (zt 2), mirroring the check in
                // onNoAD.
                if (adEntity.getZt() == 2)
                    getGDT();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result leaves the container as it was.
                if (ads == null || ads.size() == 0)
                    return;
                TTNativeExpressAd mTTAd = ads.get(0);
                // 30 * 1000 = 30000 ms between carousel slides.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                // Rendering is asynchronous, and the view enters the container only in
                // onRenderSuccess.
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd mTTAd) {
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.i("广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtil.i("广告展示");
                ADUtil.update(adEntity.getOid(), 2);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.i(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.i("渲染成功");
                // Replaces whatever the container held with the rendered banner.
                container.removeAllViews();
                container.addView(view);
            }
        });
        // false selects the SDK's default dislike popup rather than DislikeDialog.
        bindDislike(mTTAd, false);
        //判断是否是下载广告
        if (mTTAd.getInteractionType() != 4)
            return;
        mTTAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogUtil.i("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    LogUtil.i("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.i("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.i("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtil.i("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtil.i("点击安装");
            }
        });
    }

    /**
     * With customStyle, a DislikeDialog is built only when filter words exist; without it, the SDK
     * callback is used. Either way, choosing a reason empties the container.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (null == dislikeInfo || null == dislikeInfo.getFilterWords() || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    container.removeAllViews();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                container.removeAllViews();
            }

            // Cancelling or merely showing the dislike popup leaves the banner in place.
            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }
}
