/*
 * Declares the form-encoded POST calls to the app's server, built through
 * RetrofitUtil.getUserRequest(). Several account operations share the api/user/ path and are told
 * apart only by the "act" field the caller passes. The forms then go through RetrofitUtil's
 * interceptor, which appends the package name as "bao" only when no field of that name is present.
 */
package com.talraro.normal.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Account, agreement, feedback, VIP, sign-in and comment calls. Calls without a "bao" field get
 * the app's package name added by RetrofitUtil.
 */
public interface UserRequest {

    /**
     * Like every api/user/ call here, the server picks the operation from act. Because a "bao"
     * field is declared, a non-null bao leaves the interceptor's form unchanged.
     */
    @FormUrlEncoded
    @POST("api/user/")
    Call<ResponseBody> login(@Field("act") String act, @Field("bao") String bao,
                             @Field("username") String username, @Field("password") String password);

    /**
     * Sends the same fields as registerNoPwd, including the device id. Only the act value the
     * caller passes distinguishes the two.
     */
    @FormUrlEncoded
    @POST("api/user/")
    Call<ResponseBody> register(@Field("act") String act, @Field("bao") String bao,
                                @Field("username") String username, @Field("password") String password,
                                @Field("deviceid") String deviceId);

    @FormUrlEncoded
    @POST("api/user/")
    Call<ResponseBody> registerNoPwd(@Field("act") String act, @Field("bao") String bao,
                                     @Field("username") String username, @Field("password") String password,
                                     @Field("deviceid") String deviceId);

    /**
     * Looks the profile up by uid, while the call below looks it up by device id. Both post to the
     * same path with different acts.
     */
    @FormUrlEncoded
    @POST("api/user/")
    Call<ResponseBody> getUserInfo(@Field("act") String act, @Field("bao") String bao,
                                   @Field("uid") String uid);

    /**
     * Lets an account be found from the device id alone, matching the deviceid sent at
     * registration.
     */
    @FormUrlEncoded
    @POST("api/user/")
    Call<ResponseBody> getUserInfoByDeviceId(@Field("act") String act, @Field("bao") String bao,
                                             @Field("deviceid") String deviceId);

    /**
     * Sends every profile field at once, so a caller that changes one field must pass the current
     * values of the others. sex travels as an int.
     */
    @FormUrlEncoded
    @POST("api/user/")
    Call<ResponseBody> updateUserInfo(@Field("act") String act, @Field("bao") String bao,
                                      @Field("uid") String uid, @Field("sex") int sex,
                                      @Field("userpic") String userpic, @Field("name") String name,
                                      @Field("tel") String tel);

    /**
     * Sends the new password and the old one together in the same form.
     */
    @FormUrlEncoded
    @POST("api/user/")
    Call<ResponseBody> resetPwd(@Field("act") String act, @Field("bao") String bao,
                                @Field("uid") String uid, @Field("password") String password,
                                @Field("oldpassword") String oldPassword);

    @FormUrlEncoded
    @POST("api/user/")
    Call<ResponseBody> cancel(@Field("act") String act, @Field("bao") String bao,
                              @Field("uid") String uid);

    /**
     * Stores a Base64 image; the reply's "dizhi" is the stored image's address.
     */
    @FormUrlEncoded
    @POST("api/upload/")
    Call<ResponseBody> uploadCommentImg(@Field("act") String act, @Field("bao") String bao,
                                        @Field("uid") String uid, @Field("base64") String base64);

    /**
     * The channel parameter travels as the form field "qudao". With bao set, the interceptor adds
     * nothing.
     */
    @FormUrlEncoded
    @POST("api/feedback/")
    Call<ResponseBody> feedback(@Field("name") String name, @Field("tel") String tel,
                                @Field("content") String content, @Field("bao") String bao,
                                @Field("version") String version, @Field("qudao") String channel);

    @FormUrlEncoded
    @POST("api/xieyi/")
    Call<ResponseBody> getXieyi(@Field("bao") String bao);

    /**
     * Declares no bao field, so RetrofitUtil appends the package name as "bao" to this form. The
     * same happens for getVipInfoDetail, signList and sign.
     */
    @FormUrlEncoded
    @POST("api/num/")
    Call<ResponseBody> getNum(@Field("uid") String uid, @Field("gid") String gid,
                              @Field("key") String key);

    @FormUrlEncoded
    @POST("api/vip/info/")
    Call<ResponseBody> getVipInfoDetail(@Field("uid") String uid, @Field("gid") String gid);

    @FormUrlEncoded
    @POST("api/vip/group/")
    Call<ResponseBody> getVipInfo(@Field("uid") String uid, @Field("bao") String bao);

    /**
     * Takes bao first, unlike the account calls. Field order in the form follows the parameter
     * order.
     */
    @FormUrlEncoded
    @POST("api/price/")
    Call<ResponseBody> getPrice(@Field("bao") String bao, @Field("uid") String uid,
                                @Field("qudao") String channel);

    @FormUrlEncoded
    @POST("api/sign/list/")
    Call<ResponseBody> signList(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/sign/")
    Call<ResponseBody> sign(@Field("uid") String uid);

    /**
     * The dizhi field has the same name as the upload reply's "dizhi" and is sent as given. The
     * channel again goes out as "qudao".
     */
    @FormUrlEncoded
    @POST("api/comment/")
    Call<ResponseBody> updateComment(@Field("bao") String bao, @Field("dizhi") String dizhi,
                                     @Field("uid") String uid, @Field("content") String content,
                                     @Field("qudao") String channel);
}
