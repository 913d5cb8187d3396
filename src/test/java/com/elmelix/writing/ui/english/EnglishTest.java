/*
 * Robolectric tests of the English essay screens, each run under a fresh AppRule. They drive the
 * English tab of MainActivity, the class list, the search screen and the detail screen by clicking
 * views, then read adapter data, text views, toasts and started intents. Results that arrive later
 * are checked through AppRule.waitFor or after AppRule.idle. Two tests change the backend.url
 * system property to send requests to an unreachable address and then back to the rule's server
 * URL.
 */
package com.elmelix.writing.ui.english;

import static com.elmelix.writing.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.writing.AppRule;
import com.elmelix.writing.R;
import com.elmelix.writing.request.RetrofitUtil;
import com.elmelix.writing.ui.MainActivity;
import com.elmelix.writing.ui.ad.ad.ListAdapter;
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
public class EnglishTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Collects the titles of the EnglishEntity rows in the list's ListAdapter data and skips any
     * other item type. An unset adapter yields an empty list, so waitFor can poll before the first
     * load finishes.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        if (list.getAdapter() == null) return out;
        for (Object o : ((ListAdapter) list.getAdapter()).getData())
            if (o instanceof EnglishEntity) out.add(((EnglishEntity) o).getTitle());
        return out;
    }

    /**
     * Counts the reports recorded by the rule's server whose first field is 6. The first test uses
     * this count to see how many times the tab's banner was requested.
     */
    private static long banners(AppRule app) {
        return app.server.reports().stream().filter(r -> r[0] == 6).count();
    }

    /**
     * Builds and fully sets up an activity of the given class with the id as the "id" extra. A
     * null id still adds the key, with a null value.
     */
    private static <T extends android.app.Activity> T start(Class<T> cls, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("id", id);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void tilesOpenTheirClassListsAndTheBannerLoadsOnlyWhileTheTabShows() {
        // Written before MainActivity is built, so it is already in place when setup runs.
        MainUtil.getInstance().putBoolean("first_run", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.radio_2).performClick();
        AppRule.idle(100);
        // The fragment shown for radio_2 is found under tag "1", one less than the radio's number.
        View tab = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        int[] tiles = {R.id.img_primary, R.id.img_middle, R.id.img_high, R.id.img_college, R.id.img_beauty, R.id.img_example};
        // Tile i must start EnglishListActivity with id i + 1. For example, the third tile,
        // img_high, sends "3" and img_example sends "6".
        for (int i = 0; i < tiles.length; i++) {
            tab.findViewById(tiles[i]).performClick();
            AppRule.idle(100);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(EnglishListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), next.getStringExtra("id"));
        }
        tab.findViewById(R.id.fl_search).performClick();
        assertEquals(EnglishSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ViewGroup container = tab.findViewById(R.id.container);
        // Both conditions must hold together: the ad label text appears inside the tab container,
        // and the server has counted exactly one banner request.
        assertTrue(waitFor(() -> AppRule.texts(container).contains("广告") && banners(app) == 1));
        main.findViewById(R.id.radio_1).performClick();
        // Switching to radio_1 and cycling pause/resume while the English tab is hidden must not
        // request another banner, so the count is still 1 after a full second.
        controller.pause().resume();
        AppRule.idle(1000);
        assertEquals(1, banners(app));
        main.findViewById(R.id.radio_2).performClick();
        // Returning to the tab is expected to request the banner again, which brings the count to
        // 2.
        assertTrue(waitFor(() -> banners(app) == 2));
    }

    @Test
    public void classListShowsItsEssaysAndLoadMoreAsksForTheNextPage() {
        EnglishListActivity list = start(EnglishListActivity.class, "5");
        List<String> spring = Arrays.asList("The Gift of Spring", "A Cup of Tea", "The Old Bridge", "Stars Over the Sea", "Letters from Grandma");
        // Class "5" holds exactly these five essays in this order, and its title bar shows the
        // English essays heading.
        assertTrue(waitFor(() -> titles(list.recyclerView).equals(spring)));
        assertEquals("英语美文", ((TextView) list.findViewById(R.id.title_bar_title)).getText().toString());
        // Load more must leave the same five titles: the next page adds no rows and repeats none
        // of the first page.
        list.refreshLayout.autoLoadMore();
        AppRule.idle(1500);
        assertEquals(spring, titles(list.recyclerView));
    }

    @Test
    public void searchFindsByAWordOfATitleAndKeepsItsOwnHistory() {
        EnglishSearchActivity search = start(EnglishSearchActivity.class, null);
        search.etSearch.setText("Bridge");
        // Firing the search editor action runs the query, and one word from a title is enough to
        // match that title.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> titles(search.recyclerView).equals(Arrays.asList("The Old Bridge"))));
        // The query is stored only under the English history key and the Chinese key stays empty,
        // so each search screen keeps its own history.
        assertEquals("Bridge", MainUtil.getInstance().getString("search_history_english"));
        assertEquals("", MainUtil.getInstance().getString("search_history_chinese"));
        // A second search activity, built afresh, shows the stored query as its only history
        // entry.
        EnglishSearchActivity again = start(EnglishSearchActivity.class, null);
        assertEquals(Arrays.asList("Bridge"), AppRule.texts(again.historyList));
    }

    @Test
    public void detailShowsTheEssayWithTagChipsAndTogglesTheFavourite() throws Exception {
        // A user is registered through the default request before the token is set. The token
        // "10001" is the same id later used to read the favourites back, so the favourite must be
        // stored under it.
        RetrofitUtil.getRequest().register("register", "", "tom", "pw", "").execute();
        MainUtil.getInstance().putString("token", "10001");
        EnglishDetailActivity detail = start(EnglishDetailActivity.class, "25");
        assertTrue(waitFor(() -> detail.tvTitle.getText().toString().equals("Letters from Grandma")));
        assertEquals("英语美文", detail.tvType.getText().toString());
        assertEquals("Her letters smell of the garden.", detail.tvContent.getText().toString().trim());
        assertEquals(Arrays.asList("family", "love"), AppRule.texts(detail.tagList));
        ImageView star = detail.findViewById(R.id.title_bar_right);
        star.performClick();
        assertTrue(waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        // The star is checked by drawable resource id: collect_s after a successful favourite,
        // collect after cancelling it.
        assertEquals(R.mipmap.collect_s, shadowOf(star.getDrawable()).getCreatedFromResId());
        // Reads the favourites straight from the server for user 10001, page 1, to confirm the
        // click was saved there and not only shown on screen.
        String favs = RetrofitUtil.getRequest().getCollectListEnglish("10001", 1).execute().body().string();
        assertTrue(favs.contains("Letters from Grandma"));
        star.performClick();
        assertTrue(waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(R.mipmap.collect, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingTheErrorViewAfterAFailedLoadLoadsAgain() {
        // Loopback port 1 is expected to refuse the connection, so the detail load fails and the
        // error view appears.
        System.setProperty("backend.url", "http://127.0.0.1:1/");
        EnglishDetailActivity detail = start(EnglishDetailActivity.class, "1");
        // The error view is taken as the state layout's second child.
        View error = detail.stateLayout.getChildAt(1);
        assertTrue(waitFor(() -> error.getVisibility() == View.VISIBLE));
        // The property is pointed back at the rule's server before the click, so the reload
        // started by tapping the error view fetches essay "1" and then hides the error view.
        System.setProperty("backend.url", app.server.url());
        error.performClick();
        assertTrue(waitFor(() -> detail.tvTitle.getText().toString().equals("My Family")));
        assertEquals(View.GONE, error.getVisibility());
    }
}
