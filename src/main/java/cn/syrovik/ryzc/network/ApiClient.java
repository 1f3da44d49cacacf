package cn.syrovik.ryzc.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ApiClient {

    private static NhkService retrofit;

    public static NhkService createService() {

        // Built on the first call. Every later call, from any class, gets the same instance.
        if (retrofit == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.a(10000L, TimeUnit.SECONDS);
            retrofit = new Retrofit.Builder()
                    .client(httpClient.build())
                    .baseUrl("http://www3.nhk.or.jp/news/")
                    .a(c.a.a.a_2.a())
                    .a(c.a.a.a_2.a())
                    .a(com.c.a.a.a.g.a())
                    .build()
                    .create(NhkService.class);
        }
        return retrofit;
    }
}
