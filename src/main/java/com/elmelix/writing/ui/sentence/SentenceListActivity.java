/*
 * Lists sentence words in pages for one class id, optionally narrowed by a search key typed in the
 * header field. initHeaderView reads the class from the intent, picks a title, and wires refresh,
 * load-more, the error-view retry and the keyboard search action. loadData then fetches the page
 * held in page and hands the rows to ListAdapter in mode 4 and to InfoListAD. classId, key, page
 * and mData are shared by all three request paths, so a new search or refresh resets page and
 * swaps in a fresh list.
 */
package com.elmelix.writing.ui.sentence;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.elmelix.writing.R;
import com.elmelix.writing.base.BaseActivity;
import com.elmelix.writing.base.ResultEntity;
import com.elmelix.writing.request.RetrofitUtil;
import com.elmelix.writing.ui.ad.ad.InfoListAD;
import com.elmelix.writing.ui.ad.ad.ListAdapter;
import com.elmelix.writing.util.LogUtil;
import com.elmelix.writing.util.ScreenUtil;
import com.elmelix.writing.widget.TitleBar;
import com.elmelix.writing.widget.state_layout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Paged list of sentence words for the class passed as the "id" extra (none: every class), filtered
 * by the search field's key. Pull-to-refresh reloads page 1, and load-more appends the next page.
 */
public class SentenceListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Butter Knife assigns these fields, so they must not be private.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Read once in initHeaderView and never changed afterwards, so every request on this screen
     * uses the same class.
     */
    private String classId;
    /**
     * Starts empty, so the first load is unfiltered; only the keyboard search action changes it.
     */
    private String key = "";
    /**
     * Null until the first successful load. Load-more appends to it, while loadData and refresh
     * replace it.
     */
    private List<Object> mData;
    /**
     * Page numbers start at 1. Load-more increments this before its request and every failure path
     * rolls it back.
     */
    private int page = 1;
    /**
     * Passed to InfoListAD, together with the list and view, each time the ad loader runs.
     */
    private static final int LIST_ITEM_COUNT = 20;

    @Override
    protected int getLayoutRes() {
        return R.layout.sentence_list_activity;
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);

        classId = getIntent().getStringExtra("id");
        // No extra (the search box) means every class, sent as "".
        if (classId == null) classId = "";
        // Ids 1 to 5 pick fixed titles. Any other value, including "", falls through to the search
        // title.
        switch (classId) {
            case "1":
                titleBar.setTitleText("小学造句");
                break;
            case "2":
                titleBar.setTitleText("初中造句");
                break;
            case "3":
                titleBar.setTitleText("成语造句");
                break;
            case "4":
                titleBar.setTitleText("关联词");
                break;
            case "5":
                titleBar.setTitleText("名言名句");
                break;
            default:
                titleBar.setTitleText("造句搜索");
        }
        titleBar.isShowBackImageView(true);
        titleBar.setOnLeftClickListener(view -> finish());

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Tapping the error view retries the first load.
        stateLayout.setOnViewClick(this::loadData);

        // Returning true consumes the search action; other actions return false so the field
        // handles them as usual.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A new key starts again from the first page, within the same class.
                key = etSearch.getText().toString().trim();
                // Resetting page before loadData makes the new search start at its first page, and
                // loadData replaces mData, so the old rows disappear.
                page = 1;
                loadData();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void loadData() {
        stateLayout.showProgressView();
        // The arguments are the class id, the search key, an empty third value and the page.
        // Load-more and refresh send the same first three.
        RetrofitUtil.getRequest("https://app.writing.example/").getSentenceList(classId, key, "", page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body ends up in the NullPointerException catch. Any read, parse or null
                // failure shows the error view.
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    ResultEntity result = parseResult(json);
                    if (result.isSuccess()) {
                        Type type = new TypeToken<List<SentenceEntity>>() {
                        }.getType();
                        // A null result is treated as an error here, not as an empty list.
                        List<SentenceEntity> datas = parseData(json, type);
                        if (datas == null) {
                            stateLayout.showErrorView();
                            return;
                        }
                        // A new list, so a retried load or a new search replaces the content.
                        mData = new ArrayList<>();
                        mData.addAll(datas);
                        initView();
                    } else {
                        stateLayout.showErrorView();
                        result.getError();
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

    @Override
    protected void initView() {
        // The layout manager is set on each first load or new search, before the adapter.
        LinearLayoutManager pLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(pLayoutManager);
        setData();
    }

    @Override
    protected void setData() {
        // Content replaces the progress or error view before the list is attached.
        stateLayout.showContentView();
        // Mode 4 rows are SentenceAdapter's: a tap opens SentenceDetailActivity with the fid.
        ListAdapter listAdapter = new ListAdapter(this, mData, 4, "");
        recyclerView.setAdapter(listAdapter);
        loadADList();
    }

    /**
     * Runs after each new adapter and each appended page, always with the current mData.
     */
    private void loadADList() {//加载广告视图
        new InfoListAD(this, "50231", LIST_ITEM_COUNT, mData, recyclerView);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; each failure path undoes it.
        page++;
        RetrofitUtil.getRequest("https://app.writing.example/").getSentenceList(classId, key, "", page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes the load-more footer before parsing, so it ends on every response path.
                refreshLayout.finishLoadMore();
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    ResultEntity result = parseResult(json);
                    if (result.isSuccess()) {
                        Type type = new TypeToken<List<SentenceEntity>>() {
                        }.getType();
                        List<SentenceEntity> datas = parseData(json, type);
                        if (datas == null) {
                            // Example: page 3 was requested from page 2; an unparsable reply sets
                            // page back to 2, so the next pull asks for 3 again.
                            page--;
                            return;
                        }
                        mData.addAll(datas);
                        // mData is the list the adapter holds, so appending and then a full notify
                        // shows the new rows.
                        recyclerView.getAdapter().notifyDataSetChanged();
                        loadADList();
                    } else {
                        page--;
                        result.getError();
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
        // Refresh always restarts from the first page with the current key; page follows only when
        // its rows arrive.
        RetrofitUtil.getRequest("https://app.writing.example/").getSentenceList(classId, key, "", 1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes the header first, so every branch below ends the refresh.
                refreshLayout.finishRefresh();
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    ResultEntity result = parseResult(json);
                    if (result.isSuccess()) {
                        Type type = new TypeToken<List<SentenceEntity>>() {
                        }.getType();
                        List<SentenceEntity> datas = parseData(json, type);
                        // With no data the current list stays on screen.
                        if (datas == null) return;
                        // Reset only once the rows arrive, so a failed refresh keeps the page
                        // count of the rows still shown.
                        page = 1;
                        mData = new ArrayList<>();
                        mData.addAll(datas);
                        setData();
                    } else {
                        // A failure status keeps the current list and page.
                        result.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure keeps the current list; only a toast is shown.
                refreshLayout.finishRefresh();
                showShortToast(R.string.load_result_fail);
            }
        });
    }
}
