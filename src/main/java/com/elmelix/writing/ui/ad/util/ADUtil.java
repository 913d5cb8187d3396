/*
 * Holds the two static helpers the ad code shares. AdSwitchUtil uses isShowAD to turn a config
 * into show or no-show, and LauncherAD and VideoAD call update on each exposure. Neither keeps
 * state, and update enqueues its request and returns at once.
 */
package com.elmelix.writing.ui.ad.util;

import com.elmelix.writing.request.RetrofitUtil;
import com.elmelix.writing.util.LogUtil;
import com.elmelix.writing.util.MainUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ADUtil {

    /**
     * False when checkVip is set and the stored vip is "1" (the user is ad-free), or when channel
     * is one of qudao's comma-separated channels; true otherwise.
     */
    public static boolean isShowAD(boolean checkVip, String channel, String qudao) {
        // Checked first, so a vip user gets no ads whatever qudao holds.
        if (checkVip && "1".equals(MainUtil.getInstance().getString("vip")))
            return false;
        // A null qudao blocks no channel. Because each entry is trimmed, qudao "a, b" with channel
        // "b" returns false.
        if (qudao != null) {
            for (String s : qudao.split(",")) {
                // Only whole entries match, so an entry "a" does not block channel "ab".
                if (s.trim().equals(channel))
                    return false;
            }
        }
        return true;
    }

    /**
     * Reports one exposure of config oid: zt 1 for GDT, 2 for CSJ. The answer is only logged.
     */
    public static void update(int oid, int zt) {
        RetrofitUtil.getADRequest("https://ad-server.example/").update(oid, zt)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A missing body throws NullPointerException, which is caught together
                            // with the read error, so a bad answer only prints a stack trace.
                            LogUtil.i(response.body().string());
                        } catch (IOException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LogUtil.e("ad update failed: " + t.getMessage());
                    }
                });
    }
}
