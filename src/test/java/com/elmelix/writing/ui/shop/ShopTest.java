/*
 * Robolectric tests of MainActivity's goods tab, run against the BackendServer that AppRule holds
 * in its server field. goodsTab builds the activity, clicks radio_4 and returns the view of the
 * fragment tagged 3. It also stores the activity in main, so main can only be used after goodsTab
 * has run. One test pages through the goods, searches them and opens a coupon link. The other
 * changes the server's goods secret before the tab opens, so every signed goods request is
 * refused.
 */
package com.elmelix.writing.ui.shop;

import static com.elmelix.writing.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.writing.AppRule;
import com.elmelix.writing.R;
import com.elmelix.writing.ui.MainActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    @Rule
    public AppRule app = new AppRule();

    private MainActivity main;

    private View goodsTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_4).performClick();
        AppRule.idle(100);
        return main.getSupportFragmentManager().findFragmentByTag("3").getView();
    }

    @Test
    public void goodsListSearchesLoadsMoreAndOpensTheCouponLink() {
        View shop = goodsTab();
        RecyclerView list = shop.findViewById(R.id.recycler_view);
        // The first page holds 20 goods, the fixed goods page size of BackendServer.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 20));
        ((SmartRefreshLayout) shop.findViewById(R.id.refresh_layout)).autoLoadMore();
        // Loading more fetches page 2, which holds a single good, so the count goes from 20 to 21.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 21));
        EditText search = shop.findViewById(R.id.et_search);
        search.setText("作文");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search starts a new query and replaces the list instead of appending to it. Only the
        // 4 goods whose title contains the term remain.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 4 && AppRule.texts(list).contains("作文格子纸 400格")));
        list.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // BackendServer builds each coupon link from the item id, so this also checks that the
        // first row after the search is item 610020.
        assertEquals("https://goods.example/coupon/610020", open.getDataString());
    }

    @Test
    public void aSignMadeWithAnotherSecretIsRefusedAndNothingIsListed() throws Exception {
        // This must run before goodsTab. The app's first request is then signed with a secret the
        // server no longer holds, and the server answers with an error response instead of goods.
        Field data = BackendServer.class.getDeclaredField("data");
        data.setAccessible(true);
        ((JsonObject) data.get(app.server)).getAsJsonObject("goods").addProperty("secret", "other");
        RecyclerView list = goodsTab().findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> main.getString(R.string.load_result_fail).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
