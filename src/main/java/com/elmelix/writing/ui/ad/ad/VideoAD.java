/*
 * Runs one reward video from config fetch to close. The constructor starts loadAD, initAD picks
 * the first network by zt, and getGDT or getCSJ loads the video, falling over to the other network
 * once on error. Each network shows its ad only from its cached callback, so the ad object is kept
 * in a field the callback can reach. OnClose is called straight from the SDK callbacks with no
 * guard of its own, so setOnClose must come before the asynchronous config answer.
 */
package com.elmelix.writing.ui.ad.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.elmelix.writing.ui.ad.util.ADEntity;
import com.elmelix.writing.ui.ad.util.ADUtil;
import com.elmelix.writing.ui.ad.util.AdSwitchUtil;
import com.elmelix.writing.util.LogUtil;
import com.elmelix.writing.util.StringUtil;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;
import java.util.Map;

/**
 * Reward video for adID, from GDT (RewardVideoAD) or CSJ (TTRewardVideoAd) as the config says, the
 * other one as fallback. It plays as soon as it is cached; closing it calls OnClose.close(). No ad
 * (config failed, no ids, both networks empty) calls OnClose.noAd().
 */
public class VideoAD {
    private Activity activity;
    private String adID;

    private ADEntity adEntity;

    /**
     * Filled by initAD from the config. An empty id sends that network straight to onClose.noAd().
     */
    private String appIdGDT = "", posIdGDT = "", appIdCSJ = "", posIdCSJ = "";

    private OnClose onClose;

    /**
     * Kept in fields because the cached callbacks show the ad object that the load step produced.
     */
    private RewardVideoAD rewardVideoAD;
    private TTRewardVideoAd ttRewardVideoAd;

    public VideoAD(Activity activity, String adID) {
        this.activity = activity;
        this.adID = adID;

        loadAD();
    }

    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    private void loadAD() {
        // A vip user, a blocked channel or a failed fetch all end in noAd() here, without any
        // video load.
        new AdSwitchUtil(activity.getApplicationContext(), adID, true, (entity, isSucceed) -> {
            if (isSucceed) {
                adEntity = entity;
                initAD();
            } else
                onClose.noAd();
        });
    }

    private void initAD() {
        // The first network's ids come from the top of the config and the fallback's from
        // getOther(). zt values other than 1 and 2 end in noAd().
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
        } else
            onClose.noAd();
    }

    private void getGDT() {
        if (StringUtil.isEmpty(appIdGDT) || StringUtil.isEmpty(posIdGDT)) {
            onClose.noAd();
            return;
        }
        // The listener is built before rewardVideoAD is assigned, but its callbacks run only after
        // loadAD() below, when the field is set.
        rewardVideoAD = new RewardVideoAD(activity, posIdGDT, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                LogUtil.i("onADLoad");
            }

            @Override
            public void onVideoCached() {
                // Shows as soon as the video is on the device; the caller makes no further call.
                rewardVideoAD.showAD();
            }

            @Override
            public void onADShow() {
                LogUtil.i("onADShow");
            }

            @Override
            public void onADExpose() {
                // Exposure report with zt 1 for GDT.
                ADUtil.update(adEntity.getOid(), 1);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                LogUtil.i("onReward");
            }

            @Override
            public void onADClick() {
                LogUtil.i("onADClick");
            }

            @Override
            public void onVideoComplete() {
                LogUtil.i("onVideoComplete");
            }

            @Override
            public void onADClose() {
                // close() is called whether or not a reward was earned; onReward is only logged.
                onClose.close();
            }

            @Override
            public void onError(AdError adError) {
                LogUtil.e(String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
                // Falls back to CSJ only when GDT went first (zt 1). With zt 2, CSJ has already
                // been tried, so this ends in noAd().
                if (adEntity.getZt() == 1)
                    getCSJ();
                else
                    onClose.noAd();
            }
        });
        rewardVideoAD.loadAD();
    }

    private void getCSJ() {
        if (StringUtil.isEmpty(appIdCSJ) || StringUtil.isEmpty(posIdCSJ)) {
            onClose.noAd();
            return;
        }
        // Starts the CSJ SDK with this app id only if no earlier ad has started it.
        TTAdManagerHolder.init(activity, appIdCSJ);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posIdCSJ)
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // The ad object comes back in onRewardVideoAdLoad, and onRewardVideoCached follows later;
        // the show waits for the second callback.
        TTAdManagerHolder.get().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", code, message));
                // Falls back to GDT only when CSJ went first (zt 2), so each network is tried at
                // most once.
                if (adEntity.getZt() == 2)
                    getGDT();
                else
                    onClose.noAd();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Stored so that onRewardVideoCached can show it.
                ttRewardVideoAd = ad;
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Exposure report with zt 2 for CSJ.
                        ADUtil.update(adEntity.getOid(), 2);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.i("onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        // The only OnClose call on the CSJ path once a video has loaded. A
                        // playback error is only logged and ends nothing.
                        onClose.close();
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.i("onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        LogUtil.e("onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        LogUtil.i("onRewardVerify " + rewardVerify);
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.i("onSkippedVideo");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // Shows on the activity passed to the constructor, once the video is cached.
                ttRewardVideoAd.showRewardVideoAd(activity);
            }
        });
    }

    public interface OnClose {
        void close();

        void noAd();
    }
}
