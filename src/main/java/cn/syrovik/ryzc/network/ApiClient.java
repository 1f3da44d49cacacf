/*
 * Lazily builds one NhkService proxy and returns the cached one afterwards. Its Retrofit client
 * has a 10-second connect timeout, the news base URL, a Gson converter so getNewsJson can yield
 * NewsJson, and an RxJava2 adapter so service methods return an Observable.
 */
package cn.syrovik.ryzc.network;

import c.a.a.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ApiClient {

    private static NhkService retrofit;

    public static NhkService createService() {

        if (retrofit == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(10000L, TimeUnit.MILLISECONDS);
            retrofit = new Retrofit.Builder()
                    .client(httpClient.build())
                    .baseUrl("http://www3.nhk.or.jp/news/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                    .build()
                    .create(NhkService.class);
        }
        return retrofit;
    }
}
