/*
 * Serves as the launch screen. When the show_private flag (default true) is set, it first shows a
 * privacy popup: agreeing continues to initView, and refusing finishes the activity. initView
 * starts Umeng analytics and a LauncherAD; the ad's skip callback redirects at once, and its noAd
 * callback starts a 2000 ms timer before redirecting. Pause, resume and destroy are passed on to
 * the ad, and destroy also cancels a pending redirect.
 */
package com.elmelix.writing.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elmelix.writing.R;
import com.elmelix.writing.base.BaseActivity;
import com.elmelix.writing.base.MyApp;
import com.elmelix.writing.ui.ad.ad.LauncherAD;
import com.elmelix.writing.ui.setting.PrivatePop;
import com.elmelix.writing.util.MainUtil;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.fl_ad_content)
    FrameLayout adContent;
    @BindView(R.id.skip_view)
    TextView skipView;
    @BindView(R.id.img_ad)
    ImageView imgAd;

    LauncherAD ad;

    /**
     * The delay, in milliseconds, before leaving the splash when no ad is available.
     */
    private static final int AD_TIME_OUT_NO = 2000;
    /**
     * mHandler and redirectRunnable are set only in initSplash and kept so that onDestroy can
     * remove the pending redirect.
     */
    Handler mHandler;
    Runnable redirectRunnable;

    @Override
    protected int getLayoutRes() {
        return R.layout.splash_activity;
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        if (MainUtil.getInstance().getBoolean("show_private", true)) {
            PrivatePop pop = new PrivatePop(this);
            pop.setOnClose(new PrivatePop.OnClose() {
                @Override
                public void agree() {
                    initView();
                }

                @Override
                public void disagree() {
                    finish();
                }
            });
            pop.showPopupWindow();
        } else
            initView();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initView() {
        // Analytics start only here, so on the popup path they never start unless the user agrees.
        MyApp.getInstances().initUmeng();
        setTransparentStatusBar();
        ad = new LauncherAD(this, "50226", adContent, skipView);
        ad.setOnClose(new LauncherAD.OnClose() {
            @Override
            public void skip() {
                redirectTo();
            }

            @Override
            public void noAd() {
                initSplash();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // ad stays null until initView runs, for example while the privacy popup is still open,
        // hence the null checks in all three lifecycle methods.
        if (ad != null)
            ad.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ad != null)
            ad.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ad != null)
            ad.destroy();
        // Stops redirectTo from firing after destruction, for example when the user backs out
        // within the 2000 ms wait.
        if (mHandler != null && redirectRunnable != null)
            mHandler.removeCallbacks(redirectRunnable);
    }

    private void initSplash() {
        mHandler = new Handler();
        redirectRunnable = () -> redirectTo();
        mHandler.postDelayed(redirectRunnable, AD_TIME_OUT_NO);
    }

    private void redirectTo() {
        // The extra defaults to 0. When a caller passes 1, the splash only finishes and returns to
        // that caller instead of opening MainActivity.
        int data = getIntent().getIntExtra("data", 0);
        if (data != 1)
            startActivity(MainActivity.class);
        finish();
    }
}
