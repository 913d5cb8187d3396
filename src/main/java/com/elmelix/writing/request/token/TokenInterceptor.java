/*
 * Before forwarding each request, it refreshes the cached account flags in MainUtil with a
 * blocking user-info call, then sends the request on with a form Content-Type header. The refresh
 * reads and writes the shared keys token, vip, comment and sign. It is synchronized, so concurrent
 * requests refresh one after another.
 */
package com.elmelix.writing.request.token;

import com.google.gson.JsonSyntaxException;
import com.elmelix.writing.base.MyApp;
import com.elmelix.writing.request.RetrofitUtil;
import com.elmelix.writing.ui.user.UserInfoEntity;
import com.elmelix.writing.util.GsonUtil;
import com.elmelix.writing.util.LogUtil;
import com.elmelix.writing.util.MainUtil;
import com.elmelix.writing.util.PackageUtil;
import com.elmelix.writing.util.StringUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Blocks this thread until the refresh finishes; the returned string is not read here.
        getNewToken();
        request = request.newBuilder()
                .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .method(request.method(), request.body())
                .build();
        return chain.proceed(request);
    }

    private static synchronized String getNewToken() {
        // With no stored token, the three flags are blanked and no network call is made.
        if (StringUtil.isEmpty(MainUtil.getInstance().getString("token"))) {
            MainUtil.getInstance().putString("vip", "");
            MainUtil.getInstance().putString("comment", "");
            MainUtil.getInstance().putString("sign", "");
            return "";
        } else {
            try {
                Call<ResponseBody> call = RetrofitUtil.getRequest().getUserInfo("info",
                        PackageUtil.getPackageName(MyApp.getContext()), MainUtil.getInstance().getString("token"));
                // body() is null for a non-2xx response, which lands in the NullPointerException
                // catch.
                String result = call.execute().body().string();
                LogUtil.e(result);
                // Gson returns null for an empty body, so entity can be null and also end up in
                // the catch.
                UserInfoEntity entity = GsonUtil.getInstance().fromJson(result, UserInfoEntity.class);
                // Only status 0 updates the stored values; any other status leaves them unchanged
                // and returns an empty string.
                if (entity.getStatus() == 0) {
                    MainUtil.getInstance().putString("token", entity.getUid());
                    MainUtil.getInstance().putString("vip", entity.getGuanggao());
                    MainUtil.getInstance().putString("comment", entity.getHaoping());
                    MainUtil.getInstance().putString("sign", entity.getQiandao());
                    return entity.getUid();
                }
            } catch (IOException | NullPointerException | JsonSyntaxException | StackOverflowError e) {
                e.printStackTrace();
            }
            return "";
        }
    }
}
