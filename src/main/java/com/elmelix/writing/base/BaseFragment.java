/*
 * Base screen for fragments, in the same shape as the activity base: onCreateView inflates and
 * binds the layout, pads it below the status bar and hands the root view to loadData, while the
 * helpers use the context kept from onAttach.
 */
package com.elmelix.writing.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.elmelix.writing.util.GsonUtil;
import com.elmelix.writing.util.ScreenUtil;
import com.elmelix.writing.util.StringUtil;

import java.lang.reflect.Type;

/**
 * Inflates the layout, binds its views, then runs initStateBar, initHeaderView and loadData.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so mContext is ready for initStateBar and for the
        // helpers.
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container still supplies the layout params.
        rootView = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.bind(this, rootView);
        initStateBar();
        initHeaderView();
        loadData(rootView);
        return rootView;
    }

    protected abstract int getLayoutRes();

    protected abstract void initHeaderView();

    protected abstract void loadData(View view);

    /**
     * Keeps the content below the status bar.
     */
    protected void initStateBar() {
        // All four paddings are replaced, so any left, right or bottom padding on the layout's
        // root is lost; overriding this method with an empty body keeps the layout's own padding.
        rootView.setPadding(0, ScreenUtil.getStatusHeight(mContext), 0, 0);
    }

    /**
     * Never called by this base; initView and setData are empty hooks for a subclass to call
     * itself.
     */
    protected void initView() {
    }

    protected void setData() {
    }

    public void showShortToast(int resId) {
        Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    public void startActivity(Class<?> cls, String key, String value) {
        startActivity(new Intent(mContext, cls).putExtra(key, value));
    }

    public void startActivity(Class<?> cls, String key, int value) {
        startActivity(new Intent(mContext, cls).putExtra(key, value));
    }

    protected boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }

    protected ResultEntity parseResult(String json) {
        return GsonUtil.getInstance().fromJson(json, ResultEntity.class);
    }

    protected <T> T parseData(String json, Type type) {
        return GsonUtil.parseData(json, type);
    }
}
