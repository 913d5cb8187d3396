/*
 * Hosts the favourites screen: a title bar with a back arrow sits below the status bar, and a
 * TabLayout tied to a ViewPager switches between two collection pages. initHeaderView sets up the
 * bar, and loadData only installs the pager adapter, leaving each page to fetch its own data.
 */
package com.elmelix.writing.ui.collect;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elmelix.writing.R;
import com.elmelix.writing.base.BaseActivity;
import com.elmelix.writing.util.ScreenUtil;
import com.elmelix.writing.widget.TitleBar;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

/**
 * The user's favourites: tab 0 the collected Chinese essays, tab 1 the English ones, each page a
 * fragment from PagerAdapter.
 */
public class CollectActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutRes() {
        return R.layout.collect_activity;
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Pushes the title bar down by the status bar height so its content starts below the
        // status bar area.
        ScreenUtil.setMargins(titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        titleBar.setTitleText("我的收藏");
        titleBar.isShowBackImageView(true);
        // The back arrow closes the activity.
        titleBar.setOnLeftClickListener(view -> finish());
    }

    @Override
    protected void loadData() {
        // The pages load their own lists; here only the pager is set up.
        initView();
    }

    @Override
    protected void initView() {
        // The number of titles sets the page count of PagerAdapter.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), Arrays.asList("作文", "英语")));
        // Builds one tab per pager page, labelled with the adapter's page titles, and keeps tab
        // and page selection in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
