/*
 * Turns one ad position id into a show or no-show decision for LauncherAD and VideoAD. The
 * constructor sends the request with the app's version code. The Retrofit callback parses the body
 * with Gson and applies ADUtil.isShowAD with the channel from AnalyticsConfig. The object keeps no
 * state, and the callback carries the result once per request.
 */
package com.elmelix.writing.ui.ad.util;

import android.content.Context;

import com.elmelix.writing.request.RetrofitUtil;
import com.elmelix.writing.util.GsonUtil;
import com.elmelix.writing.util.LogUtil;
import com.elmelix.writing.util.PackageUtil;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.AnalyticsConfig;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the config of one position id as soon as it is built. The callback gets the config and
 * true when its status is 0 and ADUtil.isShowAD allows it; on any failure (network, bad answer,
 * status not 0, no ads for this user or channel) it gets false, with the config when one was read.
 */
public class AdSwitchUtil {

    public interface OnSwitch {
        void onResult(ADEntity entity, boolean isSucceed);
    }

    public AdSwitchUtil(Context context, String adID, boolean checkVip, OnSwitch onSwitch) {
        RetrofitUtil.getADRequest("https://ad-server.example/")
                .getAD(adID, PackageUtil.getVersionCode(context))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Stays null when the body is missing, cannot be read or is not valid
                        // JSON, which makes show false below.
                        ADEntity entity = null;
                        try {
                            String result = response.body().string();
                            LogUtil.e(result);
                            entity = GsonUtil.getInstance().fromJson(result, ADEntity.class);
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // && short-circuits, so a null entity never reaches getStatus(). For
                        // example, status 0 with a vip user and checkVip true still gives false,
                        // through isShowAD.
                        boolean show = entity != null && entity.getStatus() == 0
                                && ADUtil.isShowAD(checkVip, AnalyticsConfig.getChannel(context), entity.getQudao());
                        onSwitch.onResult(entity, show);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a network failure there is no config at all, so the callback gets a
                        // null entity.
                        onSwitch.onResult(null, false);
                    }
                });
    }
}
