/*
 * Runs one splash ad from config fetch to close. The constructor starts loadAD, whose AdSwitchUtil
 * callback runs initAD; initAD picks the first network from zt and calls getGDT or getCSJ, and
 * each of these falls over to the other network once on failure. Every ending goes through next()
 * or noAd(), which share the finished flag, so OnClose is called at most once, and next() waits
 * for resume() while paused is set. setOnClose has to be called before the config answer arrives,
 * because both endings call onClose directly.
 */
package com.elmelix.writing.ui.ad.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.elmelix.writing.ui.ad.util.ADEntity;
import com.elmelix.writing.ui.ad.util.ADUtil;
import com.elmelix.writing.ui.ad.util.AdSwitchUtil;
import com.elmelix.writing.util.LogUtil;
import com.elmelix.writing.util.StringUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

/**
 * Launch (splash) ad for adID in container, from GDT (SplashAD) or CSJ (TTSplashAd) as the config
 * says, the other one as fallback. skipView shows the seconds left; reaching 0 or a click on it
 * ends the ad with OnClose.skip(). Without an ad (config failed, no ids, both networks empty) it
 * calls OnClose.noAd(). A skip that falls while paused (the user left through the ad) waits for
 * resume().
 */
public class LauncherAD {
    /**
     * Length in seconds of the countdown that the CSJ path runs itself.
     */
    private static final int SHOW_SECONDS = 5;

    private Activity activity;
    private String adID;
    private ViewGroup container;
    private TextView skipView;

    private ADEntity adEntity;

    /**
     * Filled by initAD from the config. If either id of a network is empty by StringUtil.isEmpty,
     * that network's path ends in noAd().
     */
    private String appIdGDT = "", posIdGDT = "", appIdCSJ = "", posIdCSJ = "";

    private OnClose onClose;

    /**
     * Bound to the main looper, so countdown ticks update skipView on the UI thread whichever
     * thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int seconds;
    /**
     * skipPending records a next() that came while paused. finished makes next() and noAd() act
     * once, and destroy() also sets it, so late SDK callbacks do nothing.
     */
    private boolean paused, skipPending, finished;

