/*
 * Declares two Retrofit calls for the ad endpoints: getAD sends fixed username and aid headers
 * plus gid and versionCode headers, and update posts oid and zt as form fields.
 */
package com.elmelix.writing.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ADRequest {

    @Headers({"username:demo_user", "aid:YOUR_AID"})
    @POST("api/app/")
    Call<ResponseBody> getAD(@Header("gid") String gid, @Header("code") int versionCode);

    @FormUrlEncoded
    @POST("api/app/onclick/")
    Call<ResponseBody> update(@Field("oid") int oid, @Field("zt") int zt);
}
