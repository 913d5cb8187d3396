/*
 * Loads the English entries collected under the saved "token", one page per request, into a
 * RecyclerView that sits inside a SmartRefreshLayout. The first load runs loadData, then initView,
 * setData and loadADList. Refresh and load-more send the same request with a different page
 * number. mData is the list that ListAdapter and InfoListAD both receive: load-more appends to it
 * in place, while refresh swaps in a new list and a new adapter. page has to stay equal to the
 * last page whose rows are shown, so every failed load-more undoes its own increment.
 */
package com.elmelix.writing.ui.collect;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.elmelix.writing.R;
import com.elmelix.writing.base.BaseFragment;
import com.elmelix.writing.base.ResultEntity;
import com.elmelix.writing.request.RetrofitUtil;
import com.elmelix.writing.ui.ad.ad.InfoListAD;
import com.elmelix.writing.ui.ad.ad.ListAdapter;
import com.elmelix.writing.ui.english.EnglishEntity;
import com.elmelix.writing.util.LogUtil;
import com.elmelix.writing.util.MainUtil;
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
 * Paged list of the user's collected English entries. Pull-to-refresh reloads page 1, and
 * load-more appends the next page. The field page holds the last page loaded.
 */
public class EnglishCollectFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * One instance goes to both ListAdapter and InfoListAD, so rows appended here reach both; it
     * stays null until loadData first succeeds.
     */
    private List<Object> mData;
    /**
     * Starts at 1 to match the page that loadData asks for; after two successful load-mores it is
     * 3.
     */
    private int page = 1;

    /**
     * Handed to InfoListAD each time loadADList runs.
     */
    private static final int LIST_ITEM_COUNT = 20;

    @Override
    protected int getLayoutRes() {
        return R.layout.collect_fragment;
    }

    @Override
    protected void initStateBar() {

    }

    @Override
    protected void initHeaderView() {
        // Registers this fragment for both gestures, so pulls reach onRefresh and load-more
        // reaches onLoadMore below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void loadData(View parentView) {
        // The progress view stays up until a branch below shows either the content view or the
        // error view.
        stateLayout.showProgressView();
        RetrofitUtil.getRequest("https://app.example/").getCollectListEnglish(MainUtil.getInstance().getString("token"),page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A missing body throws NullPointerException at this point, and the catch
                    // below turns that into the error view.
                    String responseStr = response.body().string();
                    LogUtil.e(responseStr);
                    ResultEntity resultEntity = parseResult(responseStr);
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<List<EnglishEntity>>() {
                        }.getType();
                        List<EnglishEntity> data = parseData(responseStr,type);
                        // A null parse result counts as an error even when the server reported
                        // success.
                        if (data == null){
                            stateLayout.showErrorView();
                            return;
                        }
                        // Each successful first load gets a new list, and setData then wraps that
                        // list in a new adapter.
                        mData = new ArrayList<>();
                        mData.addAll(data);
                        // initView sets the layout manager first and then calls setData, which
                        // attaches the adapter.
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
                // This is a transport failure rather than a server error, so it also shows a toast
                // on top of the error view.
                stateLayout.showErrorView();
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager =new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        setData();
    }

    @Override
    protected void setData() {
        stateLayout.showContentView();
        // Built with view type 3 and an empty key, and a new adapter is made on every call, so a
        // refresh replaces the old adapter.
        ListAdapter listAdapter=new ListAdapter(mContext,mData,3,"");
        recyclerView.setAdapter(listAdapter);
        // Runs after the adapter is attached, because InfoListAD receives both the recycler view
        // and mData.
        loadADList();
    }

    private void loadADList() {
        //加载信息流广告
        new InfoListAD(getActivity(), "50231", LIST_ITEM_COUNT, mData, recyclerView);
    }

    //加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so the request names the page being asked for. From page
        // 1 this asks for page 2, and every failure path below steps back to 1, so the next
        // gesture asks for page 2 again.
        page++;
        RetrofitUtil.getRequest("https://app.example/").getCollectListEnglish(MainUtil.getInstance().getString("token"),page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Stops the load-more indicator before parsing, so it ends whatever the outcome.
                refreshLayout.finishLoadMore();
                try {
                    String responseStr = response.body().string();
                    LogUtil.e(responseStr);
                    ResultEntity resultEntity = parseResult(responseStr);
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<List<EnglishEntity>>() {
                        }.getType();
                        List<EnglishEntity> data = parseData(responseStr,type);
                        if (data == null){
                            // An unparsable page adds no rows, so the counter returns to the last
                            // page shown.
                            page--;
                            return;
                        }
                        // Appends to the shared list and notifies the existing adapter instead of
                        // building a new one. This needs the adapter that setData attached, so it
                        // assumes a first load has succeeded.
                        mData.addAll(data);
                        recyclerView.getAdapter().notifyDataSetChanged();
                        //加载下一次信息流广告
                        loadADList();
                    } else {
                        page--;
                        resultEntity.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    // Covers a missing body and malformed JSON alike, and reverts page without
                    // showing any message.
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

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Asks for page 1; page is reset only when its rows replace the list, so the next load-more
        // asks for page 2 then, and a failed refresh keeps page in step with the rows shown.
        RetrofitUtil.getRequest("https://app.example/").getCollectListEnglish(MainUtil.getInstance().getString("token"),1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Ends the refresh animation first, so a failed parse still releases the gesture.
                refreshLayout.finishRefresh();
                try {
                    String responseStr = response.body().string();
                    LogUtil.e(responseStr);
                    ResultEntity resultEntity = parseResult(responseStr);
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<List<EnglishEntity>>() {
                        }.getType();
                        List<EnglishEntity> data = parseData(responseStr,type);
                        // A null page 1 leaves the current rows and the current page exactly as
                        // they were.
                        if (data == null){
                            return;
                        }
                        page = 1;
                        mData = new ArrayList<>();
                        mData.addAll(data);
                        // Calls setData and not initView, because the layout manager set on the
                        // first load is still in place.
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
                // The rows already on screen stay visible, and only a toast reports the failure.
                refreshLayout.finishRefresh();
                showShortToast(R.string.load_result_fail);
            }
        });
    }
}
