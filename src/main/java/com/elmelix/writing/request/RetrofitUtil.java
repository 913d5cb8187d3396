/*
 * Builds Retrofit clients for the Request and ADRequest interfaces. Each public factory creates a
 * fresh OkHttpClient and Retrofit on every call and caches nothing, so each returned interface has
 * its own client. Request clients get an interceptor that sets a form Content-Type. ADRequest
 * clients get TokenInterceptor, which runs a user-info refresh through getRequest() before each ad
 * request. All clients parse with Gson and run async callbacks on the main thread.
 */
package com.elmelix.writing.request;

import com.elmelix.writing.request.token.TokenInterceptor;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {

    /**
     * Used as a connect timeout in seconds; read and write timeouts stay at OkHttp's defaults.
     */
    private static final int DEFAULT_TIMEOUT = 10;

    /**
     * Callbacks run on the main thread, as on a device, since the screens touch views in them.
     */
    private static final Executor MAIN_THREAD = new Handler(Looper.getMainLooper())::post;

    /**
     * The system property backend.url, when set, replaces every base URL the code names (it points
     * the app at the backend replacement of stubs/).
     */
    private static String baseUrl(String url) {
        // Retrofit rejects a base URL that does not end in a slash, so both the property value and
        // the passed url need the trailing slash.
        return System.getProperty("backend.url", url);
    }

    /**
     * Used by TokenInterceptor too; this client has no TokenInterceptor, so the refresh call it
     * makes cannot start another refresh.
     */
    public static Request getRequest() {
        return getRetrofit().create(Request.class);
    }

    /**
     * Same as getRequest(), but the endpoints resolve against the given base URL.
     */
    public static Request getRequest(String url) {
        return getRetrofit(url).create(Request.class);
    }

    private static Retrofit getRetrofit() {
        OkHttpClient.Builder builder = initOkHttp();
        // The callback executor affects only enqueue callbacks; execute() still returns on the
        // calling thread, which the blocking refresh in TokenInterceptor relies on.
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl("https://app.service.example/"))
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static Retrofit getRetrofit(String url) {
        OkHttpClient.Builder builder = initOkHttp();
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl(url))
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Every request from this client first passes through TokenInterceptor, so while a token is
     * stored each ad call costs an extra synchronous user-info request.
     */
    public static ADRequest getADRequest(String url) {
        return getTokenRetrofit(url).create(ADRequest.class);
    }

    private static Retrofit getTokenRetrofit(String url) {
        OkHttpClient.Builder builder = initOkHttpToken();
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl(url))
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static OkHttpClient.Builder initOkHttpToken() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Registered as an application interceptor, so it runs once per call before the request
        // goes out.
        builder.addInterceptor(new TokenInterceptor());
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        return builder;
    }

    private static OkHttpClient.Builder initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                okhttp3.Request request = chain.request();
                // Rebuilds the request with the same method and body, replacing only Content-Type;
                // header() overwrites an earlier value rather than adding a second one.
                request = request.newBuilder()
                        .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                        .method(request.method(), request.body())
                        .build();
                return chain.proceed(request);
            }
        });
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        return builder;
    }
}
