/*
 * Runs a keyword search screen for English entries. Pressing the keyboard's search action or
 * tapping a history chip stores the term in a comma-joined history string held by MainUtil,
 * redraws the chips, and fetches page 1 into mData, which backs a new ListAdapter. Pull-to-refresh
 * reloads page 1 and load-more appends the next page; both reuse the key and page fields that
 * search sets. A ViewFlipper switches from the history panel to the results panel on the first
 * search, and the cancel button flips it back. The history string is read by setHistory, written
 * by save and emptied by the clear dialog.
 */
package com.elmelix.writing.ui.english;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.elmelix.writing.R;
import com.elmelix.writing.base.BaseActivity;
import com.elmelix.writing.base.ResultEntity;
import com.elmelix.writing.request.RetrofitUtil;
import com.elmelix.writing.ui.ad.ad.InfoListAD;
import com.elmelix.writing.ui.ad.ad.ListAdapter;
import com.elmelix.writing.util.LogUtil;
import com.elmelix.writing.util.MainUtil;
import com.elmelix.writing.util.ScreenUtil;
import com.elmelix.writing.widget.XCFlowLayout;
import com.elmelix.writing.widget.dialog.AlertDialog;
import com.elmelix.writing.widget.state_layout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both refresh listener interfaces so initHeaderView can register the activity itself
 * and the layout calls onRefresh and onLoadMore directly.
 */
