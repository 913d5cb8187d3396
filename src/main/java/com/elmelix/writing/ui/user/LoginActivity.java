/*
 * Sends a login or a registration for the typed username and password, each tagged with the app's
 * package name, and handles the two answers alike. onViewClicked is reached through the binding's
 * click listeners and chooses the call by the clicked button's id. The shared callback reads the
 * flat UserInfoEntity answer. Any status other than 0 shows the server's error text, and network
 * or parse failures show the generic load-failure toast.
 */
package com.elmelix.writing.ui.user;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.elmelix.writing.R;
import com.elmelix.writing.base.BaseActivity;
import com.elmelix.writing.request.RetrofitUtil;
import com.elmelix.writing.util.GsonUtil;
import com.elmelix.writing.util.LogUtil;
import com.elmelix.writing.util.MainUtil;
import com.elmelix.writing.util.PackageUtil;
import com.elmelix.writing.util.ScreenUtil;
import com.elmelix.writing.widget.TitleBar;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs in or registers with a username and password. On success the returned uid is stored as
 * "token" and the screen finishes with RESULT_OK.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected int getLayoutRes() {
        return R.layout.login_activity;
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Offsets the title bar by the status bar's height; where the system names none, the
        // margin is 0.
        ScreenUtil.setMargins(titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        titleBar.setTitleText("登录");
        titleBar.isShowBackImageView(true);
        titleBar.setOnLeftClickListener(view -> finish());
    }

    /**
     * Nothing is fetched up front; every request starts from a button.
     */
    @Override
    protected void loadData() {

    }

    @OnClick({R.id.btn_login, R.id.btn_register})
    public void onViewClicked(View view) {
        String username = etUsername.getText().toString();
        String password = etPassword.getText().toString();
        // Nothing is sent while either field is empty.
        if (isEmpty(username) || isEmpty(password)) {
            showShortToast("请输入用户名和密码");
            return;
        }
        Call<ResponseBody> call;
        switch (view.getId()) {
            case R.id.btn_login:
                call = RetrofitUtil.getRequest("https://app.essays.example/")
                        .login("login", PackageUtil.getPackageName(this), username, password);
                break;
            case R.id.btn_register:
                // ANDROID_ID can come back null; the empty string keeps the register call's
                // argument present.
                String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                if (deviceId == null) deviceId = "";
                call = RetrofitUtil.getRequest("https://app.essays.example/")
                        .register("register", PackageUtil.getPackageName(this), username, password, deviceId);
                break;
            // Unreachable for the two bound ids, but it leaves call definitely assigned below.
            default:
                return;
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    // User answers are flat, so the whole body is the entity.
                    UserInfoEntity entity = GsonUtil.getInstance().fromJson(result, UserInfoEntity.class);
                    // 0 means success. For example, status 1 with an error text keeps the screen
                    // open and toasts that text.
                    if (entity.getStatus() == 0) {
                        MainUtil.getInstance().putString("token", entity.getUid());
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showShortToast(entity.getError());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    showShortToast(R.string.load_result_fail);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures get the same toast, and the screen stays open for another try.
                showShortToast(R.string.load_result_fail);
            }
        });
    }
}