    // CSJ's own countdown is switched off, so the CSJ path counts here.
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            // The check runs before the decrement. From 5 the view shows 5, 4, 3, 2, 1; the tick
            // after 1 finds 0 and calls next(), about five seconds after the first tick.
            if (seconds <= 0) {
                next();
                return;
            }
            showSeconds(seconds);
            seconds--;
            // Reposts itself every second. Only removeCallbacks in next() or destroy() stops the
            // chain before it reaches 0.
            handler.postDelayed(this, 1000);
        }
    };

    public LauncherAD(Activity activity, String adID, ViewGroup container, TextView skipView) {
        this.activity = activity;
        this.adID = adID;
        this.container = container;
        this.skipView = skipView;

        // Loading starts here, and the result arrives asynchronously later, so OnClose is set
        // right after construction.
        loadAD();
    }

    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        // A skip held back by next() while paused fires now, once. A resume() with nothing pending
        // only clears paused.
        if (skipPending) {
            skipPending = false;
            next();
        }
    }

    /**
     * Setting finished first keeps any later callback from either SDK, or a stray tick, from
     * reaching onClose.
     */
    public void destroy() {
        finished = true;
        handler.removeCallbacks(countdown);
    }

    private void loadAD() {
        // checkVip is true, so a vip user, a blocked channel or a failed fetch all arrive here as
        // isSucceed false and end in noAd().
        new AdSwitchUtil(activity.getApplicationContext(), adID, true, (entity, isSucceed) -> {
            if (isSucceed) {
                adEntity = entity;
                initAD();
            } else
                noAd();
        });
    }

    private void initAD() {
        // zt 1: GDT first, CSJ from getOther(); zt 2: the reverse. Any other zt shows no ad.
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
            noAd();
    }

    private void getGDT() {
        // Missing ids end here without a fallback, as in BannerAD; the splash then goes on.
        if (StringUtil.isEmpty(appIdGDT) || StringUtil.isEmpty(posIdGDT)) {
            noAd();
            return;
        }
        // skipView is the custom skip control: the SDK dismisses the ad when it is clicked and
        // reports the time left through onADTick.
        SplashAD splashAD = new SplashAD(activity, skipView, posIdGDT, new SplashADListener() {
            @Override
            public void onADDismissed() {
                next();
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.e(String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
                // Clears whatever the failed GDT load left in container before the fallback adds
                // its own view.
                container.removeAllViews();
                // Falls back to CSJ only when GDT went first (zt 1). With zt 2, CSJ has already
                // failed, so this ends in noAd().
                if (adEntity.getZt() == 1)
                    getCSJ();
                else
                    noAd();
            }

            @Override
            public void onADPresent() {
                skipView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onADClicked() {
                LogUtil.i("onADClicked");
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Rounds to whole seconds: 4600 ms left shows 5, and 4400 ms shows 4.
                showSeconds(Math.round(millisUntilFinished / 1000f));
            }

            @Override
            public void onADExposure() {
                // Exposure report with zt 1 for GDT.
                ADUtil.update(adEntity.getOid(), 1);
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                LogUtil.i("onADLoaded");
            }
        }, 0);
        splashAD.fetchAndShowIn(container);
    }

    private void getCSJ() {
        if (StringUtil.isEmpty(appIdCSJ) || StringUtil.isEmpty(posIdCSJ)) {
            noAd();
            return;
        }
        // Starts the CSJ SDK with this app id only if no earlier ad has started it.
        TTAdManagerHolder.init(activity, appIdCSJ);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Asks for a splash image at the screen's full pixel size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posIdCSJ)
                .setImageAcceptedSize(dm.widthPixels, dm.heightPixels)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // The 3000 passed last is the load timeout in ms. When it runs out, onTimeout takes the
        // same failCSJ path as onError.
        TTAdManagerHolder.get().createAdNative(activity).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", code, message));
                failCSJ();
            }

            @Override
            public void onTimeout() {
                LogUtil.e("splash onTimeout");
                failCSJ();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                ad.setNotAllowSdkCountdown();
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtil.i("广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Exposure report with zt 2 for CSJ. The skip control and the local
                        // countdown start only once the ad is on screen.
                        ADUtil.update(adEntity.getOid(), 2);
                        skipView.setVisibility(View.VISIBLE);
                        // A click skips at once; next() also removes the pending countdown tick.
                        skipView.setOnClickListener(v -> next());
                        seconds = SHOW_SECONDS;
                        handler.post(countdown);
                    }

                    @Override
                    public void onAdSkip() {
                        next();
                    }

                    @Override
                    public void onAdTimeOver() {
                        next();
                    }
                });
                // Swaps out anything already in container for the CSJ splash view.
                container.removeAllViews();
                container.addView(ad.getSplashView());
            }
        }, 3000);
    }

    /**
     * Shared by onError and onTimeout. It falls back to GDT only when CSJ went first (zt 2), so
     * each network is tried at most once.
     */
    private void failCSJ() {
        container.removeAllViews();
        if (adEntity.getZt() == 2)
            getGDT();
        else
            noAd();
    }

    private void showSeconds(int s) {
        skipView.setText(String.format(Locale.getDefault(), "跳过 %d", s));
    }

    /**
     * Every ending after an ad goes through here. It is ignored once finished and deferred while
     * paused; otherwise it marks finished, stops the countdown and calls skip().
     */
    private void next() {
        if (finished)
            return;
        if (paused) {
            skipPending = true;
            return;
        }
        finished = true;
        handler.removeCallbacks(countdown);
        onClose.skip();
    }

    /**
     * Shares finished with next(), so whichever runs first makes the only OnClose call. Unlike
     * next(), it is not deferred by pause().
     */
    private void noAd() {
        if (finished)
            return;
        finished = true;
        onClose.noAd();
    }

    /**
     * skip() ends after an ad was shown, and noAd() ends when none could be shown. Exactly one of
     * them is called per LauncherAD.
     */
    public interface OnClose {
        void skip();

        void noAd();
    }
}
