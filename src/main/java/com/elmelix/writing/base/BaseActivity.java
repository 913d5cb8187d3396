/*
 * Base screen for activities: onCreate drives a subclass through layout, view binding, header
 * setup and data loading, and the helpers cover toasts, explicit-intent launches with one extra,
 * two status bar styles and Gson parsing of the response envelope and its data.
 */
package com.elmelix.writing.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.elmelix.writing.R;
import com.elmelix.writing.util.GsonUtil;
import com.elmelix.writing.util.StringUtil;

import java.lang.reflect.Type;

/**
 * Sets the layout, binds its views, then runs initHeaderView and loadData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks up the bound views in it,
        // so initHeaderView and loadData can then use those fields.
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        initHeaderView(savedInstanceState);
        loadData();
    }

    protected abstract int getLayoutRes();

    protected abstract void initHeaderView(Bundle savedInstanceState);

    protected abstract void loadData();

    /**
     * onCreate never calls initView or setData; they are empty hooks that a subclass calls itself
     * if it overrides them.
     */
    protected void initView() {
    }

    protected void setData() {
    }

    public void showShortToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, String key, String value) {
        startActivity(new Intent(this, cls).putExtra(key, value));
    }

    public void startActivity(Class<?> cls, String key, int value) {
        startActivity(new Intent(this, cls).putExtra(key, value));
    }

    /**
     * Draws the content under a transparent status bar.
     */
    protected void setTransparentStatusBar() {
        // LAYOUT_FULLSCREEN lets the content extend behind the status bar, and LAYOUT_STABLE keeps
        // the reported insets from changing as the system bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Draws the content under a status bar of the page's background colour, with dark icons; the
     * screens then push their title bar down by the status bar's height.
     */
    protected void setBackgroundStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
    }

    protected boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }

    protected ResultEntity parseResult(String json) {
        return GsonUtil.getInstance().fromJson(json, ResultEntity.class);
    }

    /**
     * Passing a Type rather than a Class lets a generic target, such as a list of entities, be
     * parsed with its element type.
     */
    protected <T> T parseData(String json, Type type) {
        return GsonUtil.parseData(json, type);
    }
}
