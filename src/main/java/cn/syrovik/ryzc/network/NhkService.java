/*
 * Endpoints take their path per call via @Url; getNewsJson decodes into NewsJson, and the other
 * two return the raw ResponseBody.
 */
package cn.syrovik.ryzc.network;

import cn.syrovik.ryzc.models.json.nhk.newn.NewsJson;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface NhkService {

    @GET
    Observable<NewsJson> getNewsJson(@Url String url);

    @GET
    Observable<ResponseBody> getNewsBody(@Url String url);

    @GET
    Observable<ResponseBody> getNewsPage(@Url String path);
}
