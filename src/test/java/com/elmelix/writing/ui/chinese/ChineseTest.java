/*
 * Robolectric tests for the Chinese essay screens against the local backend: the home tab's lists
 * and pinned bars, the list screen's filter and paging, search with its saved history, the detail
 * screen, and favouriting with login. The helpers read titles from a BaseQuickAdapter's data while
 * skipping non-essay items such as ad rows. They also build an activity with one intent extra and
 * read which resource the title bar's right image was created from.
 */
package com.elmelix.writing.ui.chinese;

import static com.elmelix.writing.AppRule.texts;
import static com.elmelix.writing.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elmelix.writing.AppRule;
import com.elmelix.writing.R;
import com.elmelix.writing.ui.MainActivity;
import com.elmelix.writing.ui.collect.CollectActivity;
import com.elmelix.writing.ui.user.LoginActivity;
import com.elmelix.writing.util.MainUtil;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChineseTest {
    @Rule
    public AppRule app = new AppRule();

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // An empty result while the adapter is still unset lets waitFor conditions poll before the
        // first answer arrives.
        if (list.getAdapter() == null) return out;
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Only ChineseEntity items count, so ad rows mixed into the data do not change the
            // sizes asserted.
            if (o instanceof ChineseEntity) out.add(((ChineseEntity) o).getTitle());
        }
        return out;
    }

    private static <T extends Activity> T start(Class<T> cls, String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Only String and Integer values become extras; any other value starts the activity
        // without one.
        if (value instanceof String) intent.putExtra(key, (String) value);
        if (value instanceof Integer) intent.putExtra(key, (int) value);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static int icon(Activity a) {
        // Robolectric's shadow keeps the resource id the drawable was made from, so it can be
        // compared with R.mipmap values.
        return shadowOf(((ImageView) a.findViewById(R.id.title_bar_right)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeTabListsBothTabsPinsItsBarsAndOpensScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view), types = main.findViewById(R.id.recycler_view_type);
        // The first tab lists 8 titles, and the inline and pinned type lists both hold 16 entries.
        assertTrue(waitFor(() -> titles(list).size() == 8));
        assertEquals("雨后的彩虹", titles(list).get(0));
        assertEquals(16, types.getAdapter().getItemCount());
        assertEquals(16, ((RecyclerView) main.findViewById(R.id.recycler_view_type_top)).getAdapter().getItemCount());

        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Waits on a row text from the second tab's answer, then checks that tab's 14 titles and
        // its first one.
        assertTrue(waitFor(() -> texts(list).contains("紧扣时事，情感饱满。")));
        assertEquals(14, titles(list).size());
        assertEquals("航天梦，中国梦", titles(list).get(0));

        NestedScrollView scroll = main.findViewById(R.id.scroll_view);
        View top = main.findViewById(R.id.ll_top);
        // A small scroll leaves the pinned bar ll_top hidden, scrolling far down shows it, and
        // returning to the top hides it again.
        scroll.scrollTo(0, 10);
        assertEquals(View.GONE, top.getVisibility());
        scroll.scrollTo(0, 100000);
        assertEquals(View.VISIBLE, top.getVisibility());
        scroll.scrollTo(0, 0);
        assertEquals(View.GONE, top.getVisibility());

        while (shadowOf(main).getNextStartedActivity() != null) ;
        int[] ids = {R.id.img_topic, R.id.img_primary, R.id.img_middle, R.id.img_high};
        // The four image buttons pass their index, 0 to 3, as the type extra to the list screen.
        for (int i = 0; i < 4; i++) {
            main.findViewById(ids[i]).performClick();
            AppRule.idle(100);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(ChineseListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(i, next.getIntExtra("type", -1));
        }
        main.findViewById(R.id.fl_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The holder exists because the type list was bound during setup; the list screen this
        // click opens is checked for its type label and its two titles.
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        ChineseListActivity people = (ChineseListActivity) AppRule.startNext(main);
        RecyclerView rows = people.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> !titles(rows).isEmpty()));
        assertEquals(Arrays.asList("我的语文老师", "卖菜的王奶奶"), titles(rows));
        assertEquals("人物", ((TextView) people.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void listFollowsTheTabPickedBeforeTheAnswersAndBothBarsPickAlike() {
        MainActivity main;
        // The backend answers under its own lock, so holding it keeps both lists back until the
        // second tab is picked.
        synchronized (app.server) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        }
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Once the lock is released both answers arrive. Whichever comes last, the list has to end
        // on the second tab's 14 titles, and the extra 300 ms checks that it stays that way.
        assertTrue(waitFor(() -> titles(list).size() == 14));
        AppRule.idle(300);
        assertEquals("航天梦，中国梦", titles(list).get(0));
        TabLayout inline = main.findViewById(R.id.tab_layout), pinned = main.findViewById(R.id.tab_layout_top);
        // Picking a tab on the inline bar is mirrored on the pinned bar; the reverse direction is
        // checked just below.
        assertEquals(1, pinned.getSelectedTabPosition());
        pinned.getTabAt(0).select();
        assertEquals(0, inline.getSelectedTabPosition());
        // Checked without any wait, so the first tab's rows have to be shown right away when its
        // tab is picked again.
        assertEquals("雨后的彩虹", titles(list).get(0));
    }

    @Test
    public void filterChoiceRequeriesFromPageOneAndLoadMoreGoesPageByPage() {
        ChineseListActivity act = start(ChineseListActivity.class, "type", 0);
        RecyclerView rows = act.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = act.findViewById(R.id.refresh_layout);
        // Pages hold up to 10 rows: 10 at first, 20 after one load, then a short page brings the
        // total to 26.
        assertTrue(waitFor(() -> titles(rows).size() == 10));
        // autoLoadMore returns false while it cannot start a load, so waitFor retries it until one
        // begins.
        assertTrue(waitFor(refresh::autoLoadMore));
        assertTrue(waitFor(() -> titles(rows).size() == 20));
        assertTrue(waitFor(refresh::autoLoadMore));
        assertTrue(waitFor(() -> titles(rows).size() == 26));
        assertEquals("航天梦，中国梦", titles(rows).get(25));

        act.findViewById(R.id.fl_word_num).performClick();
        AppRule.idle(500);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView chips = pop.findViewById(R.id.recycler_view);
        List<?> entries = ((BaseQuickAdapter<?, ?>) chips.getAdapter()).getData();
        // The filter popup's chip list has 8 entries, and the first one is chosen at the start.
        assertEquals(8, entries.size());
        assertEquals("全部", ((WordNumEntity) entries.get(0)).getName());
        assertTrue(((WordNumEntity) entries.get(0)).isChose());
        // Choosing the fourth chip makes it the only chosen entry and updates the label; the list
        // is then queried again from page one, replacing the 26 rows with 4.
        chips.findViewHolderForAdapterPosition(3).itemView.performClick();
        for (int i = 0; i < 8; i++) assertEquals(i == 3, ((WordNumEntity) entries.get(i)).isChose());
        assertEquals("300字", ((TextView) act.findViewById(R.id.tv_word_num)).getText().toString());
        assertTrue(waitFor(() -> titles(rows).size() == 4));
        assertEquals(Arrays.asList("雨后的彩虹", "窗台上的仙人掌", "第一次骑自行车", "蚂蚁搬家"), titles(rows));
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        ChineseListActivity act = start(ChineseListActivity.class, "type", 0);
        RecyclerView rows = act.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = act.findViewById(R.id.refresh_layout);
        assertTrue(waitFor(() -> titles(rows).size() == 10));
        // The url is broken only for the next load, which fails and shows the load-failed toast.
        // After the url is restored, the retried load has to bring page 2, giving 20 rows with a
        // new eleventh title rather than jumping ahead to page 3.
        System.setProperty("backend.url", "http://127.0.0.1:1/");
        assertTrue(waitFor(refresh::autoLoadMore));
        assertTrue(waitFor(() -> act.getString(R.string.load_result_fail).equals(ShadowToast.getTextOfLatestToast())));
        System.setProperty("backend.url", app.server.url());
        assertTrue(waitFor(refresh::autoLoadMore));
        assertTrue(waitFor(() -> titles(rows).size() > 10));
        assertEquals(20, titles(rows).size());
        assertEquals("诚信是金", titles(rows).get(10));
    }

    @Test
    public void searchListsTheEssayWhoseTitleHoldsTheWordAndSavesIt() {
        SearchActivity act = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = act.findViewById(R.id.et_search);
        // The query contains a space, but both the saved history and the chip below hold the word
        // without it.
        box.setText("自行 车");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = act.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> !titles(rows).isEmpty()));
        assertEquals(Arrays.asList("第一次骑自行车"), titles(rows));
        assertEquals("自行车", MainUtil.getInstance().getString("search_history_chinese"));
        assertEquals(Arrays.asList("自行车"), texts(act.findViewById(R.id.history_list)));
        ViewFlipper flip = act.findViewById(R.id.view_flipper);
        // Child 1 of the flipper shows the results and child 0 the history; tapping cancel
        // switches back to the history.
        assertEquals(1, flip.getDisplayedChild());
        act.findViewById(R.id.tv_cancel).performClick();
        AppRule.idle(100);
        assertEquals(0, flip.getDisplayedChild());
        act.findViewById(R.id.tv_clear).performClick();
        AppRule.idle(100);
        // Clear asks for confirmation in an AlertDialog; its positive button empties both the
        // stored history and its chips.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_positive).performClick();
        assertEquals("", MainUtil.getInstance().getString("search_history_chinese"));
        assertTrue(texts(act.findViewById(R.id.history_list)).isEmpty());
    }

    @Test
    public void searchHistoryIsNewestFirstWithoutRepeatsAndAtMost20() {
        StringBuilder old = new StringBuilder();
        // History is stored as one comma-separated string; this builds 20 entries, k1 to k20, with
        // a trailing comma.
        for (int i = 1; i <= 20; i++) old.append("k").append(i).append(",");
        MainUtil.getInstance().putString("search_history_chinese", old.toString());
        SearchActivity act = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = act.findViewById(R.id.et_search);
        box.setText("k5");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        box.setText("new");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching k5 moves it to the front instead of adding a repeat, and then new goes in
        // front of it. That makes new, k5, k1 to k4, k6 to k20, which is 21 entries, so k20 is
        // dropped and k19 ends up at index 19.
        List<String> saved = Arrays.asList(MainUtil.getInstance().getString("search_history_chinese").split(","));
        assertEquals(20, saved.size());
        assertEquals(Arrays.asList("new", "k5", "k1", "k2", "k3", "k4", "k6"), saved.subList(0, 7));
        assertEquals("k19", saved.get(19));
        ViewGroup chips = act.findViewById(R.id.history_list);
        assertEquals(saved, texts(chips));
        // Tapping the chip at index 2, which is k1, searches it again and moves it to the front.
        chips.getChildAt(2).performClick();
        assertEquals(Arrays.asList("k1", "new", "k5", "k2"), texts(chips).subList(0, 4));
    }

    @Test
    public void detailShowsTitleContentReviewAndTagChips() {
        ChineseDetailActivity act = start(ChineseDetailActivity.class, "id", "1");
        // Waiting for the two tag chips makes sure the detail answer has been applied before the
        // other views are read.
        assertTrue(waitFor(() -> texts(act.findViewById(R.id.tag_list)).size() == 2));
        assertEquals(Arrays.asList("写景", "夏天"), texts(act.findViewById(R.id.tag_list)));
        assertEquals(Arrays.asList("雨后的彩虹"), texts(act.findViewById(R.id.tv_title)));
        assertTrue(texts(act.findViewById(R.id.tv_content)).get(0).contains("下午下了一场大雨。"));
        // The content arrives as HTML and is shown as rendered text, so no paragraph tags remain.
        assertFalse(texts(act.findViewById(R.id.tv_content)).get(0).contains("<p>"));
        assertEquals(Arrays.asList("观察细致，颜色写得生动。"), texts(act.findViewById(R.id.tv_comment)));
        // Not a favourite yet, so the plain collect icon is shown.
        assertEquals(R.mipmap.collect, icon(act));
    }

    @Test
    public void favouriteNeedsLoginThenTogglesBothWays() {
        ChineseDetailActivity act = start(ChineseDetailActivity.class, "id", "1");
        View star = act.findViewById(R.id.title_bar_right);
        assertTrue(waitFor(() -> texts(act.findViewById(R.id.tag_list)).size() == 2));
        // With the backend unreachable, the star tap gives no toast and leaves the icon as it was,
        // but it starts the login screen, which is picked up below once the url is restored.
        System.setProperty("backend.url", "http://127.0.0.1:1/");
        star.performClick();
        AppRule.idle(1000);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.collect, icon(act));
        System.setProperty("backend.url", app.server.url());
        LoginActivity login = (LoginActivity) AppRule.startNext(act);
        ((EditText) login.findViewById(R.id.et_username)).setText("reader");
        ((EditText) login.findViewById(R.id.et_password)).setText("pw");
        // Clicks btn_register with the entered username and password; the login screen finishes
        // once the backend answers.
        login.findViewById(R.id.btn_register).performClick();
        assertTrue(waitFor(login::isFinishing));

        // Now logged in, the tap adds the favourite: the icon turns into collect_s with a success
        // toast, a fresh detail screen for the same id starts with that icon, and the collect list
        // shows the essay.
        star.performClick();
        assertTrue(waitFor(() -> icon(act) == R.mipmap.collect_s));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        ChineseDetailActivity again = start(ChineseDetailActivity.class, "id", "1");
        assertTrue(waitFor(() -> icon(again) == R.mipmap.collect_s));
        CollectActivity mine = Robolectric.buildActivity(CollectActivity.class).setup().get();
        assertTrue(waitFor(() -> texts(mine.findViewById(R.id.recycler_view)).contains("雨后的彩虹")));

        // A second tap removes the favourite; a fresh detail screen then shows the plain icon
        // again.
        star.performClick();
        assertTrue(waitFor(() -> icon(act) == R.mipmap.collect));
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        ChineseDetailActivity after = start(ChineseDetailActivity.class, "id", "1");
        // Waits for the tags, so the detail answer has been applied before the icon is read.
        assertTrue(waitFor(() -> !texts(after.findViewById(R.id.tag_list)).isEmpty()));
        assertEquals(R.mipmap.collect, icon(after));
    }
}
