/*
 * Declares the Retrofit endpoints the app calls, each returning a Call whose raw ResponseBody the
 * caller must parse itself, because no typed response is declared. RetrofitUtil turns the
 * interface into a client bound to a base URL, and every relative path resolves against it, so
 * getRequest(String) can point the same endpoints at another host. Most methods send form fields
 * and a few send HTTP headers instead. Several share one path and are told apart by the action
 * field the caller passes.
 */
package com.elmelix.writing.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface Request {

    /**
     * Declares no parameters, so the POST carries no form fields and the result depends only on
     * the path.
     */
    @POST("api/app/zw/wenzhang/ping/")
    Call<ResponseBody> getNew();

    /**
     * Shares api/app/user/ with the other account calls; the action string the caller passes
     * selects the operation, and packageName travels in field bao.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> login(@Field("action") String action, @Field("bao") String packageName,
                             @Field("username") String mobile, @Field("password") String password);

    /**
     * Same path as login, but identifies the user by openid, uid and shebei instead of username
     * and password.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> loginByThird(@Field("action") String action, @Field("bao") String packageName,
                                    @Field("openid") String openId, @Field("uid") String uid, @Field("shebei") String shebei);

    /**
     * Sends the mobile number in the username field, as login does, plus the shebei value.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> register(@Field("action") String action, @Field("bao") String packageName,
                                @Field("username") String mobile,
                                @Field("password") String password, @Field("shebei") String shebei);

    /**
     * Also sends the package name in bao, alongside the uid.
     */
    @FormUrlEncoded
    @POST("api/app/user/shop/")
    Call<ResponseBody> getPrice(@Field("bao") String packageName, @Field("uid") String uid);

    @POST("api/app/zw/wenzhang/yue/")
    Call<ResponseBody> getGood();

    @FormUrlEncoded
    @POST("api/app/xieyi/")
    Call<ResponseBody> getXieyi(@Field("bao") String packageName);

    /**
     * TokenInterceptor calls this with action info and the stored token as uid to refresh the
     * cached account flags.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> getUserInfo(@Field("action") String action, @Field("bao") String packageName,
                                   @Field("uid") String uid);

    /**
     * Looks the user up by the shebei field rather than by uid.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> getUserInfoByDeviceId(@Field("action") String action, @Field("bao") String packageName,
                                             @Field("shebei") String shebei);

    /**
     * All seven fields go in one form. The int sex becomes its decimal text, and Retrofit leaves
     * out any String field whose value is null.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> updateUserInfo(@Field("action") String action, @Field("bao") String packageName,
                                      @Field("uid") String uid,
                                      @Field("sex") int sex, @Field("userpic") String imgUrl,
                                      @Field("name") String name, @Field("tel") String tel);

    @POST("api/app/zw/zishu/")
    Call<ResponseBody> getWordNum();

    @POST("api/app/zaoju/class/")
    Call<ResponseBody> getSentenceType();

    @FormUrlEncoded
    @POST("api/app/zaoju/fenlei/")
    Call<ResponseBody> getSentenceList(@Field("classid") String classId, @Field("key") String key, @Field("zimu") String zimu, @Field("page") int page);

    @FormUrlEncoded
    @POST("api/app/zaoju/fenlei/info/")
    Call<ResponseBody> getSentenceDetail(@Field("fid") String fid);

    /**
     * The image id goes in tuji and the text in context; uploadCommentImg below reuses the context
     * field to carry a file name.
     */
    @FormUrlEncoded
    @POST("api/app/user/haoping/")
    Call<ResponseBody> updateComment(@Field("bao") String packageName, @Field("tuji") String imgId,
                                     @Field("uid") String uid, @Field("context") String context,
                                     @Field("qudao") String qudao);

    @FormUrlEncoded
    @POST("api/app/user/haoping/img/")
    Call<ResponseBody> uploadCommentImg(@Field("action") String action, @Field("bao") String packageName,
                                        @Field("uid") String uid, @Field("context") String fileName);

    /**
     * sign and signList each send only the uid.
     */
    @FormUrlEncoded
    @POST("api/app/user/qiandao/")
    Call<ResponseBody> sign(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/app/user/qiandao/list/")
    Call<ResponseBody> signList(@Field("uid") String uid);

    /**
     * Another action on the user path; the action value passed decides what the call does.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> cancel(@Field("action") String action, @Field("bao") String packageName,
                              @Field("uid") String uid);

    /**
     * Package name, version and market are sent in appname, appvison and appqudao, so these field
     * names must stay spelled exactly as written.
     */
    @FormUrlEncoded
    @POST("api/app/tousu/")
    Call<ResponseBody> feedback(@Field("name") String name, @Field("tel") String tel,
                                @Field("context") String context, @Field("appname") String packageName,
                                @Field("appvison") String version, @Field("appqudao") String market);

    /**
     * The int flag is sent as the zt field.
     */
    @FormUrlEncoded
    @POST("api/app/zw/class/")
    Call<ResponseBody> getType(@Field("zt") int flag);

    /**
     * Overloaded with the search call further down; Java picks by argument list, so the
     * five-argument form reaches api/app/zw/wenzhang/ and the (key, page) form reaches
     * api/app/zw/search/.
     */
    @FormUrlEncoded
    @POST("api/app/zw/wenzhang/")
    Call<ResponseBody> getChineseList(@Field("classid") String classId, @Field("zid") String zid, @Field("nid") String nid,
                                      @Field("tid") String tid, @Field("page") int page);

    @POST("api/app/zw/tag/")
    Call<ResponseBody> getTheme();

    /**
     * Unlike most calls, sends wid, uid and zt as HTTP headers with no form body; the int zt goes
     * out as its decimal text.
     */
    @POST("api/app/zw/fava/")
    Call<ResponseBody> collectChinese(@Header("wid") String wid, @Header("uid") String uid, @Header("zt") int zt);

    /**
     * The page number also travels as a header, not a form field.
     */
    @POST("api/app/zw/fava/list/")
    Call<ResponseBody> getCollectListChinese(@Header("uid") String uid, @Header("page") int page);

    @FormUrlEncoded
    @POST("api/app/zw/nianji/")
    Call<ResponseBody> getGrade(@Field("nid") int id);

    /**
     * Sends uid and openid alongside the article id; a null one is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/app/zw/wenzhang/info/")
    Call<ResponseBody> getChineseDetail(@Field("wid") String id, @Field("uid") String uid, @Field("openid") String openId);

    @FormUrlEncoded
    @POST("api/app/zw/search/")
    Call<ResponseBody> getChineseList(@Field("key") String key, @Field("page") int page);

    /**
     * The router/rest calls take method, app_key, sign_method, sign and timestamp from the caller;
     * this interface computes and adds nothing to them.
     */
    @FormUrlEncoded
    @POST("router/rest")
    Call<ResponseBody> getGoodsDetail(@Field("method") String method, @Field("app_key") String appKey,
                                      @Field("sign_method") String signMethod, @Field("sign") String sign,
                                      @Field("timestamp") String time, @Field("format") String format,
                                      @Field("v") String v, @Field("num_iids") String numIids);

    /**
     * Same name and path as the overload above; this one sends item_id and activity_id where the
     * other sends num_iids.
     */
    @FormUrlEncoded
    @POST("router/rest")
    Call<ResponseBody> getGoodsDetail(@Field("method") String method, @Field("app_key") String appKey,
                                      @Field("sign_method") String signMethod, @Field("sign") String sign,
                                      @Field("timestamp") String time, @Field("format") String format,
                                      @Field("v") String v, @Field("item_id") String itemId,
                                      @Field("activity_id") String activityId);

    /**
     * has_coupon is sent as the text true or false, and page_no as the decimal page number.
     */
    @FormUrlEncoded
    @POST("router/rest")
    Call<ResponseBody> getGoodsList(@Field("method") String method, @Field("app_key") String appKey,
                                    @Field("sign_method") String signMethod, @Field("sign") String sign,
                                    @Field("timestamp") String time, @Field("format") String format,
                                    @Field("v") String v, @Field("adzone_id") String adzoneId,
                                    @Field("q") String pName, @Field("has_coupon") boolean hasCoupon,
                                    @Field("sort") String sort, @Field("page_no") int pageIndex);

    /**
     * English counterpart of getCollectListChinese, again putting uid and page in headers.
     */
    @POST("api/app/yw/fava/list/")
    Call<ResponseBody> getCollectListEnglish(@Header("uid") String uid, @Header("page") int page);

    /**
     * Like collectChinese, but the article id header is named yid instead of wid.
     */
    @POST("api/app/yw/fava/")
    Call<ResponseBody> collectEnglish(@Header("yid") String yid, @Header("uid") String uid, @Header("zt") int zt);

    /**
     * The parameter named type is sent in the classid field.
     */
    @FormUrlEncoded
    @POST("api/app/yw/wenzhang/")
    Call<ResponseBody> getEnglishList(@Field("classid") String type, @Field("page") int page);

    @FormUrlEncoded
    @POST("api/app/yw/search/")
    Call<ResponseBody> getEnglishListSearch(@Field("key") String key, @Field("page") int page);

    @POST("api/app/yw/class/")
    Call<ResponseBody> getEnglishType();

    @FormUrlEncoded
    @POST("api/app/yw/wenzhang/info/")
    Call<ResponseBody> getEnglishDetail(@Field("yid") String id);

    /**
     * The path lacks the app/ segment the others use, but it still resolves against the same base
     * URL.
     */
    @POST("api/version")
    Call<ResponseBody> checkVersion();
}
