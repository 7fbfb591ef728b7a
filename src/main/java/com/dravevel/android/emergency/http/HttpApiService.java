/*
 * Declares the Retrofit endpoints, each returning an Observable of the shared BaseResponse
 * wrapper. REQUESTMAP is a concurrent map: LoginActivity puts appKey into it on the main thread,
 * while the interceptor in RetrofitHelper reads it on network threads and adds every entry as a
 * query parameter. getVersion takes a full address through @Url, which replaces the base URL for
 * that call.
 */
package com.dravevel.android.emergency.http;

import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.example.tomasyb.baselib.net.entity.BaseResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HttpApiService {
    /**
     * 每个请求都带上的参数（appKey）
     */
    Map<String, String> REQUESTMAP = new ConcurrentHashMap<>();

    /**
     * 登录，返回appKey、phone、auth
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseResponse<Map<String, String>>> login(@Field("name") String name, @Field("pwd") String pwd);

    /**
     * 当前用户的区域：code、name
     */
    @GET("region")
    Observable<BaseResponse<Map<String, String>>> getRegion();

    /**
     * 区域资源数量
     */
    @GET("resourceCount")
    Observable<BaseResponse<ResourceCountEntity>> getResourceCount(@Query("region") String region);

    /**
     * 最新版本：versionCode、versionName、url
     */
    @GET
    Observable<BaseResponse<Map<String, String>>> getVersion(@Url String url, @Query("appid") String appid);
}
