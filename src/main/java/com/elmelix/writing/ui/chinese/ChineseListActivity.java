/*
 * Shows a paged list of essays fetched over HTTP, with filter bars that narrow it by type, word
 * count, grade and theme. initHeaderView reads the "type" intent extra to pick one of two modes: a
 * topic mode with a type filter, or a school-level mode with grade and theme filters. It then
 * wires the refresh, load-more and retry listeners. loadData shows progress and starts the
 * filter-option requests and the first list request in parallel; the option lists fill on their
 * own and only feed the FilterPop popup. Choosing a filter stores its id in classId, zid, nid or
 * tid and triggers a refresh, and every list request sends those four ids plus a page number;
 * refresh replaces mData and rebuilds the adapter, while load-more appends to mData and notifies
 * the existing adapter.
 */
package com.elmelix.writing.ui.chinese;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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
 * Registers itself as both the refresh and the load-more listener of refreshLayout, so the two
 * callbacks below share page and mData.
 */
public class ChineseListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Filled by ChineseListActivity_ViewBinding; the four fl_ frames are the tap targets of
     * onViewClicked, and the tv_ labels inside them show the current filter choice.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.fl_type)
    FrameLayout flType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.fl_word_num)
    FrameLayout flWordNum;
    @BindView(R.id.tv_word_num)
    TextView tvWordNum;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.fl_grade)
    FrameLayout flGrade;
    @BindView(R.id.tv_theme)
    TextView tvTheme;
    @BindView(R.id.fl_theme)
    FrameLayout flTheme;
    /**
     * One-based page index. A successful refresh resets it to 1; load-more increments it first and
     * undoes the increment on every failure path.
     */
    private int page = 1;
    /**
     * Used only as an argument to the InfoListAD constructor in loadADList.
     */
    private static final int LIST_ITEM_COUNT = 20;
    /**
     * The TypeEntity passed in the "data" extra in topic mode, or null; it sets the starting
     * classId and label, and marks the matching entry when the type options arrive.
     */
    private TypeEntity choseType;
    /**
     * Filter ids sent unchanged in every list request; each starts empty, and an empty id also
     * makes its filter label fall back to placeholder text. In school-level mode nid starts as the
     * level number, so type 2 gives "2".
     */
    private String classId = "", zid = "", nid = "", tid = "";
    /**
     * Rows of the list; replaced by a new ArrayList on a successful first load or refresh,
     * appended to by load-more, and null until the first successful load.
     */
    private List<Object> mData;
    /**
     * Option lists handed to the popup by onViewClicked; they start empty and are filled by the
     * matching load method, so a popup opened before its response arrives has no options.
     */
    private List<Object> mDataType = new ArrayList<>();
    private List<Object> mDataWordNum = new ArrayList<>();
    private List<Object> mDataGrade = new ArrayList<>();
    private List<Object> mDataTheme = new ArrayList<>();//体裁数据
    /**
     * One popup shared by all four filter bars; onViewClicked swaps its data before each show.
     */
    private FilterPop pop;
    /**
     * Read from the "type" extra, which defaults to 0 (topic mode) when absent.
     */
    private int type;//1：小学 2：初中 3：高中


    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Moves the title bar down by the status bar height so it sits below the status bar rather
        // than under it.
        ScreenUtil.setMargins(titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            titleBar.setTitleText("话题作文");
            choseType = (TypeEntity) getIntent().getSerializableExtra("data");
            // Without the extra, classId stays empty and the type label keeps its layout text.
            if (choseType != null) {
                this.classId = choseType.getClassid();
                tvType.setText(choseType.getClassname());
            }
            flType.setVisibility(View.VISIBLE);
            flGrade.setVisibility(View.GONE);
            flTheme.setVisibility(View.GONE);
        } else {
            // The school level also serves as the starting grade filter, so the first list request
            // already carries it as nid.
            nid = type + "";
            flType.setVisibility(View.GONE);
            flGrade.setVisibility(View.VISIBLE);
            flTheme.setVisibility(View.VISIBLE);
            // Values other than 1, 2 or 3 still use this mode's filter bars but leave the title
            // unset.
            if (type == 1) {
                titleBar.setTitleText("小学作文");
            } else if (type == 2) {
                titleBar.setTitleText("初中作文");
            } else if (type == 3) {
                titleBar.setTitleText("高中作文");
            }
        }
        titleBar.isShowBackImageView(true);
        titleBar.setOnLeftClickListener(view -> finish());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Tapping the state layout reruns loadData, which reloads the filter options as well as
        // the list, using the current page and filters.
        stateLayout.setOnViewClick(() -> loadData());
        initPop();
    }

    /**
     * Each filter callback stores the chosen id, shows the entry's name (or the placeholder when
     * the id is empty), then calls autoRefresh, which drives onRefresh so the list is fetched
     * again from page 1 with the new filters. dismiss turns all four labels back to grey with a
     * down arrow, undoing what onViewClicked set for the bar that was open.
     */
    private void initPop() {
        pop = new FilterPop(this);
        pop.setOnChoseListener(new FilterPop.OnChose() {//过滤器
            @Override
            public void type(TypeEntity entity) {
                ChineseListActivity.this.classId = entity.getClassid();
                if (isEmpty(classId)) {
                    tvType.setText("热点");
                } else {
                    tvType.setText(entity.getClassname());
                }
                refreshLayout.autoRefresh();
            }

            @Override
            public void word_num(WordNumEntity entity) {
                ChineseListActivity.this.zid = entity.getZid();
                if (isEmpty(zid)) {
                    tvWordNum.setText("字数");
                } else {
                    tvWordNum.setText(entity.getName());
                }
                refreshLayout.autoRefresh();
            }

            @Override
            public void grade(GradeEntity entity) {
                ChineseListActivity.this.nid = entity.getNid();
                if (isEmpty(nid)) {
                    tvGrade.setText("年级");
                } else {
                    tvGrade.setText(entity.getName());
                }
                refreshLayout.autoRefresh();
            }

            @Override
            public void theme(ThemeEntity entity) {
                ChineseListActivity.this.tid = entity.getTid();
                if (isEmpty(tid)) {
                    tvTheme.setText("体裁");
                } else {
                    tvTheme.setText(entity.getName());
                }
                refreshLayout.autoRefresh();
            }

            @Override
            public void dismiss() {
                tvType.setTextColor(getResources().getColor(R.color.grey3));
                tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_down_grey, 0);

                tvWordNum.setTextColor(getResources().getColor(R.color.grey3));
                tvWordNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_down_grey, 0);

                tvGrade.setTextColor(getResources().getColor(R.color.grey3));
                tvGrade.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_down_grey, 0);

                tvTheme.setTextColor(getResources().getColor(R.color.grey3));
                tvTheme.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_down_grey, 0);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.chinese_list_activity;
    }

    @Override
    protected void loadData() {
        // Progress stays up until the list request ends; the filter-option requests never change
        // the state layout.
        stateLayout.showProgressView();
        // Topic mode fetches only type options and school-level mode only grade and theme options;
        // word-count options are fetched in both modes.
        if (type == 0) {
            loadType();//类型
        } else {
            //只有在官方作文分类中才有年级和体裁
            loadGrade();//年级
            loadTheme();//体裁
        }
        loadWordNum();
        // Sends the current page rather than 1, so a retry asks for whatever page number the field
        // holds.
        RetrofitUtil.getRequest("https://app.essay-service.example/").getChineseList(classId, zid, nid, tid, page).enqueue(new Callback<ResponseBody>() {//列表
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // body() is null for a non-2xx response, and the resulting
                    // NullPointerException goes to the catch below, which shows the error view.
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<List<ChineseEntity>>() {
                        }.getType();
                        List<ChineseEntity> dataList = parseData(result, type);
                        // A successful result that does not parse to a list is treated as an
                        // error, not as an empty list.
                        if (dataList == null) {
                            stateLayout.showErrorView();
                            return;
                        }
                        mData = new ArrayList<>();
                        mData.addAll(dataList);
                        // initView sets the layout manager and then calls setData, which shows the
                        // content and builds the adapter.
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
     * 获取体裁
     */
    private void loadTheme() {
        RetrofitUtil.getRequest("https://app.essay-service.example/").getTheme().enqueue(new Callback<ResponseBody>() {//体裁
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<List<ThemeEntity>>() {
                        }.getType();
                        List<ThemeEntity> dataList = parseData(result, type);
                        if (dataList == null) {
                            return;
                        }
                        // Clearing first keeps a single leading entry when loadData runs again
                        // after a retry.
                        mDataTheme.clear();
                        mDataTheme.add(new ThemeEntity(true, "全部"));
                        mDataTheme.addAll(dataList);
                    } else {
                        resultEntity.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Failures here only show a toast; the list and the state layout are not affected.
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * Fetches the grade options for the current school level and stores them in mDataGrade after a
     * leading entry.
     */
    private void loadGrade() {
        RetrofitUtil.getRequest("https://app.essay-service.example/").getGrade(type).enqueue(new Callback<ResponseBody>() {//年级
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<List<GradeEntity>>() {
                        }.getType();
                        List<GradeEntity> dataList = parseData(result, type);
                        if (dataList == null) {
                            return;
                        }
                        mDataGrade.clear();
                        // The leading entry carries the level number as a string, the same value
                        // initHeaderView put in nid; for example, type 1 gives "1".
                        mDataGrade.add(new GradeEntity(true, ChineseListActivity.this.type + "", "全部"));
                        mDataGrade.addAll(dataList);
                    } else {
                        resultEntity.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }


    /**
     * Fetches the word-count options, which both modes use.
     */
    private void loadWordNum() {
        RetrofitUtil.getRequest("https://app.essay-service.example/").getWordNum().enqueue(new Callback<ResponseBody>() {//字数
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<List<WordNumEntity>>() {
                        }.getType();
                        List<WordNumEntity> dataList = parseData(result, type);
                        if (dataList == null) {
                            return;
                        }
                        // Same clear-then-prefix order as the other option lists, so repeated
                        // loads do not stack leading entries.
                        mDataWordNum.clear();
                        mDataWordNum.add(new WordNumEntity(true, "全部"));
                        mDataWordNum.addAll(dataList);
                    } else {
                        resultEntity.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * Fetches the type options; when a type came in through the intent, it marks that type so the
     * popup opens with it selected.
     */
    private void loadType() {
        RetrofitUtil.getRequest("https://app.essay-service.example/").getType(0).enqueue(new Callback<ResponseBody>() {//类型
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<List<TypeEntity>>() {
                        }.getType();
                        List<TypeEntity> dataList = parseData(result, type);
                        if (dataList == null) {
                            return;
                        }
                        mDataType.clear();
                        // With no incoming type the leading entry gets true; otherwise it gets
                        // false, and the entry whose classid equals choseType's is marked with
                        // setChose(true).
                        if (choseType == null) {
                            mDataType.add(new TypeEntity(true, "全部"));
                        } else {
                            mDataType.add(new TypeEntity(false, "全部"));
                            for (TypeEntity typeEntity : dataList) {
                                if (typeEntity.getClassid().equals(choseType.getClassid())) {
                                    typeEntity.setChose(true);
                                }
                            }
                        }
                        mDataType.addAll(dataList);
                    } else {
                        resultEntity.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        setData();
    }

    @Override
    protected void setData() {
        // Builds a new adapter over the current mData on every call, so after a refresh the
        // adapter holds the new list; the ad loader is started again each time.
        stateLayout.showContentView();
        ListAdapter adapter = new ListAdapter(this, mData, 1, "");
        recyclerView.setAdapter(adapter);
        loadADList();
    }

    private void loadADList() {
        // A new InfoListAD is built on each call and not stored; it is given the same mData list
        // and RecyclerView that the adapter uses.
        new InfoListAD(this, "50231", LIST_ITEM_COUNT, mData, recyclerView);
    }

    @OnClick({R.id.fl_type, R.id.fl_word_num, R.id.fl_grade, R.id.fl_theme})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_grade:
                tvGrade.setTextColor(getResources().getColor(R.color.background_text));
                tvGrade.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_up_bg, 0);
                pop.setData(mDataGrade);
                pop.showPopupWindow(flGrade);
                break;
            case R.id.fl_theme:
                tvTheme.setTextColor(getResources().getColor(R.color.background_text));
                tvTheme.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_up_bg, 0);
                pop.setData(mDataTheme);
                pop.showPopupWindow(flTheme);
                break;
            case R.id.fl_type:
                tvType.setTextColor(getResources().getColor(R.color.background_text));
                tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_up_bg, 0);
                pop.setData(mDataType);
                pop.showPopupWindow(flType);
                break;
            case R.id.fl_word_num:
                tvWordNum.setTextColor(getResources().getColor(R.color.background_text));
                tvWordNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_up_bg, 0);
                pop.setData(mDataWordNum);
                pop.showPopupWindow(flWordNum);
                break;
            default:
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request so it names the page being fetched; for example, after
        // page 1 this asks for page 2, and each failure branch below sets it back to 1.
        page++;
        RetrofitUtil.getRequest("https://app.essay-service.example/").getChineseList(classId, zid, nid, tid, page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Finishing the footer first means it stops even when parsing throws.
                refreshLayout.finishLoadMore();
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<List<ChineseEntity>>() {
                        }.getType();
                        List<ChineseEntity> dataList = parseData(result, type);
                        // An empty but non-null list still counts as success, so page keeps its
                        // increment.
                        if (dataList == null) {
                            page--;
                            return;
                        }
                        // If the first load never succeeded, mData is null; the
                        // NullPointerException from addAll is caught below, which also rolls page
                        // back.
                        mData.addAll(dataList);
                        // The existing adapter is notified rather than rebuilt, unlike in refresh.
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
        // Every refresh asks for page 1 with the current filters; page goes back to 1 only when
        // its rows replace the list, so a failed refresh keeps the pages already shown in step.
        RetrofitUtil.getRequest("https://app.essay-service.example/").getChineseList(classId, zid, nid, tid, 1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The header is finished before parsing so it stops on every path, including
                // exceptions.
                refreshLayout.finishRefresh();
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<List<ChineseEntity>>() {
                        }.getType();
                        List<ChineseEntity> dataList = parseData(result, type);
                        // A result that does not parse to a list leaves the old rows and page
                        // untouched and shows no message.
                        if (dataList == null) {
                            return;
                        }
                        page = 1;
                        mData = new ArrayList<>();
                        mData.addAll(dataList);
                        // setData rebuilds the adapter over the new list and starts the ad loader
                        // again.
                        setData();
                    } else {
                        // Unlike the first load, a failed refresh keeps the current content and
                        // only shows a toast.
                        showShortToast(resultEntity.getError());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    showShortToast(R.string.load_result_fail);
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
