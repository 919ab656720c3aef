package com.talraro.normal.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Ad switch and ad report calls; RetrofitUtil adds the app's package name ("bao").
 */
public interface ADRequest {

    /**
     * This call has no bao field, so RetrofitUtil's interceptor appends one.
     */
    @FormUrlEncoded
    @POST("api/ad/")
    Call<ResponseBody> getAD(@Field("id") String id, @Field("version") int version);

    /**
     * oid is the slot's id from ADEntity.
     */
    @FormUrlEncoded
    @POST("api/ad/update/")
    Call<ResponseBody> update(@Field("oid") int oid, @Field("type") int type);
}
