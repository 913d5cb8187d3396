/*
 * Shows one article's detail and lets the user favourite it. loadData takes the id extra and the
 * stored token and requests the detail; on success it stores the parsed ChineseDetailEntity in
 * mData and renders it through initView and setData. Meanwhile stateLayout switches between the
 * progress, error and content views, and its retry calls loadData again. The title bar's right
 * icon calls collect with mData's current fava; collect proceeds only when a token exists and
 * flips fava and the icon after a successful reply. A banner ad is built on each resume, and a
 * video or interstitial ad is gated by stored dates.
 */
package com.elmelix.writing.ui.chinese;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.elmelix.writing.R;
import com.elmelix.writing.base.BaseActivity;
import com.elmelix.writing.base.ResultEntity;
import com.elmelix.writing.request.RetrofitUtil;
import com.elmelix.writing.ui.ad.ad.BannerAD;
import com.elmelix.writing.ui.ad.ad.InsertAD;
import com.elmelix.writing.ui.ad.ad.VideoAD;
import com.elmelix.writing.ui.user.LoginActivity;
import com.elmelix.writing.util.DateTimeUtil;
import com.elmelix.writing.util.LogUtil;
import com.elmelix.writing.util.MainUtil;
import com.elmelix.writing.util.ScreenUtil;
import com.elmelix.writing.widget.TitleBar;
import com.elmelix.writing.widget.XCFlowLayout;
import com.elmelix.writing.widget.state_layout.StateLayout;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChineseDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tag_list)
    XCFlowLayout tagList;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.container)
    ViewGroup container;

    @Override
    public void onResume() {
        super.onResume();
        // A new BannerAD is built into container on every resume, including the first.
        new BannerAD(this, "50229", container);
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Pushes the title bar down by the status-bar height so it is not drawn under the status
        // bar.
        ScreenUtil.setMargins(titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        titleBar.setTitleText("文章详情");
        titleBar.isShowBackImageView(true);
        titleBar.setOnLeftClickListener(v -> {
            finish();
        });
        titleBar.isShowRightImageView(true);
        titleBar.setRightDrawable(R.mipmap.collect);
        titleBar.setOnRightClickListener(v -> {
            // mData stays null until the first successful load, and collect reads mData.getWid(),
            // so taps before then are ignored.
            if (mData == null) return;
            // The current favourite state is sent; the server toggles it
            collect(mData.getFava());
        });
        stateLayout.setOnViewClick(() -> {
            // A retry from the error view repeats the whole request, including the progress view.
            loadData();
        });
        // Show the video ad once a day, otherwise the interstitial once a day
        if (!MainUtil.getInstance().getString("last_show_video_time").equals(DateTimeUtil.getCurrentTime_ymd())) {
            // close stores today's date, so later visits on the same day fall through to the
            // interstitial check. noAd stores nothing, so with no video ad neither ad shows on
            // this visit, and the video is tried again next time.
            new VideoAD(this, "50228").setOnClose(new VideoAD.OnClose() {
                @Override
                public void close() {
                    MainUtil.getInstance().putString("last_show_video_time", DateTimeUtil.getCurrentTime_ymd());
                }

                @Override
                public void noAd() {

                }
            });
        } else if (!MainUtil.getInstance().getString("last_show_insert_time").equals(DateTimeUtil.getCurrentTime_ymd())) {
            new InsertAD(this, "50227").setOnClose(() -> {
                // The same rule applies here: the date is written only when the interstitial
                // closes.
                MainUtil.getInstance().putString("last_show_insert_time", DateTimeUtil.getCurrentTime_ymd());
            });
        }
    }

    /**
     * fava is the state before the tap: 0 means not yet favourited. On success the local state flips
     * and the icon follows. With no token, the login screen opens and nothing is sent.
     */
    private void collect(int fava) {
        if (isEmpty(MainUtil.getInstance().getString("token"))) {
            startActivity(LoginActivity.class);
            return;
        }
        // fava is captured by the callback, so the reply is applied against the state that was
        // sent, not whatever mData holds when the reply arrives.
        RetrofitUtil.getRequest("https://app.writing-host.example/")
                .collectChinese(mData.getWid(), MainUtil.getInstance().getString("token"), fava)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Retrofit's body() is null for non-2xx responses. The
                            // NullPointerException catch covers that case with the load-failed
                            // message.
                            String result = response.body().string();
                            LogUtil.e(result);
                            ResultEntity resultEntity = parseResult(result);
                            if (resultEntity.isSuccess()) {
                                // Example: if fava 0 was sent, success sets fava to 1 and shows
                                // the filled collect_s icon. If fava 1 was sent, success sets it
                                // back to 0 with the outline icon.
                                if (fava == 0) {
                                    mData.setFava(1);
                                    titleBar.setRightDrawable(R.mipmap.collect_s);
                                    showShortToast("收藏成功");
                                } else {
                                    mData.setFava(0);
                                    titleBar.setRightDrawable(R.mipmap.collect);
                                    showShortToast("取消收藏");
                                }
                            } else {
                                // A reply with success false shows the server's error text and
                                // leaves fava and the icon unchanged.
                                showShortToast(resultEntity.getError());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            showShortToast(R.string.load_result_fail);
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network failures leave fava and the icon as they were.
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    @Override
    protected void loadData() {
        // The progress view stays until one of the callbacks swaps in the error view or the
        // content view.
        stateLayout.showProgressView();
        // The adapters put this extra from the entity's wid.
        String id = getIntent().getStringExtra("id");
        RetrofitUtil.getRequest("https://app.writing-host.example/")
                .getChineseDetail(id, MainUtil.getInstance().getString("token"), "")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String result = response.body().string();
                            LogUtil.e(result);
                            ResultEntity resultEntity = parseResult(result);
                            if (resultEntity.isSuccess()) {
                                // An anonymous TypeToken subclass keeps the full type so parseData
                                // can deserialize into ChineseDetailEntity.
                                Type type = new TypeToken<ChineseDetailEntity>() {
                                }.getType();
                                ChineseDetailEntity data = parseData(result, type);
                                // A successful reply with no parsable data is treated like a
                                // failure.
                                if (data == null) {
                                    stateLayout.showErrorView();
                                    return;
                                }
                                // mData is assigned before initView because setData and the
                                // favourite handlers read it.
                                mData = data;
                                initView();
                            } else {
                                // A server-side failure only shows the error view; unlike
                                // onFailure, there is no toast.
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
     * Null until the first successful loadData; after that, collect keeps its fava in step with
     * the server.
     */
    private ChineseDetailEntity mData;

    @Override
    protected void initView() {
        setData();
    }

    @Override
    protected void setData() {
        stateLayout.showContentView();
        titleBar.setTitleText(mData.getTitle());
        // fava 0 selects the outline icon and any other value selects the filled one, matching
        // what collect sets.
        if (mData.getFava() == 0) {
            titleBar.setRightDrawable(R.mipmap.collect);
        } else {
            titleBar.setRightDrawable(R.mipmap.collect_s);
        }
        tvTitle.setText(mData.getTitle());
        // getContext holds HTML markup, which is rendered here as styled text.
        tvContent.setText(Html.fromHtml(mData.getContext()));
        tvComment.setText(mData.getDianping());

        // Clearing first keeps tags from piling up when setData runs again after a retry.
        tagList.removeAllViews();
        int oneSize = ScreenUtil.dp2px(this, 3);
        int padding = ScreenUtil.dp2px(this, 3);
        int horizontalPadding = ScreenUtil.dp2px(this, 13);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each tag gets 3dp above and below and 6dp (oneSize * 2) to its right; the same params
        // object is passed to every addView.
        layoutParams.setMargins(0, oneSize, oneSize * 2, oneSize);
        for (ChineseDetailEntity.TagBean datum : mData.getTag()) {
            TextView tvItem = new TextView(this);
            tvItem.setText(datum.getName());
            tvItem.setTextColor(getResources().getColor(R.color.blue_black));
            // setTextSize(float) takes scaled pixels, so this is 11sp.
            tvItem.setTextSize(11);
            tvItem.setSingleLine();
            // Long tag names stay on one line and end with an ellipsis.
            tvItem.setEllipsize(TextUtils.TruncateAt.END);
            tvItem.setBackgroundResource(R.drawable.circle_bar_bw);
            tvItem.setPadding(horizontalPadding, padding, horizontalPadding, padding);
            tagList.addView(tvItem, layoutParams);
        }


    }

    @Override
    protected int getLayoutRes() {
        return R.layout.chinese_detail_activity;
    }
}
