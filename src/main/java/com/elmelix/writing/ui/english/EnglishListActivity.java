/*
 * Shows one category of English essays as a paged list. The intent's id picks the title and is
 * sent with every request. loadData fetches the current page behind a progress view, then initView
 * and setData attach an adapter over mData and start an ad load. Pull-to-refresh refetches page 1
 * and replaces mData, while load-more fetches the next page and appends to it. All three callbacks
 * share page and mData, and a failed load-more rolls page back so the next attempt asks for the
 * same page again.
 */
package com.elmelix.writing.ui.english;

import android.os.Bundle;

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

public class EnglishListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Category id from the intent; initHeaderView turns a missing extra into an empty string, so
     * it is never null afterwards.
     */
    private String id;
    /**
     * Rows shown by the adapter and passed to the ad loader; replaced on first load and on
     * refresh, appended to on load-more.
     */
    private List<Object> mData;
    /**
     * 1-based number of the last page requested; load-more raises it before its request and lowers
     * it again on any failure.
     */
    private int page = 1;
    /**
     * Handed to InfoListAD together with mData on each ad load.
     */
    private static final int LIST_ITEM_COUNT = 20;

    @Override
    protected int getLayoutRes() {
        return R.layout.english_list_activity;
    }

    @Override
    protected void initHeaderView(final Bundle savedInstanceState) {
        setBackgroundStatusBar();

        // Pushes the title bar down by the status bar height so it sits below the status bar.
        ScreenUtil.setMargins(titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);

        id = getIntent().getStringExtra("id");
        // Without this, switching on a null string would throw; an empty or unknown id matches no
        // case and leaves the title text unchanged.
        if (id == null) id = "";
        switch (id) {
            case "1":
                titleBar.setTitleText("小学英语作文");
                break;
            case "2":
                titleBar.setTitleText("初中英语作文");
                break;
            case "3":
                titleBar.setTitleText("高中英语作文");
                break;
            case "4":
                titleBar.setTitleText("大学英语作文");
                break;
            case "5":
                titleBar.setTitleText("英语美文");
                break;
            case "6":
                titleBar.setTitleText("英语作文范文");
                break;
        }
        titleBar.isShowBackImageView(true);
        titleBar.setOnLeftClickListener(view -> finish());

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Tapping the state layout's view retries through loadData with the current page.
        stateLayout.setOnViewClick(this::loadData);
    }

    @Override
    protected void loadData() {
        stateLayout.showProgressView();
        // Requests the current page asynchronously; Retrofit on Android delivers the callback on
        // the main thread, so the views can be touched directly.
        RetrofitUtil.getRequest("https://api.example/").getEnglishList(id, page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // body() is null for an unsuccessful HTTP response, and the
                    // NullPointerException that follows lands in the catch below, which shows the
                    // error view.
                    String json = response.body().string();
                    LogUtil.e(json);
                    ResultEntity result = parseResult(json);
                    if (result.isSuccess()) {
                        Type type = new TypeToken<List<EnglishEntity>>() {
                        }.getType();
                        List<EnglishEntity> datas = parseData(json, type);
                        // A success flag alone is not enough; the parsed list can still be null,
                        // and that also ends in the error view.
                        if (datas == null) {
                            stateLayout.showErrorView();
                            return;
                        }
                        // A fresh list rather than a cleared one; setData builds a new adapter
                        // over it anyway.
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
    protected void initView() {//设置列表布局
        // Runs only after a successful first load, so the layout manager and adapter are set
        // together.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        setData();
    }

    @Override
    protected void setData() {
        stateLayout.showContentView();
        // Builds a new adapter over the current mData on each call, so a refresh redraws the list
        // from the top.
        ListAdapter listAdapter = new ListAdapter(this, mData, 3, "");
        recyclerView.setAdapter(listAdapter);
        loadADList();
    }

    private void loadADList() {//加载广告视图
        // Constructed only for its side effects; the instance is not kept. It is called again
        // after each appended page, so the ad loader sees the grown mData.
        new InfoListAD(this, "50231", LIST_ITEM_COUNT, mData, recyclerView);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request so the call asks for the next page. For example, page 1
        // becomes 2 and page 2 is requested; if that fails, page drops back to 1 and the next
        // load-more asks for 2 again.
        page++;
        RetrofitUtil.getRequest("https://api.example/").getEnglishList(id, page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Stops the load-more footer first, whatever the outcome below.
                refreshLayout.finishLoadMore();
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    ResultEntity result = parseResult(json);
                    if (result.isSuccess()) {
                        Type type = new TypeToken<List<EnglishEntity>>() {
                        }.getType();
                        List<EnglishEntity> datas = parseData(json, type);
                        if (datas == null) {
                            page--;
                            return;
                        }
                        mData.addAll(datas);
                        // Appends to the list the existing adapter already holds, so a notify
                        // redraws it without building a new adapter.
                        recyclerView.getAdapter().notifyDataSetChanged();
                        loadADList();
                    } else {
                        page--;
                        result.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    // Read, parse and null-body failures all roll the page back the same way.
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
        // Refresh always restarts from the first page; page follows only when its rows arrive.
        RetrofitUtil.getRequest("https://api.example/").getEnglishList(id, 1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshLayout.finishRefresh();
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    ResultEntity result = parseResult(json);
                    if (result.isSuccess()) {
                        Type type = new TypeToken<List<EnglishEntity>>() {
                        }.getType();
                        List<EnglishEntity> datas = parseData(json, type);
                        // A null list keeps the old rows and the old page number.
                        if (datas == null) return;
                        page = 1;
                        mData = new ArrayList<>();
                        mData.addAll(datas);
                        // Unlike load-more, refresh rebuilds the adapter and reloads ads through
                        // setData.
                        setData();
                    } else {
                        result.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed refresh only shows a toast; the current rows stay on screen instead of
                // being replaced by the error view.
                refreshLayout.finishRefresh();
                showShortToast(R.string.load_result_fail);
            }
        });
    }
}
