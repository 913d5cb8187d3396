/*
 * Hosts the app's five tab fragments and switches between them from a bottom RadioGroup. On the
 * first launch it asks for READ_PHONE_STATE before calling loadAd; later launches call loadAd
 * directly. loadData starts an async ad-config request that may reveal the fourth tab, builds the
 * fragment list (reusing fragments the manager restored by tag) and calls initView, which shows
 * tab 0 and wires the radio listener. Every tab is tagged with its index, which showFragment, the
 * restore loop and onActivityResult all rely on. Leaving the app takes two back presses within
 * three seconds.
 */
package com.elmelix.writing.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.gson.JsonSyntaxException;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.elmelix.writing.R;
import com.elmelix.writing.base.BaseActivity;
import com.elmelix.writing.request.RetrofitUtil;
import com.elmelix.writing.ui.ad.util.ADEntity;
import com.elmelix.writing.ui.ad.util.ADUtil;
import com.elmelix.writing.ui.chinese.ChineseFragment;
import com.elmelix.writing.ui.english.EnglishFragment;
import com.elmelix.writing.ui.my.MyFragment;
import com.elmelix.writing.ui.sentence.SentenceFragment;
import com.elmelix.writing.ui.shop.ShopFragment;
import com.elmelix.writing.util.GsonUtil;
import com.elmelix.writing.util.LogUtil;
import com.elmelix.writing.util.MainUtil;
import com.elmelix.writing.util.PackageUtil;
import com.umeng.analytics.AnalyticsConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    @BindView(R.id.bottom_radio)
    RadioGroup bottomRadio;
    @BindView(R.id.radio_4)
    RadioButton radio4;

    /**
     * Assigned in initHeaderView and used by loadData, showFragment and onActivityResult, so those
     * calls need initHeaderView to have run first.
     */
    private FragmentManager fragmentManager;
    /**
     * A fragment's index here is both its tab position and its fragment tag.
     */
    private List<Fragment> fragmentList;

    /**
     * True only during the 3000 ms after a first back press; handlerExit resets it.
     */
    private boolean isExit = false;
    /**
     * -1 means no tab shown yet, so showFragment has nothing to hide on its first call.
     */
    public int curPosition = -1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        // The flag defaults to true, so a fresh install takes the permission path. It is written
        // false before the request, so later launches skip the request whatever the user answered.
        if (MainUtil.getInstance().getBoolean("first_run", true)) {
            MainUtil.getInstance().putBoolean("first_run", false);
            initPermissions();
        } else
            loadAd();
        fragmentManager = getSupportFragmentManager();
    }

    private void initPermissions() {
        // Dexter calls onPermissionsChecked whether the permission was granted or denied, so
        // loadAd runs either way. A rationale request is continued without showing anything.
        Dexter.withContext(getApplicationContext())
                .withPermissions(Manifest.permission.READ_PHONE_STATE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        loadAd();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }


    private void loadAd() {
    }

    @Override
    protected void loadData() {
        // Retrofit runs the request asynchronously and delivers the callback on the main thread,
        // so the fragment setup below does not wait for it.
        RetrofitUtil.getADRequest("https://ad-server.example/").getAD("50176", PackageUtil.getVersionCode(this))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // body() is null for an unsuccessful response, and the resulting
                            // NullPointerException is caught below, as are read and JSON errors.
                            // In all three cases tab 4 stays hidden.
                            String result = response.body().string();
                            LogUtil.e(result);
                            ADEntity entity = GsonUtil.getInstance().fromJson(result, ADEntity.class);
                            // Tab 4 becomes visible only when the status is 0 and ADUtil accepts
                            // this build's analytics channel against the entity's qudao value.
                            if (entity.getStatus() == 0 && ADUtil.isShowAD(false, AnalyticsConfig.getChannel(MainActivity.this), entity.getQudao())) {
                                radio4.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a network failure only a toast is shown, and the radio4 visibility is
                        // left as the layout set it.
                        showShortToast(R.string.load_result_fail);
                    }
                });

        // The list order must match the radio ids in initView: index 0 is radio_1, and so on
        // through index 4 for radio_5.
        fragmentList = new ArrayList<>();
        fragmentList.add(new ChineseFragment());
        fragmentList.add(new EnglishFragment());
        fragmentList.add(new SentenceFragment());
        fragmentList.add(new ShopFragment());
        fragmentList.add(new MyFragment());
        // After a recreation the manager already holds the tabs added before, under their tags:
        // those are used, so that no tab is added a second time.
        for (int i = 0; i < fragmentList.size(); i++) {
            // Looks up the same tag string (the index) that showFragment gives the fragment when
            // it adds it.
            Fragment restored = fragmentManager.findFragmentByTag(String.valueOf(i));
            if (restored != null) fragmentList.set(i, restored);
        }

        initView();
    }

    @Override
    protected void initView() {
        // Tab 0 is shown directly, before the listener exists, so the first display does not
        // depend on a check-change event.
        showFragment(0);
        bottomRadio.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.radio_1:
                    showFragment(0);
                    break;
                case R.id.radio_2:
                    showFragment(1);
                    break;
                case R.id.radio_3:
                    showFragment(2);
                    break;
                case R.id.radio_4:
                    showFragment(3);
                    break;
                case R.id.radio_5:
                    showFragment(4);
                    break;
            }
        });

        setData();
    }

    @Override
    protected void setData() {
    }

    /**
     * Hides the current tab, records the new position, then either adds the target under its index
     * tag or shows it, all in one transaction. For example, the first switch from 0 to 3 hides the
     * Chinese fragment and adds the Shop fragment with tag "3". Later switches only hide and show.
     */
    private void showFragment(int position) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (curPosition != -1) {
            Fragment curFragment = fragmentList.get(curPosition);
            if (curFragment != null) {
                fragmentTransaction.hide(curFragment);
            }
        }
        curPosition = position;
        Fragment curFragment = fragmentList.get(curPosition);
        // Returning here discards the transaction, so the hide of the previous tab is dropped as
        // well, but curPosition has already changed.
        if (curFragment == null) {
            return;
        }
        if (!curFragment.isAdded()) {
            fragmentTransaction.add(R.id.fl_content, curFragment, String.valueOf(curPosition));
        } else {
            fragmentTransaction.show(curFragment);
        }
        // commit() only schedules the transaction; the fragment manager applies it later on the
        // main thread.
        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the fragment of the visible tab, found by its index tag.
        Fragment fragment = fragmentManager.findFragmentByTag(String.valueOf(curPosition));
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The first press sets the flag and posts a reset 3000 ms later. A second press inside
        // that window reaches super.onBackPressed().
        if (!isExit) {
            isExit = true;
            showShortToast(R.string.again_exit);
            handlerExit.sendEmptyMessageDelayed(0, 3000);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Any message reaching this handler simply reopens the two-press window; the message content
     * is ignored.
     */
    Handler handlerExit = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
}
