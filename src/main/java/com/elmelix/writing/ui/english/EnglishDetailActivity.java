/*
 * Shows one English article loaded by the "id" extra. loadData fetches it into mData, then
 * initView and setData fill the title bar, body, class name and a row of tag chips. mData is
 * shared state: the collect button ignores taps until it is set, and collect flips its fava field
 * on success. initHeaderView picks a rewarded video or an interstitial from the dates saved in
 * MainUtil, and onResume adds a banner each time.
 */
package com.elmelix.writing.ui.english;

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

public class EnglishDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    @BindView(R.id.tag_list)
    XCFlowLayout tagList;

    @BindView(R.id.container)
    ViewGroup container;

    /**
     * Null until loadData succeeds; the title-bar button and setData both read it.
     */
    private EnglishDetailEntity mData;

    @Override
    protected int getLayoutRes() {
        return R.layout.english_detail_activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new banner is created on every resume, including when the user returns from another
        // screen.
        new BannerAD(this, "50229", container);
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        //设置状态栏背景
        setBackgroundStatusBar();
        //titlebar下移状态栏的高度
        ScreenUtil.setMargins(titleBar,0,ScreenUtil.getStatusHeight(this),0,0);
        titleBar.setTitleText("文章详情");
        titleBar.isShowBackImageView(true);
        titleBar.setOnLeftClickListener(view -> finish());
        titleBar.isShowRightImageView(true);
        titleBar.setRightDrawable(R.mipmap.collect);
        // Sends the current fava, so the server learns which way to flip the state; taps before
        // the detail arrives are ignored.
        titleBar.setOnRightClickListener(v -> {
            if (mData==null){
                return;
            }
            collect(mData.getFava());
        });
        // The retry click on the state layout runs the whole detail request again.
        stateLayout.setOnViewClick(() -> loadData());

        // Compares the saved date with today's year-month-day string. The video is tried when it
        // has not closed today, and only otherwise can the interstitial run. For example, the
        // first open of a day shows the video; once it closes, a later open that day offers the
        // interstitial.
        if (!MainUtil.getInstance().getString("last_show_video_time").equals(DateTimeUtil.getCurrentTime_ymd())){
            //激励视频
            new VideoAD(this, "50228")
                    .setOnClose(new VideoAD.OnClose() {

                        @Override
                        public void close() {
                            //记录时间
                            MainUtil.getInstance().putString("last_show_video_time",DateTimeUtil.getCurrentTime_ymd());
                        }

                        // With no ad available nothing is saved, so the video is tried again on
                        // the next open.
                        @Override
                        public void noAd() {

                        }
                    });
        }else if (!MainUtil.getInstance().getString("last_show_insert_time").equals(DateTimeUtil.getCurrentTime_ymd())){
            //插屏广告
            new InsertAD(this, "50227")
                    .setOnClose(() -> {
                        //记录时间
                        MainUtil.getInstance().putString("last_show_insert_time",DateTimeUtil.getCurrentTime_ymd());
                    });
        }
    }

    /**
     * 传入当前收藏状态：0-未收藏（执行收藏） 1-已收藏（取消收藏）
     */
    private void collect(int fava) {
        // Without a saved token the tap only opens the login screen and sends no request.
        if (isEmpty(MainUtil.getInstance().getString("token"))){
            startActivity(LoginActivity.class);
        }else {
            RetrofitUtil.getRequest("https://app.example/").collectEnglish(mData.getYid(),MainUtil.getInstance().getString("token"),fava).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A missing body throws NullPointerException here, which the catch below
                        // reports with the generic load-failure toast.
                        String responseStr = response.body().string();
                        LogUtil.e(responseStr);
                        ResultEntity result = parseResult(responseStr);
                        if (result.isSuccess()){
                            // fava is the state before the call. On success fava and the icon
                            // flip, so the next tap sends the opposite value.
                            if (fava==0){
                                mData.setFava(1);
                                titleBar.setRightDrawable(R.mipmap.collect_s);
                                showShortToast("收藏成功");
                            }else {
                                mData.setFava(0);
                                titleBar.setRightDrawable(R.mipmap.collect);
                                showShortToast("取消收藏");
                            }
                        }else {
                            // Shows the server's own error text rather than a fixed message.
                            showShortToast(result.getError());
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        showShortToast(R.string.load_result_fail);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    showShortToast(R.string.load_result_fail);
                }
            });
        }
    }

    @Override
    protected void loadData() {
        stateLayout.showProgressView();
        // Read from the intent on every call, so a retry asks for the same entry again.
        String yid=getIntent().getStringExtra("id");
        RetrofitUtil.getRequest("https://app.example/").getEnglishDetail(yid).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String responseStr = response.body().string();
                    LogUtil.e(responseStr);
                    ResultEntity result = parseResult(responseStr);
                    if (result.isSuccess()){
                        // The TypeToken carries the concrete type that parseData needs to decode
                        // the detail object.
                        Type type=new TypeToken<EnglishDetailEntity>(){}.getType();
                        EnglishDetailEntity data=parseData(responseStr,type);
                        if (data==null){
                            stateLayout.showErrorView();
                            return;
                        }
                        // Stored before initView, because setData and the collect button both read
                        // it.
                        mData=data;
                        initView();
                    }else {
                        stateLayout.showErrorView();
                        result.getError();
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

    @Override
    protected void initView() {
        setData();
    }

    @Override
    protected void setData() {
        stateLayout.showContentView();
        titleBar.setTitleText(mData.getTitle());
        // The icon follows fava: 0 shows the plain icon, and any other value shows the selected
        // one.
        if (mData.getFava()==0){
            titleBar.setRightDrawable(R.mipmap.collect);
        }else {
            titleBar.setRightDrawable(R.mipmap.collect_s);
        }
        tvTitle.setText(mData.getTitle());
        tvType.setText(mData.getClassname());
        tvContent.setText(Html.fromHtml(mData.getContext()));
        // Cleared first so that a reload through the retry button does not add the chips twice.
        tagList.removeAllViews();
        // Both values are 3dp, so each chip gets 3dp above and below, 6dp on its right, and 13dp
        // of side padding.
        int dp3=ScreenUtil.dp2px(this,3);
        int verticalPadding=ScreenUtil.dp2px(this,3);
        int horizontalPadding=ScreenUtil.dp2px(this,13);
        // One params object is shared by every chip added below.
        ViewGroup.MarginLayoutParams params=new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.setMargins(0,dp3,dp3*2,dp3);
        // Tags are split on commas without trimming, so "a, b" gives the chips "a" and " b".
        String[] tags=mData.getTag().split(",");
        for (String str : tags) {
            TextView textView=new TextView(this);
            textView.setText(str);
            textView.setTextColor(getResources().getColor(R.color.blue_black));
            textView.setTextSize(11);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setBackgroundResource(R.drawable.circle_bar_bw);
            textView.setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);
            tagList.addView(textView,params);
        }
    }
}
