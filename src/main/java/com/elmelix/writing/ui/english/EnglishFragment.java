/*
 * The English home tab loads no data of its own, since every BaseFragment hook is left empty. It
 * shows a banner-info ad in container whenever it becomes visible, and it routes taps: the search
 * box opens EnglishSearchActivity, and each category image opens EnglishListActivity with its own
 * "id" extra.
 */
package com.elmelix.writing.ui.english;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.elmelix.writing.R;
import com.elmelix.writing.base.BaseFragment;
import com.elmelix.writing.ui.ad.ad.BannerInfoAD;

public class EnglishFragment extends BaseFragment {

    @BindView(R.id.container)
    ViewGroup container;

    @Override
    protected int getLayoutRes() {
        return R.layout.english_fragment;
    }

    @Override
    protected void initStateBar() {

    }

    @Override
    protected void initHeaderView() {

    }

    @Override
    protected void loadData(View parentView) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment can still be resumed along with its host, so the ad is skipped while
        // the tab is hidden.
        if (isHidden()){
            return;
        }
        new BannerInfoAD(getActivity(), "50230", container);
    }

    /**
     * Hiding or showing a fragment does not run its pause or resume callbacks, so this forwards
     * them. The ad is therefore created again each time the tab is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @OnClick({R.id.fl_search, R.id.img_beauty, R.id.img_college, R.id.img_high, R.id.img_middle, R.id.img_primary, R.id.img_example})
    public void onViewClicked(View view) {
        // Each category passes a distinct id string from "1" to "6"; search opens without any
        // extra.
        switch (view.getId()) {
            case R.id.fl_search:
                startActivity(EnglishSearchActivity.class);
                break;
            case R.id.img_beauty:
                //美文故事
                startActivity(EnglishListActivity.class,"id","5");
                break;
            case R.id.img_college:
                //大学英语四六级
                startActivity(EnglishListActivity.class,"id","4");
                break;
            case R.id.img_example:
                //精彩例文
                startActivity(EnglishListActivity.class,"id","6");
                break;
            case R.id.img_high:
                //高中英语
                startActivity(EnglishListActivity.class,"id","3");
                break;
            case R.id.img_middle:
                //初中英语
                startActivity(EnglishListActivity.class,"id","2");
                break;
            case R.id.img_primary:
                //小学英语
                startActivity(EnglishListActivity.class,"id","1");
                break;
            // Any other id falls through without doing anything.
            default:
        }
    }
}
