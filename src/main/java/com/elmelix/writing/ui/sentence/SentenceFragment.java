/*
 * Fragment for the sentence tab whose lifecycle hooks are empty; its work is a banner load and a
 * set of navigation buttons. Each visible resume creates a BannerInfoAD in the container view.
 * Because onHiddenChanged forwards to onPause and onResume, showing the fragment again also
 * reloads the banner. The search entry opens SentenceListActivity with no extra, and each image
 * button opens it with a fixed "id" string from "1" to "5".
 */
package com.elmelix.writing.ui.sentence;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.elmelix.writing.R;
import com.elmelix.writing.base.BaseFragment;
import com.elmelix.writing.ui.ad.ad.BannerInfoAD;

/**
 * 造句
 */
public class SentenceFragment extends BaseFragment {

    @BindView(R.id.container)
    ViewGroup container;

    @Override
    protected int getLayoutRes() {
        return R.layout.sentence_fragment;
    }

    @Override
    protected void initHeaderView() {

    }

    @Override
    protected void initStateBar() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData(View contentView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment can resume while hidden, for example when its activity resumes; returning
        // here avoids loading a banner that cannot be seen.
        if (isHidden()) {
            return;
        }
        // Each qualifying resume constructs a new banner loader for the same container.
        new BannerInfoAD(getActivity(), "50230", container);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show and hide transactions do not fire lifecycle callbacks, so this routes them to
        // onPause and onResume by hand.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @OnClick({R.id.fl_search, R.id.img_link, R.id.img_middle, R.id.img_primary, R.id.img_idiom, R.id.img_rhesis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_search:
                // With no "id" extra, the list screen starts without a category.
                startActivity(SentenceListActivity.class);
                break;
            case R.id.img_link:
                // The mapping is img_primary to "1", img_middle to "2", img_idiom to "3", img_link
                // to "4" and img_rhesis to "5", each passed as a String.
                startActivity(SentenceListActivity.class, "id", "4");
                break;
            case R.id.img_middle:
                startActivity(SentenceListActivity.class, "id", "2");
                break;
            case R.id.img_primary:
                startActivity(SentenceListActivity.class, "id", "1");
                break;
            case R.id.img_idiom:
                startActivity(SentenceListActivity.class, "id", "3");
                break;
            case R.id.img_rhesis:
                startActivity(SentenceListActivity.class, "id", "5");
                break;
        }
    }


}
