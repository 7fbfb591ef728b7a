/*
 * Builds one HttpApiService lazily: an OkHttp client whose interceptor copies every REQUESTMAP
 * entry onto each request's query string, wrapped in Retrofit with Gson parsing and RxJava2 call
 * adapters. The base URL is fixed on the first call, so later changes to the system property have
 * no effect.
 */
package com.dravevel.android.emergency.http;

import com.dravevel.android.emergency.ProjectConfig;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    private static HttpApiService apiService;

    /**
     * 服务地址：系统属性sem.base.url，默认ProjectConfig.BASE_URL
     */
    public static synchronized HttpApiService getApiService() {
        // The method is synchronized, so two threads making the first call cannot build two
        // clients.
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // REQUESTMAP的参数加到每个请求
                    HttpUrl.Builder url = chain.request().url().newBuilder();
                    for (Map.Entry<String, String> entry : HttpApiService.REQUESTMAP.entrySet()) {
                        // setQueryParameter replaces any parameter of the same name, so it is
                        // overwritten, not added twice. The map is read on every request, so a key
                        // put in after the client was built still applies.
                        url.setQueryParameter(entry.getKey(), entry.getValue());
                    }
                    return chain.proceed(chain.request().newBuilder().url(url.build()).build());
                }
            }).build();
            apiService = new Retrofit.Builder()
                    .baseUrl(System.getProperty("sem.base.url", ProjectConfig.BASE_URL))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(HttpApiService.class);
        }
        return apiService;
    }
}
