/*
 * Robolectric tests of the sentence-making screens: the MainActivity tab with its tiles, search
 * entry and banner, the class list with paging and search, and the word detail with highlighted
 * examples. Rows are read from the ListAdapter data behind each RecyclerView, and loads are
 * awaited with AppRule.waitFor. The last test answers the detail request from its own local HTTP
 * server, so it can send a reply that contains empty examples.
 */
package com.elmelix.writing.ui.sentence;

import static com.elmelix.writing.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.writing.AppRule;
import com.elmelix.writing.R;
import com.elmelix.writing.ui.MainActivity;
import com.elmelix.writing.ui.ad.ad.ListAdapter;
import com.elmelix.writing.util.MainUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SentenceTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Turns the adapter data into strings: a SentenceEntity adds its name and a ContextBean adds
     * its example text, so one helper serves both the list and the detail screen. Other items are
     * skipped, and an unset adapter gives an empty list.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        if (list.getAdapter() == null) return out;
        for (Object o : ((ListAdapter) list.getAdapter()).getData()) {
            if (o instanceof SentenceEntity) out.add(((SentenceEntity) o).getName());
            if (o instanceof SentenceDetailEntity.ContextBean) out.add(((SentenceDetailEntity.ContextBean) o).getContext());
        }
        return out;
    }

    /**
     * Builds and sets up the activity with the "id" extra. Passing null still adds the key, with a
     * null value.
     */
    private static <T extends android.app.Activity> T start(Class<T> cls, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("id", id);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void tilesAndSearchOpenTheListAndTheBannerFillsTheTab() {
        MainUtil.getInstance().putBoolean("first_run", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_3).performClick();
        AppRule.idle(100);
        // The sentence tab's fragment is tagged "2" when radio_3 is selected.
        View tab = main.getSupportFragmentManager().findFragmentByTag("2").getView();
        int[] tiles = {R.id.img_primary, R.id.img_middle, R.id.img_idiom, R.id.img_link, R.id.img_rhesis};
        // Tile i starts SentenceListActivity with id i + 1. For example, img_link, the fourth
        // tile, sends "4".
        for (int i = 0; i < tiles.length; i++) {
            tab.findViewById(tiles[i]).performClick();
            AppRule.idle(100);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(SentenceListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), next.getStringExtra("id"));
        }
        tab.findViewById(R.id.fl_search).performClick();
        // The search entry opens the same list activity, but with no id extra at all.
        SentenceListActivity list = (SentenceListActivity) AppRule.startNext(main);
        assertFalse(list.getIntent().hasExtra("id"));
        // The tab's container must come to show the ad label text.
        assertTrue(waitFor(() -> AppRule.texts((ViewGroup) tab.findViewById(R.id.container)).contains("广告")));
    }

    @Test
    public void listShowsItsClassPagesOnAndTheSearchActionReloadsFromPageOne() {
        SentenceListActivity list = start(SentenceListActivity.class, "4");
        // Class "4" lists these five words in this order, under the title checked below.
        assertTrue(waitFor(() -> rows(list.recyclerView).equals(Arrays.asList("虽然", "不但", "如果", "即使", "因为"))));
        assertEquals("关联词", ((TextView) list.findViewById(R.id.title_bar_title)).getText().toString());
        SentenceListActivity all = start(SentenceListActivity.class, null);
        // With a null id the first page holds 10 rows, and load more brings the list to 20, with
        // "因为" as the 20th row.
        assertTrue(waitFor(() -> rows(all.recyclerView).size() == 10));
        all.refreshLayout.autoLoadMore();
        assertTrue(waitFor(() -> rows(all.recyclerView).size() == 20 && rows(all.recyclerView).get(19).equals("因为")));
        all.etSearch.setText("光");
        // The search action reloads from page one, so the 20 rows are replaced by the single
        // match.
        all.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> rows(all.recyclerView).equals(Arrays.asList("光阴"))));
        // Lets the list lay out so that a view holder exists at position 0 before it is clicked.
        // The row then opens its detail with id "21".
        AppRule.idle(300);
        all.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("21", shadowOf(all).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void detailShowsTheWordItsSimilarWordsAndExamplesWithTheWordInRed() {
        SentenceDetailActivity detail = start(SentenceDetailActivity.class, "2");
        // Detail "2" is ready once its three example rows are in place.
        assertTrue(waitFor(() -> rows(detail.recyclerView).size() == 3));
        assertEquals("高兴", detail.tvTitle.getText().toString());
        assertEquals("快乐、开心", detail.tvContent.getText().toString());
        AppRule.idle(300);
        TextView first = detail.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content);
        Spanned text = (Spanned) first.getText();
        ForegroundColorSpan[] red = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals("考了满分，我很高兴。", text.toString());
        // Exactly one colour span must exist in the first example. Its colour must be the exact
        // ARGB value 0xFFE50000, and its start and end must frame the word itself.
        assertEquals(1, red.length);
        assertEquals(0xFFE50000, red[0].getForegroundColor());
        assertEquals("高兴", text.subSequence(text.getSpanStart(red[0]), text.getSpanEnd(red[0])).toString());
    }

    @Test
    public void emptyExamplesAreSkipped() throws Exception {
        // Three examples: an empty string, a real sentence, and an object with no context field.
        // Only the sentence may become a row.
        byte[] body = ("{\"status\":0,\"error\":\"\",\"data\":{\"name\":\"高兴\",\"xiangsi\":\"快乐\","
                + "\"context\":[{\"context\":\"\"},{\"context\":\"我很高兴。\"},{}]}}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, which is read back below to build
        // backend.url.
        HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers every request under the detail path with the fixed body. The length passed to
        // sendResponseHeaders must match the number of bytes written.
        fake.createContext("/api/app/zaoju/fenlei/info/", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        fake.start();
        try {
            System.setProperty("backend.url", "http://127.0.0.1:" + fake.getAddress().getPort() + "/");
            SentenceDetailActivity detail = start(SentenceDetailActivity.class, "2");
            assertTrue(waitFor(() -> "快乐".contentEquals(detail.tvContent.getText())));
            assertEquals(Arrays.asList("我很高兴。"), rows(detail.recyclerView));
        } finally {
            // Stopped in the finally block, so the server shuts down even when an assertion fails.
            fake.stop(0);
        }
    }
}