public class EnglishSearchActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.history_list)
    XCFlowLayout historyList;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    /**
     * Row count passed to the ad loader each time it is created.
     */
    private static final int LIST_ITEM_COUNT = 20;
    /**
     * One-based number of the last page of results in the list. A new search or a successful
     * refresh sets it to 1, and load-more moves it forward or steps it back when that page fails.
     */
    private int page = 1;
    /**
     * Rows shown by the list. It stays null until the first search succeeds and is replaced by
     * each new search or refresh.
     */
    private List<Object> mData;
    /**
     * Term used by every request, taken from the search box with spaces removed or from a tapped
     * chip.
     */
    private String key = "";
    /**
     * Caps both the entries save keeps and the chips setHistory draws.
     */
    private int maxSize = 20;

    @Override
    protected int getLayoutRes() {
        return R.layout.search_activity;
    }


    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Pushes the title bar down by the status bar height so it sits below the status bar.
        ScreenUtil.setMargins(titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);

        stateLayout.setOnViewClick(() -> loadData());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Fills the history panel from storage before any search runs.
        setHistory();

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            LogUtil.e("" + actionId);
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Every space is removed, not only the ends, so "red car" is searched as "redcar".
                key = etSearch.getText().toString().replace(" ", "");
                // An empty box searches nothing and saves nothing to history.
                if (isEmpty(key)) return true;
                search();
                return true;
            }
            // Returning false leaves every other editor action to default handling.
            return false;
        });


    }

    /**
     * Saves key to history and redraws the chips, shows the results panel on the first search,
     * then requests page 1. A successful, parsable reply replaces mData. Any other outcome shows
     * the error view.
     */
    private void search() {
        save(key);
        setHistory();

        // A hidden cancel button means the history panel is showing, so the flip happens only once
        // and later searches stay on the results panel.
        if (tvCancel.getVisibility() == View.GONE) {
            tvCancel.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.GONE);
            viewFlipper.setInAnimation(this, R.anim.anim_right_in);
            viewFlipper.setOutAnimation(this, R.anim.anim_left_out);
            viewFlipper.showNext();
        }

        // A new term always starts over at page 1 so that load-more continues from this search.
        page = 1;
        stateLayout.showProgressView();
        RetrofitUtil.getRequest("https://api.example/").getEnglishListSearch(key, page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<List<EnglishEntity>>() {
                        }.getType();
                        List<EnglishEntity> entityList = parseData(result, type);
                        // A null list is shown as an error rather than as an empty result.
                        if (entityList == null) {
                            stateLayout.showErrorView();
                            return;
                        }
                        // A new list is built instead of clearing the old one, and initView then
                        // attaches a new adapter to it.
                        mData = new ArrayList<>();
                        mData.addAll(entityList);
                        initView();
                    } else {
                        stateLayout.showErrorView();
                        resultEntity.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    stateLayout.showErrorView();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stateLayout.showErrorView();
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * Rebuilds the chip row from the stored history. Removing all views first stops chips from
     * piling up, since search calls this after every save.
     */
    private void setHistory() {
        historyList.removeAllViews();
        String s = MainUtil.getInstance().getString("search_history_english");
        List<String> list;
        if (isEmpty(s)) {
            list = new ArrayList<>();
        } else {
            // String.split drops trailing empty strings, so the trailing comma that save writes
            // adds no blank chip.
            // Fixed-size view over the array. It is only read here.
            list = Arrays.asList(s.split(","));
        }

        // Padding and margins are converted from 5 dp and 10 dp into pixels for this screen.
        int dp5 = ScreenUtil.dp2px(this, 5);
        int dp10 = ScreenUtil.dp2px(this, 10);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(dp5, dp5, dp5, dp5);

        // At most maxSize chips are shown, or fewer if fewer are stored.
        int count = list.size() > maxSize ? maxSize : list.size();
        for (int i = 0; i < count; i++) {
            TextView textView = new TextView(this);
            textView.setText(list.get(i));
            textView.setTextColor(getResources().getColor(R.color.grey3));
            textView.setTextSize(10);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setBackgroundResource(R.drawable.circle_bar_f3);
            textView.setPadding(dp10, dp5, dp10, dp5);
            // A chip puts its text in the box and reruns search, which saves the term and rebuilds
            // the row with that term first.
            textView.setOnClickListener(v -> {
                key = textView.getText().toString();
                etSearch.setText(key);
                search();
            });
            historyList.addView(textView, marginLayoutParams);
        }
    }

    /**
     * Stores history newest first as comma-joined entries with a trailing comma, keeps key only
     * once, and keeps at most maxSize entries. For example, stored "a,b,c," with key "b" builds
     * [a], then [b,a], then [b,a,c] and saves "b,a,c,". Key "d" builds [a,b,c], adds d in front at
     * the last index and saves "d,a,b,c,".
     */
    private void save(String key) {
        String s = MainUtil.getInstance().getString("search_history_english");
        // The first entry is stored without a trailing comma. split reads it the same way later.
        if (isEmpty(s)) {
            MainUtil.getInstance().putString("search_history_english", key);
        } else {
            List<String> list = new ArrayList<>();
            String[] split = s.split(",");
            boolean isHave = false;
            for (int i = 0, length = split.length; i < length; i++) {
                String s1 = split[i];
                if (s1.equals(key)) {
                    list.add(0, key);
                    isHave = true;
                } else {
                    // Blank pieces are skipped so they never become history entries.
                    if (!isEmpty(s1)) {
                        list.add(s1);
                    }
                }
                // A new key goes in front once the loop reaches the last piece or the maxSize-th
                // piece. With 25 stored entries it is added at index 19, and the pieces after that
                // are never read.
                if ((i == length - 1 || i == maxSize - 1) && !isHave) {
                    list.add(0, key);
                }
                // The oldest entries are cut here. For example, 20 stored entries plus a new key
                // make 21 at index 19, and the last one is dropped before the loop stops.
                if (list.size() >= maxSize) {
                    list = list.subList(0, maxSize);
                    break;
                }
            }
            StringBuilder sb = new StringBuilder();
            for (String s1 : list) {
                sb.append(s1);
                sb.append(",");
            }
            MainUtil.getInstance().putString("search_history_english", sb.toString());
        }
    }

    /**
     * Sets a vertical linear layout manager, then fills the list. A new search calls this after
     * each success.
     */
    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        setData();
    }

    /**
     * Shows the content view, attaches a new ListAdapter over the current mData, then starts the
     * ad loader. Both search (through initView) and refresh end here.
     */
    @Override
    protected void setData() {
        stateLayout.showContentView();
        ListAdapter adapter = new ListAdapter(this, mData, 3, "");
        recyclerView.setAdapter(adapter);

        loadADList();
    }

    /**
     * Creates an InfoListAD from the ad id, LIST_ITEM_COUNT, the current mData and the list view.
     * Load-more calls it again after the list has grown.
     */
    private void loadADList() {
        new InfoListAD(this,
                "YOUR_AD_ID",
                LIST_ITEM_COUNT, mData,
                recyclerView);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.img_back, R.id.tv_cancel, R.id.tv_clear})
    public void onViewClicked(View view) {
        // Branches on the id of the view the binding class routed here.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Clears the box and flips back with the reverse animations. Hiding tvCancel again
            // lets the next search flip forward.
            case R.id.tv_cancel:
                etSearch.setText("");
                tvCancel.setVisibility(View.GONE);
                imgBack.setVisibility(View.VISIBLE);
                viewFlipper.setInAnimation(this, R.anim.anim_left_in);
                viewFlipper.setOutAnimation(this, R.anim.anim_right_out);
                viewFlipper.showPrevious();
                break;
            // Asks for confirmation first. On confirm the stored history becomes an empty string,
            // which save and setHistory treat as no history, and the chips are removed.
            case R.id.tv_clear:
                AlertDialog alertDialog = new AlertDialog(this);
                alertDialog.builder();
                alertDialog.setTitle("清空历史记录");
                alertDialog.setMsg("确定要清空搜索记录吗？");
                alertDialog.setNegativeButton("取消", v -> alertDialog.dismiss());
                alertDialog.setPositiveButton("确认", v -> {
                    alertDialog.dismiss();
                    MainUtil.getInstance().putString("search_history_english", "");
                    setHistory();
                });
                alertDialog.show();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request, and every failure path lowers it again. For example,
        // if page 2 fails, page returns to 1 and the next pull asks for page 2 again.
        page += 1;
        RetrofitUtil.getRequest("https://api.example/").getEnglishListSearch(key, page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The load-more spinner is stopped first so it ends even when parsing fails.
                refreshLayout.finishLoadMore();
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<List<EnglishEntity>>() {
                        }.getType();
                        List<EnglishEntity> entityList = parseData(result, type);
                        if (entityList == null) {
                            page -= 1;
                            return;
                        }
                        // Before any search has succeeded, mData or the adapter is null. The
                        // NullPointerException this raises is caught below and page is stepped
                        // back.
                        mData.addAll(entityList);
                        // Updates the adapter already attached rather than building a new one as
                        // search does.
                        recyclerView.getAdapter().notifyDataSetChanged();
                        loadADList();
                    } else {
                        page -= 1;
                        resultEntity.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    page -= 1;
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                page -= 1;
                refreshLayout.finishLoadMore();
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * A successful reply replaces mData and rebuilds the adapter through setData. A null list or a
     * failure leaves the current rows and page unchanged.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads from page 1 with the current key; page follows only when its rows arrive.
        RetrofitUtil.getRequest("https://api.example/").getEnglishListSearch(key, 1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The refresh spinner is stopped before parsing so it ends on every outcome.
                refreshLayout.finishRefresh();
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<List<EnglishEntity>>() {
                        }.getType();
                        List<EnglishEntity> entityList = parseData(result, type);
                        if (entityList == null) {
                            return;
                        }
                        page = 1;
                        mData = new ArrayList<>();
                        mData.addAll(entityList);
                        setData();
                    } else {
                        resultEntity.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishRefresh();
                showShortToast(R.string.load_result_fail);
            }
        });
    }
}
