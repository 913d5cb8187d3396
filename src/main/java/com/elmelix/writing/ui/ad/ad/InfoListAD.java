/*
 * Works on a shared list that holds page rows and ad Views side by side: the constructor finds the
 * rows after the last ad View, decides how many ads they need, and loads that many once the config
 * arrives. Loaded views from either network are placed by insert at fixed steps through those rows
 * and taken out again by remove when closed or disliked, with the adapter refreshed each time. zt
 * chooses the primary network, and the other is tried once when the primary reports an error or no
 * ad.
 */
package com.elmelix.writing.ui.ad.ad;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Native express ads placed among the rows after the last ad already in list (at most count, the
 * rows of the page just shown): one ad after every interval rows (5 unless given); in a list with
 * no ad yet at least one, after the last row when there are fewer rows than interval. The ad
 * views go into list itself, where ListAdapter shows them as ad rows, and the RecyclerView's
 * adapter is notified. Nothing loads for no rows. GDT
 * (NativeExpressAD) or CSJ (TTNativeExpressAd) as the config says, the other one as fallback.
 */
public class InfoListAD {
    private static final int DEFAULT_INTERVAL = 5;

    private Activity activity;
    private String adID;
    /**
     * Shared with the adapter and changed here; any View in it counts as an ad, every other
     * element as a row.
     */
    private List<Object> list;
    private RecyclerView recyclerView;
    private int interval;
    private int rows;
    private int adCount;

    private ADEntity adEntity;

    private String appIdGDT = "", posIdGDT = "", appIdCSJ = "", posIdCSJ = "";

    public InfoListAD(Activity activity, String adID, int count, List<Object> list, RecyclerView recyclerView) {
        this(activity, adID, count, list, recyclerView, DEFAULT_INTERVAL);
    }

    public InfoListAD(Activity activity, String adID, int count, List<Object> list, RecyclerView recyclerView, int interval) {
        this.activity = activity;
        this.adID = adID;
        this.list = list;
        this.recyclerView = recyclerView;
        this.interval = interval;
        // Walks back from the end to the last ad View; last ends at -1 when the list has none.
        int last = list.size() - 1;
        while (last >= 0 && !(list.get(last) instanceof View))
            last--;
        // E.g. 12 rows with no ad and count 12: last is -1, so rows = min(12, 12) = 12. With the
        // last ad at index 11 of 24 elements and count 10, rows = min(10, 12) = 10, so rows left
        // over from the earlier page get no ad.
        rows = Math.min(count, list.size() - 1 - last);
        // E.g. 12 rows, interval 5 and no ad yet give max(1, 2) = 2 ads; 3 rows with no ad yet
        // still get 1, but 3 rows after an existing ad get 0.
        adCount = last < 0 ? Math.max(1, rows / interval) : rows / interval;

        // Both counts must be positive or no config is even requested.
        if (rows > 0 && adCount > 0)
            loadAD();
    }

    private void loadAD() {
        // A failed config does nothing here; the list keeps only its rows.
        new AdSwitchUtil(activity.getApplicationContext(), adID, true, (entity, isSucceed) -> {
            if (isSucceed) {
                adEntity = entity;
                initAD();
            }
        });
    }

    private void initAD() {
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

    /**
     * Ad i goes after row (i + 1) * interval of the range, or at the end of the list.
     */
    private void insert(List<? extends View> views) {
        // start is the index of the range's first row, counted rows back from the end of the list
        // as it is when the ads arrive.
        int start = Math.max(0, list.size() - rows);
        for (int i = 0; i < views.size(); i++) {
            // The + i skips the ads already inserted in this loop. E.g. start 0, interval 5, 12
            // rows: ad 0 goes to index 5, after rows 0 to 4, and ad 1 to 5 + 5 + 1 = 11, after the
            // next five rows; with 3 rows, min(5, 3) puts the one ad at the end.
            int position = Math.min(start + (i + 1) * interval + i, list.size());
            list.add(position, views.get(i));
        }
        // A full refresh, as the inserts shift every later position.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void remove(View view) {
        // Removes by identity, as View does not override equals; a view no longer in the list
        // leaves it unchanged.
        list.remove(view);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void getGDT() {
        if (StringUtil.isEmpty(appIdGDT) || StringUtil.isEmpty(posIdGDT))
            return;
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), posIdGDT,
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        LogUtil.e(String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
                        // Falls back only when GDT was primary, and the CSJ error path falls back
                        // only when CSJ was, so neither network is tried twice.
                        if (adEntity.getZt() == 1)
                            getCSJ();
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> views) {
                        if (views == null || views.size() == 0)
                            return;
                        // The views enter the list first and are rendered afterwards; the network
                        // may return fewer than adCount, and insert places just those.
                        insert(views);
                        for (NativeExpressADView view : views)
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
                        ADUtil.update(adEntity.getOid(), 1);
                    }

                    @Override
                    public void onADClicked(NativeExpressADView view) {
                        LogUtil.i("onADClicked");
                    }

                    @Override
                    public void onADClosed(NativeExpressADView view) {
                        remove(view);
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView view) {
                        LogUtil.i("onADLeftApplication");
                    }
                });
        // Requests all adCount ads in one call; the CSJ path does the same through setAdCount.
        nativeExpressAD.loadAD(adCount);
    }

    private void getCSJ() {
        if (StringUtil.isEmpty(appIdCSJ) || StringUtil.isEmpty(posIdCSJ))
            return;
        TTAdManagerHolder.init(activity, appIdCSJ);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posIdCSJ)
                .setSupportDeepLink(true)
                .setAdCount(adCount)
                // Full screen width in dp; height 0 lets the ad choose.
                .setExpressViewAcceptedSize(dm.widthPixels / dm.density, 0)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", code, message));
                if (adEntity.getZt() == 2)
                    getGDT();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0)
                    return;
                List<View> views = new ArrayList<>();
                for (TTNativeExpressAd ad : ads) {
                    // getExpressAdView gives the view that goes into the list, so the dislike
                    // callback can later find and remove that same object.
                    View view = ad.getExpressAdView();
                    bindAdListener(ad, view);
                    views.add(view);
                }
                insert(views);
                for (TTNativeExpressAd ad : ads)
                    ad.render();
            }
        });
    }

    /**
     * Binds one ad: a render result is only logged, since the view is already in the list, and a
     * chosen dislike reason removes adView.
     */
    private void bindAdListener(TTNativeExpressAd ad, View adView) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.i("广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                // Reports a shown CSJ ad with code 2; GDT exposures use 1.
                ADUtil.update(adEntity.getOid(), 2);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.e(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.i("渲染成功");
            }
        });
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                remove(adView);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
