/*
 * Robolectric tests of the account features: login and registration from the My tab, logout, the
 * favourites screen, and how the user flags kept in MainUtil react to ad requests. Users are
 * registered and favourites are added by calling the request interfaces directly. The uid is then
 * stored as the token in MainUtil, so the screens act as that user. Screens are driven by clicks
 * and results are awaited with AppRule.waitFor. One test swaps the backend.url property to force a
 * refresh to fail.
 */
package com.elmelix.writing.ui.my;

import static com.elmelix.writing.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.writing.AppRule;
import com.elmelix.writing.R;
import com.elmelix.writing.request.ADRequest;
import com.elmelix.writing.request.Request;
import com.elmelix.writing.request.RetrofitUtil;
import com.elmelix.writing.ui.MainActivity;
import com.elmelix.writing.ui.ad.ad.ListAdapter;
import com.elmelix.writing.ui.collect.CollectActivity;
import com.elmelix.writing.ui.english.EnglishEntity;
import com.elmelix.writing.ui.user.LoginActivity;
import com.elmelix.writing.ui.user.UserInfoEntity;
import com.elmelix.writing.util.GsonUtil;
import com.elmelix.writing.util.MainUtil;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.IntFunction;
import java.util.function.IntSupplier;

@RunWith(RobolectricTestRunner.class)
public class UserTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Stored flags that logout and token-less ad requests are expected to clear. The token is
     * checked separately, because the ad test expects it to be kept.
     */
    private static final String[] USER = {"vip", "comment", "sign"};

    /**
     * A request client with an explicit base URL, used to set up server-side data that the screens
     * later read for the same user.
     */
    private static Request api() {
        return RetrofitUtil.getRequest("https://app.essays.example/");
    }

    /**
     * Registers a user with password "pw" and returns the uid parsed from the JSON reply through
     * UserInfoEntity. Callers store this uid as the token.
     */
    private static String register(String name) throws Exception {
        String json = api().register("register", "com.elmelix.writing", name, "pw", "d").execute().body().string();
        return GsonUtil.getInstance().fromJson(json, UserInfoEntity.class).getUid();
    }

    /**
     * Opens the My tab by clicking radio_5 and returns the view of the fragment tagged "4". The
     * short idle lets the fragment transaction run before the lookup.
     */
    private static View myTab(MainActivity main) {
        main.findViewById(R.id.radio_5).performClick();
        AppRule.idle(100);
        return main.getSupportFragmentManager().findFragmentByTag("4").getView();
    }

    @Test
    public void myTabRegistersThroughLoginShowsTheNameAndLogsOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View my = myTab(main);
        TextView name = my.findViewById(R.id.tv_name);
        assertEquals("登录 / 注册", name.getText().toString());
        assertEquals(View.GONE, my.findViewById(R.id.tv_logout).getVisibility());
        name.performClick();
        // Tapping the name starts LoginActivity for a result with REQUEST_LOGIN, and the login
        // activity is then built from that same intent.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MyFragment.REQUEST_LOGIN, asked.requestCode);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("小明");
        ((EditText) login.findViewById(R.id.et_password)).setText("pw");
        login.findViewById(R.id.btn_register).performClick();
        // Registering must finish the login screen with RESULT_OK.
        assertTrue(waitFor(login::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The two activities were built separately, so the result is delivered to MainActivity by
        // hand, and that result is what refreshes the shown name.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> name.getText().toString().equals("小明")));
        // These flags are set just before logout, so the check below shows that logout clears them
        // along with the token.
        for (String k : USER) MainUtil.getInstance().putString(k, "1");
        my.findViewById(R.id.tv_logout).performClick();
        for (String k : new String[]{"token", "vip", "comment", "sign"}) assertEquals("", MainUtil.getInstance().getString(k));
        assertEquals("登录 / 注册", name.getText().toString());
    }

    @Test
    public void favouritesAskForLoginWithoutTokenElseListEachKindUnderItsTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View collect = myTab(main).findViewById(R.id.tv_collect);
        collect.performClick();
        // With no token stored, the favourites entry opens LoginActivity instead of the favourites
        // screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        String uid = register("小红");
        // One essay favourite and one English favourite, both with id 1, are added for the new
        // user.
        api().collectChinese("1", uid, 0).execute();
        api().collectEnglish("1", uid, 0).execute();
        MainUtil.getInstance().putString("token", uid);
        // The idle after storing the token lets pending work settle before the second click, which
        // now opens CollectActivity.
        AppRule.idle(100);
        collect.performClick();
        CollectActivity screen = (CollectActivity) AppRule.startNext(main);
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals("作文", tabs.getTabAt(0).getText().toString());
        assertEquals("英语", tabs.getTabAt(1).getText().toString());
        // Looks up each pager page by the "android:switcher:<pager id>:<position>" tag that
        // FragmentPagerAdapter gives its fragments, then collects that page's texts.
        IntFunction<List<String>> page = i -> AppRule.texts(screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i).getView());
        assertTrue(waitFor(() -> page.apply(0).contains("雨后的彩虹") && page.apply(1).contains("My Family")));
        // The English favourite must appear only on the English page, not on the essay page.
        assertFalse(page.apply(0).contains("My Family"));
    }

    @Test
    public void aFailedFavouritesRefreshKeepsThePageSoLoadMoreRepeatsNoRow() throws Exception {
        String uid = register("小华");
        // Fifteen English favourites with ids 1 to 15, so the list spans a full first page of 10
        // and a second page of 5.
        for (int i = 1; i <= 15; i++) api().collectEnglish(String.valueOf(i), uid, 0).execute();
        MainUtil.getInstance().putString("token", uid);
        CollectActivity screen = Robolectric.buildActivity(CollectActivity.class).setup().get();
        View english = screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":1").getView();
        RecyclerView rows = english.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = english.findViewById(R.id.refresh_layout);
        IntSupplier count = () -> (int) ((ListAdapter) rows.getAdapter()).getData().stream()
                .filter(o -> o instanceof EnglishEntity).count();
        assertTrue(waitFor(() -> rows.getAdapter() != null && count.getAsInt() == 10));
        // autoLoadMore returns false when the layout will not start a load, so waitFor retries it
        // until the layout accepts.
        assertTrue(waitFor(refresh::autoLoadMore));
        assertTrue(waitFor(() -> count.getAsInt() == 15));
        // Requests now go to loopback port 1, and the refresh fails, which shows the
        // load_result_fail toast.
        System.setProperty("backend.url", "http://127.0.0.1:1/");
        assertTrue(waitFor(refresh::autoRefresh));
        assertTrue(waitFor(() -> screen.getString(R.string.load_result_fail).equals(ShadowToast.getTextOfLatestToast())));
        System.setProperty("backend.url", app.server.url());
        // With the server restored, two more load-more calls must leave 15 rows. If the failed
        // refresh had moved the page back to 1, the next load would ask for page 2 again and
        // append rows 11 to 15 a second time, giving 20.
        assertTrue(waitFor(refresh::autoLoadMore));
        assertTrue(waitFor(refresh::autoLoadMore));
        assertEquals(15, count.getAsInt());
    }

    @Test
    public void loginRefusesAnEmptyFieldShowsTheErrorThenStoresTheUid() throws Exception {
        String uid = register("小刚");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = login.findViewById(R.id.et_password);
        ((EditText) login.findViewById(R.id.et_username)).setText("小刚");
        // Only the user name is filled in, so the click must show exactly one toast, the one
        // asking for both fields.
        login.findViewById(R.id.btn_login).performClick();
        AppRule.idle(500);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        password.setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password shows the password error toast and keeps the login screen open.
        assertTrue(waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        password.setText("pw");
        login.findViewById(R.id.btn_login).performClick();
        // A correct login finishes with RESULT_OK and stores the registered uid as the token.
        assertTrue(waitFor(login::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(uid, MainUtil.getInstance().getString("token"));
    }

    @Test
    public void adCallsClearTheUserWithoutTokenElseRefreshItFromTheServer() throws Exception {
        MainUtil store = MainUtil.getInstance();
        // The flags are set to "1" while no token is stored, and a single ad request is then
        // expected to blank all three.
        for (String k : USER) store.putString(k, "1");
        // The ad request client, with its own base URL; its getAD calls are what trigger the
        // clearing and refreshing checked here.
        ADRequest ad = RetrofitUtil.getADRequest("https://ad-server.example/");
        ad.getAD("50226", 1).execute();
        for (String k : USER) assertEquals("", store.getString(k));
        String uid = register("小李");
        // A comment and a sign-in are recorded for the new user, so after the refresh the comment
        // and sign flags should read "1" while vip reads "0".
        api().updateComment("com.elmelix.writing", "1", uid, "好", "official").execute();
        api().sign(uid).execute();
        store.putString("token", uid);
        // With a token stored, the ad request must refresh the flags from the server instead of
        // clearing them, and it must leave the token unchanged.
        ad.getAD("50226", 1).execute();
        assertEquals(uid, store.getString("token"));
        assertEquals("0", store.getString("vip"));
        assertEquals("1", store.getString("comment"));
        assertEquals("1", store.getString("sign"));
    }
}
