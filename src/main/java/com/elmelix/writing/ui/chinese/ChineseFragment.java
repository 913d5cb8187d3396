/*
 * Runs a screen with a horizontal category strip, a two-tab list of essays, and a pinned copy of
 * both the strip and the tabs that appears once the page is scrolled past its header.
 * initHeaderView fills both category strips, adds the same tabs to both tab bars, links their
 * selection, and sets the scroll threshold. loadData sends two independent requests, one for each
 * tab; each response fills its own list and shows it through setList only if its tab is the one
 * selected. The fields top and scroll are shared between the scroll listener and setList, so
 * setScroll must have run before a tab change can use them.
 */
package com.elmelix.writing.ui.chinese;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.elmelix.writing.R;
import com.elmelix.writing.base.BaseFragment;
import com.elmelix.writing.base.ResultEntity;
import com.elmelix.writing.request.RetrofitUtil;
import com.elmelix.writing.ui.ad.ad.InfoListAD;
import com.elmelix.writing.ui.ad.ad.ListAdapter;
import com.elmelix.writing.util.LogUtil;
import com.elmelix.writing.util.ScreenUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChineseFragment extends BaseFragment {

    @BindView(R.id.recycler_view_type)
    RecyclerView recyclerViewType;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tab_layout_top)
    TabLayout tabLayoutTop;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.ll_top_1)
    LinearLayout llTop1;
    @BindView(R.id.tv_topic_title)
    TextView tvTopicTitle;
    @BindView(R.id.recycler_view_type_top)
    RecyclerView recyclerViewTypeTop;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Both lists stay null until their request returns a successful, non-null parse, and setList
     * skips a null list.
     */
    private List<Object> mDataGood, mDataNew;
    /**
     * top is the scroll offset in pixels at which the header ends, set once in setScroll; scroll
     * is the last scrollY reported by the scroll listener, 0 until the page first scrolls.
     */
    private int top, scroll;

    private static final int LIST_ITEM_COUNT = 10;

    @Override
    protected int getLayoutRes() {
        return R.layout.chinese_fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initHeaderView() {
        // setType runs first, so both category strips have their adapters before the tab bars are
        // built.
        setType();

        // Each label becomes one tab in each bar, in the same order, so a position means the same
        // list in both bars: 0 is mDataGood and 1 is mDataNew in setList. TabLayout selects the
        // first tab it is given, but the listeners are attached only afterwards, so that first
        // selection never reaches setList; the load callbacks call it instead.
        List<String> nav = new ArrayList<>(Arrays.asList("本月精选", "最新点评"));
        for (String item : nav) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(item);
            tabLayout.addTab(tab);

            TabLayout.Tab tabTop = tabLayoutTop.newTab();
            tabTop.setText(item);
            tabLayoutTop.addTab(tabTop);
        }

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The inline bar sends the picked index to setList and selects the same tab in the pinned
        // bar; the pinned bar hands its pick on to the inline one, so the two always agree.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                setList(position);
                tabLayoutTop.getTabAt(position).select();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clears any custom view on the tab being left; the tabs here are given only text.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tabLayoutTop.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayoutTop.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Selecting the inline tab runs its listener, which calls setList and selects this
                // same tab again; since that tab is already selected, the call only reaches the
                // empty onTabReselected, so the chain ends there.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Measuring happens after the strips and tabs are filled.
        setScroll();
    }

    private void setScroll() {
        //计算布局的高度
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        llTop1.measure(w, h);
        tvTopicTitle.measure(w, h);
        // With dp2px returning 102, a 72px status bar, a 600px llTop1 and a 60px title, top is 102
        // + 72 + 600 + 60 = 834px.
        top = ScreenUtil.dp2px(mContext,34) + ScreenUtil.getStatusHeight(mContext) + llTop1.getMeasuredHeight() + tvTopicTitle.getMeasuredHeight();

        // 滚过头部后显示悬浮的分类栏
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            scroll = scrollY;
            // The pinned bar shows from exactly top onward (>=), while setList jumps back only
            // when scroll is greater than top, so at scroll == top nothing moves.
            if (scrollY >= top) {
                llTop.setVisibility(View.VISIBLE);
            } else {
                llTop.setVisibility(View.GONE);
            }
        });
    }

    private void setList(int position) {
        // A tab switch made while scrolled beyond the header pulls the page back to top, where the
        // pinned bar is still shown and the new list starts right under it; at or above top the
        // position stays.
        if (scroll > top) {
            scrollView.scrollTo(0, top);
        }

        // Each call installs a new layout manager, even when no data is ready for the chosen tab.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        // Position 0 passes mDataGood with 1, and position 1 passes mDataNew with 2. Any other
        // position, or a list that has not loaded yet, leaves the current adapter in place.
        if (position == 0 && mDataGood != null) {
            //RecyclerView适配器
            ListAdapter adapter = new ListAdapter(getActivity(), mDataGood,1,"");
            recyclerView.setAdapter(adapter);
            loadADList(mDataGood);
        }

        if (position == 1 && mDataNew != null) {
            //RecyclerView适配器
            ListAdapter adapter = new ListAdapter(getActivity(), mDataNew,2,"");
            recyclerView.setAdapter(adapter);
            loadADList(mDataNew);
        }
    }

    /**
     * Hands the same list, its current size and the list view to InfoListAD; the created object is
     * not kept.
     */
    private void loadADList(List<Object> mData) {
        new InfoListAD(getActivity(), "50231",
                mData.size(), mData, recyclerView);
    }

    /**
     * 设置分类
     */
    private void setType() {
        // Each strip needs its own layout manager, because a RecyclerView rejects a LayoutManager
        // that is already attached to another one.
        LinearLayoutManager typeManager = new LinearLayoutManager(mContext);
        typeManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewType.setLayoutManager(typeManager);
        LinearLayoutManager typeTopManager = new LinearLayoutManager(mContext);
        typeTopManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewTypeTop.setLayoutManager(typeTopManager);

        // Both adapters share this one list, so a click position picks the same entry in either
        // strip.
        List<TypeEntity> mData = new ArrayList<>(Arrays.asList(new TypeEntity(R.mipmap.home_icon_1,"1","自然"),
                new TypeEntity(R.mipmap.home_icon_2,"40","文化"),
                new TypeEntity(R.mipmap.home_icon_3,"53","人物"),
                new TypeEntity(R.mipmap.home_icon_4,"86","植物"),
                new TypeEntity(R.mipmap.home_icon_5,"129","节日"),
                new TypeEntity(R.mipmap.home_icon_6,"166","话题"),
                new TypeEntity(R.mipmap.home_icon_7,"206","成长"),
                new TypeEntity(R.mipmap.home_icon_8,"241","情感"),
                new TypeEntity(R.mipmap.home_icon_9,"274","动物"),
                new TypeEntity(R.mipmap.home_icon_10,"299","哲理"),
                new TypeEntity(R.mipmap.home_icon_11,"312","功德"),
                new TypeEntity(R.mipmap.home_icon_12,"326","地域"),
                new TypeEntity(R.mipmap.home_icon_13,"343","事件"),
                new TypeEntity(R.mipmap.home_icon_14,"383","风景"),
                new TypeEntity(R.mipmap.home_icon_15,"400","命题"),
                new TypeEntity(R.mipmap.home_icon_16,"408","热点")));
        TypeAdapter adapter = new TypeAdapter(mContext,
                R.layout.chinese_type_item, mData);
        recyclerViewType.setAdapter(adapter);
        // The tapped entry is passed as the "data" extra, which TypeEntity can only be if it is
        // Serializable or Parcelable, and "type" is always 0 here.
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(mContext, ChineseListActivity.class);
            intent.putExtra("data", mData.get(position));
            intent.putExtra("type", 0);
            startActivity(intent);
        });

        TypeAdapter adapterTop = new TypeAdapter(mContext,
                R.layout.chinese_type_item, mData);
        recyclerViewTypeTop.setAdapter(adapterTop);
        adapterTop.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(mContext, ChineseListActivity.class);
            intent.putExtra("data", mData.get(position));
            intent.putExtra("type", 0);
            startActivity(intent);
        });
    }

    @Override
    protected void loadData(View v) {
        // The two requests run independently and may finish in either order; each callback writes
        // only its own list.
        RetrofitUtil.getRequest("https://app.essays.example/")
                .getGood()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A missing body causes a NullPointerException, which the catch below
                            // handles.
                            String json = response.body().string();
                            LogUtil.e(json);
                            // The response envelope is checked first, and the list is parsed only
                            // if it reports success.
                            ResultEntity resultEntity = parseResult(json);
                            if (resultEntity.isSuccess()) {
                                Type type = new TypeToken<List<ChineseEntity>>() {
                                }.getType();
                                List<ChineseEntity> res = parseData(json, type);
                                if (res == null) {
                                    return;
                                }

                                // A new list replaces the old one, so a repeated load never adds
                                // duplicates.
                                mDataGood = new ArrayList<>();
                                //将List里面的所有item放入到另一个list里面
                                mDataGood.addAll(res);

                                // Shown only while tab 0 is the one picked.
                                if (tabLayout.getSelectedTabPosition() == 0) setList(0);
                            } else {
                                showShortToast(resultEntity.getError());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            // Read or parse failures are only logged; no toast is shown and the
                            // earlier list, if any, stays.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Only transport failures reach here; a server error is shown from the
                        // envelope instead.
                        showShortToast(R.string.load_result_fail);
                    }
                });
        RetrofitUtil.getRequest("https://app.essays.example/")
                .getNew()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String json = response.body().string();
                            LogUtil.e(json);
                            ResultEntity resultEntity = parseResult(json);
                            if (resultEntity.isSuccess()) {
                                Type type = new TypeToken<List<ChineseEntity>>() {
                                }.getType();
                                List<ChineseEntity> res = parseData(json, type);
                                if (res == null) {
                                    return;
                                }

                                // Shown at once if tab 1 is already picked, else when it is.
                                mDataNew = new ArrayList<>();
                                // Same steps as the first request, but for tab 1 and mDataNew.
                                mDataNew.addAll(res);
                                if (tabLayout.getSelectedTabPosition() == 1) setList(1);
                            } else {
                                showShortToast(resultEntity.getError());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            // Failures are handled the same way as in the first callback.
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
    public void onHiddenChanged(boolean hidden) {
        // Forwards show and hide to onPause and onResume, so the same pause and resume work runs
        // when this fragment is switched by hide/show rather than replaced.
        if(hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @OnClick({R.id.fl_search, R.id.img_topic, R.id.img_primary, R.id.img_middle, R.id.img_high})
    public void onViewClicked(View view) {
        // The search entry opens SearchActivity with no extras; each of the four images opens
        // ChineseListActivity with its own "type" value from 0 to 3.
        switch (view.getId()) {
            case R.id.fl_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.img_topic:
                startActivity(ChineseListActivity.class,"type",0);
                break;
            case R.id.img_primary:
                startActivity(ChineseListActivity.class,"type",1);
                break;
            case R.id.img_middle:
                startActivity(ChineseListActivity.class,"type",2);
                break;
            case R.id.img_high:
                startActivity(ChineseListActivity.class,"type",3);
                break;
        }
    }
}
