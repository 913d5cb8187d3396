/*
 * Shows one sentence's details: it reads the "id" extra, requests the detail over Retrofit, and
 * parses the response into SentenceDetailEntity. A success stores the result in mData and runs
 * initView, then setData, then loadADList. Any network failure, parse failure or reported failure
 * switches the StateLayout to its error view, and tapping that view calls loadData again.
 */
package com.elmelix.writing.ui.sentence;

import android.os.Bundle;
import android.widget.TextView;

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

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SentenceDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * mData stays null until a response parses successfully. setData dereferences it, so initView
     * must only run after it is assigned.
     */
    private SentenceDetailEntity mData;

    @Override
    protected int getLayoutRes() {
        return R.layout.sentence_detail_activity;
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // The top margin equals the status bar height, so the title bar sits below the status bar
        // instead of under it.
        ScreenUtil.setMargins(titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        // This title shows while loading; setData replaces it with the sentence name.
        titleBar.setTitleText("造句详情");
        titleBar.isShowBackImageView(true);
        titleBar.setOnLeftClickListener(v -> finish());

        // A retry reruns the whole request through loadData, reusing the same id extra.
        stateLayout.setOnViewClick(() -> {
            loadData();
        });
    }

    @Override
    protected void loadData() {
        // If the extra is absent, id is null and is passed to the request as is.
        String id = getIntent().getStringExtra("id");

        RetrofitUtil.getRequest("https://app.writing.example/")
                .getSentenceDetail(id)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // With Retrofit, body() is null on unsuccessful HTTP responses; the
                            // resulting NullPointerException is caught below and shows the error
                            // view.
                            String result = response.body().string();
                            LogUtil.e(result);
                            // The same raw string is parsed twice: first as a ResultEntity
                            // envelope to check success, then into SentenceDetailEntity through
                            // the TypeToken.
                            ResultEntity entity = parseResult(result);
                            if (entity.isSuccess()) {
                                Type type = new TypeToken<SentenceDetailEntity>() {
                                }.getType();
                                SentenceDetailEntity data = parseData(result, type);
                                // A null parse result counts as a failure, so the content is never
                                // filled with a null mData.
                                if (data == null) {
                                    stateLayout.showErrorView();
                                    return;
                                } else {
                                    mData = data;
                                    initView();
                                }
                            } else {
                                stateLayout.showErrorView();
                                entity.getError();
                            }

                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            // This catches IOException from reading the body, NullPointerException
                            // from a missing body or field, and JsonSyntaxException from malformed
                            // JSON, and handles all three alike.
                            stateLayout.showErrorView();
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A transport-level failure shows both the error view and a toast, unlike
                        // the parse failures above, which only switch the view.
                        stateLayout.showErrorView();
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    @Override
    protected void initView() {
        // Each successful load installs a fresh layout manager before filling the list.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        setData();
    }

    @Override
    protected void setData() {
        // This moves the StateLayout off its loading or error view before the fields are filled.
        stateLayout.showContentView();
        titleBar.setTitleText(mData.getName());
        tvTitle.setText(mData.getName());
        tvContent.setText(mData.getXiangsi());

        List<Object> data = new ArrayList<>();
        // Only beans with non-empty context text become rows; with four beans and one empty, the
        // list holds three.
        for (SentenceDetailEntity.ContextBean bean : mData.getContext()) {
            if (!isEmpty(bean.getContext())) {
                data.add(bean);
            }
        }

        // The adapter receives the same list instance that loadADList passes on, so both work on
        // one collection.
        ListAdapter adapter = new ListAdapter(this, data, 5, mData.getName());
        recyclerView.setAdapter(adapter);

        loadADList(data);
    }

    private void loadADList(List<Object> data) {
        // The current row count is passed together with the list and the RecyclerView.
        new InfoListAD(this, "50231", data.size(), data, recyclerView, 8);
    }



}
