/*
 * Drives the "My" tab from the token stored in MainUtil: an empty token shows the login prompt;
 * otherwise the name is fetched from the backend and the logout entry is shown. loadUser runs on
 * the first load, after a successful login result, and each time the tab is shown again, so the
 * view keeps following the stored token. Clicks on the name, favourites and logout go through
 * onViewClicked. It starts LoginActivity when no token is stored, opens CollectActivity otherwise,
 * or overwrites the stored login values.
 */
package com.elmelix.writing.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.elmelix.writing.R;
import com.elmelix.writing.base.BaseFragment;
import com.elmelix.writing.request.RetrofitUtil;
import com.elmelix.writing.ui.collect.CollectActivity;
import com.elmelix.writing.ui.user.LoginActivity;
import com.elmelix.writing.ui.user.UserInfoEntity;
import com.elmelix.writing.util.GsonUtil;
import com.elmelix.writing.util.LogUtil;
import com.elmelix.writing.util.MainUtil;
import com.elmelix.writing.util.PackageUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "My" tab: the logged-in user's name (or the way to log in), the favourites and logging out.
 */
public class MyFragment extends BaseFragment {
    /**
     * LoginActivity is started through the activity, whose onActivityResult hands the result to
     * the visible tab, i.e. this fragment.
     */
    public static final int REQUEST_LOGIN = 100;

    /**
     * Both text views are also click targets; the binding routes their clicks to onViewClicked.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected int getLayoutRes() {
        return R.layout.my_fragment;
    }

    @Override
    protected void initHeaderView() {

    }

    @Override
    protected void loadData(View parentView) {
        loadUser();
    }

    /**
     * With no stored token shows the logged-out state; otherwise asks the backend for the name.
     */
    private void loadUser() {
        // The same key is read by the favourites list requests and by the click checks below.
        String token = MainUtil.getInstance().getString("token");
        if (isEmpty(token)) {
            showLoggedOut();
            return;
        }
        // Logout becomes visible at once, before the name request returns.
        tvLogout.setVisibility(View.VISIBLE);
        RetrofitUtil.getRequest("https://app.essays.example/")
                .getUserInfo("info", PackageUtil.getPackageName(mContext), token)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A null body throws NullPointerException, which is caught below and
                            // only logged, so the name keeps its earlier text.
                            String result = response.body().string();
                            LogUtil.e(result);
                            // User answers are flat, so the whole body is the entity.
                            UserInfoEntity entity = GsonUtil.getInstance().fromJson(result, UserInfoEntity.class);
                            // Status 0 is the success case. Any other status shows the entity's
                            // error text as a toast.
                            if (entity.getStatus() == 0) {
                                tvName.setText(entity.getName());
                            } else {
                                showShortToast(entity.getError());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a network failure the name keeps whatever it showed before.
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    private void showLoggedOut() {
        // In this state the name view acts as the login entry; onViewClicked starts login from it
        // only while no token is stored.
        tvName.setText("登录 / 注册");
        tvLogout.setVisibility(View.GONE);
    }

    private void startLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        getActivity().startActivityForResult(intent, REQUEST_LOGIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login reloads the user. A cancelled login leaves the logged-out view
        // as it was.
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            loadUser();
        }
    }

    /**
     * MainActivity switches tabs by hide and show; a login made elsewhere (a detail screen) shows
     * up when this tab comes back.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUser();
        }
    }

    @OnClick({R.id.tv_name, R.id.tv_collect, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                // With a token stored, tapping the name does nothing.
                if (isEmpty(MainUtil.getInstance().getString("token"))) {
                    startLogin();
                }
                break;
            case R.id.tv_collect:
                if (isEmpty(MainUtil.getInstance().getString("token"))) {
                    startLogin();
                } else {
                    // Reached only with a stored token, so the favourites screen can send it with
                    // its requests.
                    startActivity(CollectActivity.class);
                }
                break;
            case R.id.tv_logout:
                // Overwrites the four stored login values, including the token that loadUser and
                // the click checks read. The view is switched at once, without a request.
                MainUtil.getInstance().putString("token", "");
                MainUtil.getInstance().putString("vip", "");
                MainUtil.getInstance().putString("comment", "");
                MainUtil.getInstance().putString("sign", "");
                showLoggedOut();
                break;
        }
    }
}
