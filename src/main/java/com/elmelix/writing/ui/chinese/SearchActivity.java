/*
 * Searches a paged list by keyword and keeps a comma-separated search history in MainUtil storage
 * under "search_history_chinese". search, onRefresh and onLoadMore each call getChineseList(key,
 * page). Each response is checked with parseResult, turned into ChineseEntity items with
 * parseData, shown through a ListAdapter, and then handed with the RecyclerView to InfoListAD. key
 * and page are shared by all three, so a load-more always continues the last searched keyword. The
 * ViewFlipper switches between the history page and the results page, and tv_cancel and img_back
 * swap visibility to mark which page is showing.
 */
package com.elmelix.writing.ui.chinese;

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
import com.elmelix.writing.ui.ad.ad.BannerInfoAD;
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

public class SearchActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private static final int LIST_ITEM_COUNT = 20;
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
    @BindView(R.id.container)
    ViewGroup container;
    /**
     * Last page requested. search and a successful refresh set it to 1; onLoadMore advances it and
     * steps it back on any failure.
     */
    private int page = 1;
    /**
     * Keyword of the current search, typed with all spaces removed or taken from a history chip;
     * read again by load-more and refresh.
     */
    private String key = "";
    /**
     * Items shown in the list. search and refresh replace it with a new list, load-more appends to
     * it, and InfoListAD receives this same list.
     */
    private List<Object> mData;
    /**
     * Cap on history entries, used both when saving and when drawing chips.
     */
    private int maxSize = 20;

    @Override
    protected int getLayoutRes() {
        return R.layout.search_activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new banner ad is created in container each time the activity resumes.
        new BannerInfoAD(this, "50230", container);
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Pushes the title bar down by the status bar height so it sits below the status bar.
        ScreenUtil.setMargins(titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        stateLayout.setOnViewClick(this::loadData);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        setHistory();
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            LogUtil.e(actionId + "");
            // Returning true consumes the search action; any other IME action returns false and
            // keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // replace removes every space, not just those at the ends: "a b " becomes "ab".
                key = etSearch.getText().toString().replace(" ", "");
                // An empty box searches nothing and saves nothing to history.
                if (isEmpty(key)) return true;
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        // History is saved and redrawn before the request, so the keyword moves to the front of
        // the chips even if the request fails.
        save(key);
        setHistory();
        // The flip to the results page happens only from the history page, detected by tv_cancel
        // being hidden; repeat searches stay on the results page.
        if (tvCancel.getVisibility() == View.GONE) {
            tvCancel.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.GONE);
            viewFlipper.setInAnimation(this, R.anim.anim_right_in);
            viewFlipper.setOutAnimation(this, R.anim.anim_left_out);
            viewFlipper.showNext();
        }
        // Each new search starts from page 1 and shows the progress view until the response
        // arrives.
        page = 1;
        stateLayout.showProgressView();
        RetrofitUtil.getRequest("https://api.example/").getChineseList(key, page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A missing body throws NullPointerException here, which the catch below turns
                    // into the error view.
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<List<ChineseEntity>>() {
                        }.getType();
                        List<ChineseEntity> list = parseData(result, type);
                        // Only a null parse result counts as a failure; an empty list still
                        // replaces the shown data.
                        if (list == null) {
                            stateLayout.showErrorView();
                            return;
                        }
                        // A fresh list replaces the previous results, and initView then builds a
                        // new adapter around it.
                        mData = new ArrayList<>();
                        mData.addAll(list);
                        initView();
                    } else {
                        stateLayout.showErrorView();
                        resultEntity.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    // 解析出现异常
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
     * Rebuilds the history chips from storage. The stored string is split on commas, and at most
     * maxSize entries become TextViews in the flow layout.
     */
    private void setHistory() {
        historyList.removeAllViews();
        String history = MainUtil.getInstance().getString("search_history_chinese");
        List<String> list;
        if (isEmpty(history)) {
            list = new ArrayList<>();
        } else {
            // String.split drops trailing empty strings, so the trailing comma that save writes
            // yields no empty chip: "b,a," gives ["b", "a"].
            list = Arrays.asList(history.split(","));
        }
        int margin = ScreenUtil.dp2px(this, 5);
        int padding = ScreenUtil.dp2px(this, 10);
        // One layout params object with 5 dp margins on every side is shared by all chips.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(margin, margin, margin, margin);
        int count = list.size() > maxSize ? maxSize : list.size();
        for (int i = 0; i < count; i++) {
            TextView textView = new TextView(this);
            textView.setText(list.get(i));
            textView.setTextColor(getResources().getColor(R.color.grey3));
            textView.setTextSize(10);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setBackgroundResource(R.drawable.circle_bar_f3);
            textView.setPadding(padding, margin, padding, margin);
            // Tapping a chip reruns its keyword as a new search, which also moves it to the front
            // of the history.
            textView.setOnClickListener(v -> {
                key = textView.getText().toString();
                etSearch.setText(key);
                search();
            });
            historyList.addView(textView, marginLayoutParams);
        }
    }

    /**
     * Puts key at the front of the stored history, drops its older copy and keeps at most maxSize
     * entries. The first save writes the key alone; later saves write every entry followed by a
     * comma.
     */
    private void save(String key) {
        String history = MainUtil.getInstance().getString("search_history_chinese");
        if (isEmpty(history)) {
            MainUtil.getInstance().putString("search_history_chinese", key);
        } else {
            List<String> list = new ArrayList<>();

            String[] array = history.split(",");
            boolean isHave = false;
            int length = array.length;
            for (int i = 0; i < length; i++) {
                String s = array[i];
                // Example: stored "a,b,c," with key "b" gives the list [b, a, c], saved as
                // "b,a,c,".
                if (s.equals(key)) {
                    isHave = true;
                    list.add(0, key);
                } else {
                    if (!isEmpty(s)) list.add(s);
                }
                // A new key is inserted at the front once the last entry, or the maxSize-th entry,
                // has been read: stored "a,b," with key "d" ends as "d,a,b,".
                if (i == length - 1 || i == maxSize - 1) {
                    if (!isHave) list.add(0, key);
                }
                // After the front insert the list can hold maxSize + 1 entries. Cutting to maxSize
                // drops the oldest, and entries further along in storage are not read.
                if (list.size() >= maxSize) {
                    list = list.subList(0, maxSize);
                    break;
                }
            }
            StringBuilder sb = new StringBuilder();
            for (String s : list) {
                sb.append(s).append(",");
            }
            MainUtil.getInstance().putString("search_history_chinese", sb.toString());
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // Runs after each new search; a refresh calls setData directly and keeps the layout
        // manager already set here.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        setData();
    }

    @Override
    protected void setData() {
        // Each call creates a new ListAdapter over the current mData, whereas load-more notifies
        // the existing adapter.
        stateLayout.showContentView();
        ListAdapter listAdapter = new ListAdapter(this, mData, 1, "");
        recyclerView.setAdapter(listAdapter);
        loadADList();
    }

    /**
     * 广告
     */
    private void loadADList() {
        // The ad helper gets the live mData list and the RecyclerView. It is called after every
        // full load and every load-more.
        new InfoListAD(this, "50231", LIST_ITEM_COUNT, mData, recyclerView);
    }

    @OnClick({R.id.img_back, R.id.tv_cancel, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_cancel:
                // Cancel clears the box, restores img_back and flips back to the history page with
                // the reverse animations; the current results stay in mData.
                etSearch.setText("");
                tvCancel.setVisibility(View.GONE);
                imgBack.setVisibility(View.VISIBLE);
                viewFlipper.setInAnimation(this, R.anim.anim_left_in);
                viewFlipper.setOutAnimation(this, R.anim.anim_right_out);
                viewFlipper.showPrevious();
                break;
            case R.id.tv_clear:
                AlertDialog alertDialog = new AlertDialog(this);
                alertDialog.builder();
                alertDialog.setTitle("清空历史记录");
                alertDialog.setMsg("确定要清空搜索记录吗？");
                alertDialog.setNegativeButton("取消", v -> alertDialog.dismiss());
                alertDialog.setPositiveButton("确认", v -> {
                    alertDialog.dismiss();
                    // Confirming stores an empty string, which setHistory reads as no history, so
                    // the next save starts over with the key alone.
                    MainUtil.getInstance().putString("search_history_chinese", "");
                    setHistory();
                });
                alertDialog.show();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page advances before the request, and each failure path below steps it back. The next
        // load-more then asks for the same page again: a failed page 3 leaves page at 2.
        page++;
        RetrofitUtil.getRequest("https://api.example/").getChineseList(key, page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The load-more indicator is stopped before parsing, so it ends on success and on
                // every failure.
                refreshLayout.finishLoadMore();
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<List<ChineseEntity>>() {
                        }.getType();
                        List<ChineseEntity> list = parseData(result, type);
                        if (list == null) {
                            page--;
                            return;
                        }
                        mData.addAll(list);
                        // New items are appended to the list the existing adapter already holds,
                        // so notifying that adapter is enough.
                        recyclerView.getAdapter().notifyDataSetChanged();
                        loadADList();
                    } else {
                        page--;
                        resultEntity.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    page--;
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                page--;
                refreshLayout.finishLoadMore();
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts from page 1 with the current key. A null list or an error keeps the
        // data already shown, and page with it.
        RetrofitUtil.getRequest("https://api.example/").getChineseList(key, 1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The pull indicator is stopped first, so it ends whatever the parse outcome.
                refreshLayout.finishRefresh();
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<List<ChineseEntity>>() {
                        }.getType();
                        List<ChineseEntity> list = parseData(result, type);
                        if (list == null) {
                            return;
                        }
                        page = 1;
                        mData = new ArrayList<>();
                        mData.addAll(list);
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
