/*
 * Robolectric tests for the ad code against the local backend, which records each ad report as an
 * array whose first two values are compared as an oid and a zt. The tests cover banners, the
 * launch ad with its skip countdown, the once-a-day video and interstitial on the detail screen,
 * ad rows in the list, and the switch helpers ADUtil.isShowAD and AdSwitchUtil. Each test gets a
 * fresh AppRule backend, and some point backend.url at an unreachable port to force a network
 * failure.
 */
package com.elmelix.writing.ui.ad;

import static com.elmelix.writing.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.writing.AppRule;
import com.elmelix.writing.R;
import com.elmelix.writing.ui.MainActivity;
import com.elmelix.writing.ui.SplashActivity;
import com.elmelix.writing.ui.ad.ad.BannerAD;
import com.elmelix.writing.ui.ad.ad.LauncherAD;
import com.elmelix.writing.ui.ad.ad.ListAdapter;
import com.elmelix.writing.ui.ad.util.ADEntity;
import com.elmelix.writing.ui.ad.util.ADUtil;
import com.elmelix.writing.ui.ad.util.AdSwitchUtil;
import com.elmelix.writing.ui.chinese.ChineseDetailActivity;
import com.elmelix.writing.ui.chinese.ChineseListActivity;
import com.elmelix.writing.util.DateTimeUtil;
import com.elmelix.writing.util.MainUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    @Rule
    public AppRule app = new AppRule();

    private boolean reported(int oid, int zt) {
        // reports() is read again on every poll, so a report that arrives late still lets waitFor
        // succeed.
        return app.server.reports().stream().anyMatch(r -> r[0] == oid && r[1] == zt);
    }

    private static ChineseDetailActivity detail() {
        // Every detail screen here opens essay id 1, and its ads begin loading during setup.
        return Robolectric.buildActivity(ChineseDetailActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly. It returns null
     * when nothing matches, so a caller's performClick would then throw.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void detailBannerOnZt1ShowsGdtAndReportsIt() {
        ViewGroup container = detail().findViewById(R.id.container);
        // Waits for the report with oid 5 and zt 1 before reading the container, so the banner
        // view has been added by then.
        assertTrue(waitFor(() -> reported(5, 1)));
        assertTrue(AppRule.texts(container).contains("广告"));
    }

    @Test
    public void bannerOnZt2ShowsCsjAndEmptyIdsShowNothing() {
        // A plain Activity hosts the banners, so no screen of the app adds ads of its own.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout csj = new FrameLayout(a), none = new FrameLayout(a);
        // Both banners are created before any wait, so their requests run side by side.
        new BannerAD(a, "50230", csj);
        new BannerAD(a, "50299", none);
        assertTrue(waitFor(() -> reported(6, 2)));
        assertTrue(AppRule.texts(csj).contains("广告"));
        // After the first banner shows, another 500 ms gives the second request time to finish
        // before the test checks that it added no child and made no report with oid 99.
        AppRule.idle(500);
        assertEquals(0, none.getChildCount());
        assertFalse(reported(99, 1) || reported(99, 2));
    }

    @Test
    public void launchAdCountsDownThenSkipsAndClickSkips() {
        // Marks the consent as already answered, so the splash goes straight to the launch ad.
        MainUtil.getInstance().putBoolean("show_private", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.skip_view);
        // The skip label starts its countdown at 5; one second of looper time later it has to read
        // 4.
        assertTrue(waitFor(() -> "跳过 5".equals(skip.getText().toString())));
        assertEquals(View.VISIBLE, skip.getVisibility());
        AppRule.idle(1000);
        assertEquals("跳过 4", skip.getText().toString());
        assertTrue(waitFor(() -> reported(2, 1)));
        // Once the report is in, the countdown is still running, so no activity has been started
        // yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        Intent[] next = new Intent[1];
        // Nothing is tapped: the countdown runs out by itself, and the splash then starts the main
        // screen and finishes.
        assertTrue(waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second splash, this time skipped by a tap instead of waiting out the countdown.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip2 = again.findViewById(R.id.skip_view);
        assertTrue(waitFor(() -> skip2.getVisibility() == View.VISIBLE));
        skip2.performClick();
        // Checked after only 100 ms, well before the countdown could end, so the start must come
        // from the click.
        AppRule.idle(100);
        assertNotNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }

    @Test
    public void launchWithoutAnAdLeadsOnAfterTwoSeconds() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(a);
        TextView skip = new TextView(a);
        skip.setVisibility(View.GONE);
        // noAd counts calls to noAd(), while skip() sets it to -1. A final value of 1 therefore
        // means noAd ran exactly once and skip never ran.
        int[] noAd = new int[1];
        new LauncherAD(a, "50299", container, skip).setOnClose(new LauncherAD.OnClose() {
            @Override
            public void skip() {
                noAd[0] = -1;
            }

            @Override
            public void noAd() {
                noAd[0]++;
            }
        });
        assertTrue(waitFor(() -> noAd[0] != 0));
        assertEquals(1, noAd[0]);
        // Without an ad, the skip view stays hidden.
        assertEquals(View.GONE, skip.getVisibility());

        // A loopback url on which no connection is expected to succeed, so the splash's ad request
        // fails; AppRule clears the property afterwards.
        System.setProperty("backend.url", "http://127.0.0.1:1/");
        MainUtil.getInstance().putBoolean("show_private", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Still open 1500 ms in, and finished later; together these bracket the two-second wait
        // named in the test.
        AppRule.idle(1500);
        assertFalse(splash.isFinishing());
        assertTrue(waitFor(splash::isFinishing));
        assertNotNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void firstDetailOfTheDayPlaysTheVideoTheNextTheInterstitial() {
        // Today's date in the form the app stores under last_show_video_time and
        // last_show_insert_time.
        String today = DateTimeUtil.getCurrentTime_ymd();
        detail();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog video = ShadowDialog.getLatestDialog();
        // The video date is still empty while the video shows; it is stored only after the close
        // tap below.
        assertEquals("", MainUtil.getInstance().getString("last_show_video_time"));
        find(video.getWindow().getDecorView(), "关闭").performClick();
        assertTrue(waitFor(() -> today.equals(MainUtil.getInstance().getString("last_show_video_time"))));
        assertTrue(waitFor(() -> reported(4, 1)));

        // A second detail screen on the same day: the video is skipped and a new dialog, the
        // interstitial, shows with a report of oid 3 and zt 2.
        detail();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != video && ShadowDialog.getLatestDialog().isShowing()));
        Dialog insert = ShadowDialog.getLatestDialog();
        assertTrue(waitFor(() -> reported(3, 2)));
        find(insert.getWindow().getDecorView(), "关闭").performClick();
        assertTrue(waitFor(() -> today.equals(MainUtil.getInstance().getString("last_show_insert_time"))));

        // A third detail screen: both ads have been shown today, so no new dialog appears and the
        // latest dialog is still the interstitial.
        detail();
        AppRule.idle(1000);
        assertSame(insert, ShadowDialog.getLatestDialog());
    }

    @Test
    public void listGetsAnAdRowEveryFiveRowsOfEachPage() {
        ChineseListActivity page = Robolectric.buildActivity(ChineseListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        List<Integer> ads = new ArrayList<>();
        // Records the indexes of View entries, which are the ad rows, in the adapter data. It
        // holds when there are two per full 12 rows: 12 rows need ads at 5 and 11, and 24 rows add
        // 17 and 23.
        BooleanSupplier adRows = () -> {
            ads.clear();
            List<Object> data = list.getAdapter() == null ? List.of() : ((ListAdapter) list.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) if (data.get(i) instanceof View) ads.add(i);
            return ads.size() == 2 * (data.size() / 12);
        };
        // Tied to the item count, because with fewer than 12 rows 2 * (size / 12) is 0 and the ad
        // check alone would pass.
        assertTrue(waitFor(() -> adRows.getAsBoolean() && list.getAdapter().getItemCount() == 12));
        assertEquals(List.of(5, 11), ads);
        // The ad row reports view type 1 to the adapter.
        assertEquals(1, list.getAdapter().getItemViewType(5));
        // Scrolling binds row 5, so its holder can be found and its texts read.
        list.scrollToPosition(5);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(5) != null
                && AppRule.texts(list.findViewHolderForAdapterPosition(5).itemView).contains("广告")));
        // Loads the next page by calling the screen's load-more handler directly instead of using
        // a gesture.
        page.onLoadMore(page.findViewById(R.id.refresh_layout));
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 24 && adRows.getAsBoolean()));
        assertEquals(List.of(5, 11, 17, 23), ads);
        // Four reports with oid 7 and zt 1, one for each ad row across the two pages.
        assertTrue(waitFor(() -> app.server.reports().stream().filter(r -> r[0] == 7 && r[1] == 1).count() == 4));
    }

    @Test
    public void isShowAdHonoursVipOnlyWhenAskedAndExcludedChannels() {
        // vip is stored as a string; the first argument to isShowAD decides whether it is looked
        // at.
        MainUtil.getInstance().putString("vip", "1");
        assertTrue(ADUtil.isShowAD(false, "official", ""));
        assertFalse(ADUtil.isShowAD(true, "official", ""));
        MainUtil.getInstance().putString("vip", "0");
        // The channel is excluded when it appears in the comma-separated list, and a null list
        // excludes nothing.
        assertFalse(ADUtil.isShowAD(true, "xiaomi", "huawei,xiaomi"));
        assertTrue(ADUtil.isShowAD(true, "official", "huawei,xiaomi"));
        assertTrue(ADUtil.isShowAD(true, "official", null));
    }

    @Test
    public void adSwitchFailsForUnknownIdNetworkFailureAndExcludedChannel() {
        List<Object[]> got = new ArrayList<>();
        android.content.Context c = RuntimeEnvironment.getApplication();
        // Each callback records the entity and the success flag. Both requests have to be answered
        // before the url is broken below.
        new AdSwitchUtil(c, "12345", true, (e, ok) -> got.add(new Object[]{e, ok}));
        new AdSwitchUtil(c, "50298", true, (e, ok) -> got.add(new Object[]{e, ok}));
        assertTrue(waitFor(() -> got.size() == 2));
        System.setProperty("backend.url", "http://127.0.0.1:1/");
        new AdSwitchUtil(c, "50226", false, (e, ok) -> got.add(new Object[]{e, ok}));
        assertTrue(waitFor(() -> got.size() == 3));
        // All three calls report failure. The network failure is at index 2 because it starts only
        // after the first two have answered, and it carries no entity, while the other two carry
        // entities with a non-zero status or oid 98.
        for (Object[] g : got) assertEquals(false, g[1]);
        assertTrue(got.stream().anyMatch(g -> g[0] != null && ((ADEntity) g[0]).getStatus() != 0));
        assertTrue(got.stream().anyMatch(g -> g[0] != null && ((ADEntity) g[0]).getOid() == 98));
        assertNull(got.get(2)[0]);
    }
}
