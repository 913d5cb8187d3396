/*
 * Robolectric tests of the launch flow and the main screen, each with a fresh backend from
 * AppRule. They cover accepting or declining the consent popup on the splash, the goods tab
 * appearing after the ad config, which fragments survive a recreate, and the double back press
 * that leaves. Every wait goes through AppRule, so background answers arrive before the
 * assertions.
 */
package com.elmelix.writing.ui;

import static com.elmelix.writing.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.writing.AppRule;
import com.elmelix.writing.R;
import com.elmelix.writing.util.MainUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public AppRule app = new AppRule();

    private PopupWindow consent() {
        // 300 ms of looper time lets the splash show its popup before it is fetched; the latest
        // popup in the application is taken to be the consent.
        AppRule.idle(300);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void agreeLeadsThroughTheLaunchAdToTheChineseTab() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        consent().getContentView().findViewById(R.id.tv_agree).performClick();
        // The default true is passed, so a missing key fails the assertion; only a stored false
        // passes.
        assertFalse(MainUtil.getInstance().getBoolean("show_private", true));
        MainActivity[] main = new MainActivity[1];
        // The one-element array lets the lambda keep the started activity. startNext pops the
        // intent, so polling stops at the first activity started.
        assertTrue(waitFor(() -> (main[0] = (MainActivity) AppRule.startNext(splash)) != null));
        assertTrue(splash.isFinishing());
        RecyclerView list = main[0].findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // Position 0, the first tab, is expected to be current right after launch.
        assertEquals(0, main[0].curPosition);
        assertTrue(AppRule.texts(list).contains("雨后的彩虹"));
    }

    @Test
    public void disagreeClosesWithoutStartingAnything() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        consent().getContentView().findViewById(R.id.tv_disagree).performClick();
        // Three seconds of looper time gives the splash room to start an activity, so the null
        // check below is meaningful.
        AppRule.idle(3000);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void goodsTabShowsOnlyWhenTheAdConfigAllowsTheChannel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View goods = main.findViewById(R.id.radio_4);
        // The goods tab is only expected to become visible once the ad config answer has arrived.
        assertTrue(waitFor(() -> goods.getVisibility() == View.VISIBLE));
        goods.performClick();
        AppRule.idle(300);
        // Clicking radio_4 leads to position 3; the test below likewise pairs radio_3 with
        // position 2.
        assertEquals(3, main.curPosition);
    }

    @Test
    public void recreatedMainScreenKeepsOneFragmentPerTabAndShowsTheCurrentOne() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Visiting the tab at position 2 creates its fragment next to the one at position 0 that
        // exists from startup.
        controller.get().findViewById(R.id.radio_3).performClick();
        AppRule.idle(300);
        MainActivity main = controller.recreate().get();
        AppRule.idle(300);
        List<String> tags = new ArrayList<>(), shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tags.add(f.getTag());
            if (!f.isHidden()) shown.add(f.getTag());
        }
        // Fragment tags are the tab positions as strings. After recreation there must be exactly
        // one fragment per visited tab, with no duplicates added by the new activity, and only the
        // current tab's fragment may be shown.
        assertEquals(Arrays.asList("0", "2"), tags);
        assertEquals(Arrays.asList("2"), shown);
        assertEquals(2, main.curPosition);
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals(main.getString(R.string.again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 3100 ms lets the first press's three-second window lapse, so the next press only arms
        // the exit again and the press after that finishes the activity.
        AppRule.idle(3100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
