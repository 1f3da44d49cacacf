/*
 * Checks the JSON plumbing end to end under Robolectric. One test fetches a category feed through
 * ApiClient over the local NHK server set up by TestSupport. One round-trips a body through a
 * Retrofit built with this package's GsonConverterFactory against an in-process HTTP echo server.
 * The last exercises UrlReader on a present page and an absent one.
 */
package c.a.a;

import cn.syrovik.ryzc.TestSupport;
import cn.syrovik.ryzc.models.json.nhk.keyword.KeywordItem;
import cn.syrovik.ryzc.models.json.nhk.newn.NewsJson;
import cn.syrovik.ryzc.network.ApiClient;
import cn.syrovik.ryzc.network.UrlReader;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ConverterTest {

    /**
     * Retrofit interface for the echo server: it posts the item as the body and emits the decoded
     * reply once.
     */
    interface Echo {
        @POST("echo")
        Observable<KeywordItem> echo(@Body KeywordItem item);
    }

    // A category feed arrives through ApiClient's Retrofit as NewsJson with its items.
    @Test
    public void categoryFeedParses() throws Exception {
        TestSupport.useNhkServer();
        // blockingFirst waits on the RxJava stream, so any network or parse error fails the test
        // here.
        NewsJson json = ApiClient.createService().getNewsJson("json16/cat01_001.json").blockingFirst();
        assertTrue(json.channel.hasNext);
        assertEquals(Arrays.asList("Wed, 16 Dec 2026 17:00:00 +0900", 2, "10010000010", "/news/html/20261216/k10010000010000.html"),
                Arrays.asList(json.channel.lastBuildDate, json.channel.item.size(), json.channel.item.get(0).id, json.channel.item.get(0).link));
    }

    // Gson converter both ways: a request body is sent as UTF-8 JSON and the reply read back.
    @Test
    public void requestBodyAsJson() throws Exception {
        // The handler runs on the server's thread and a lambda cannot assign locals, so it records
        // the Content-Type and the body into this array.
        String[] seen = new String[2];
        // Port 0 lets the system choose a free loopback port, which is read back below through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            seen[0] = exchange.getRequestHeaders().getFirst("Content-Type");
            seen[1] = new String(body, StandardCharsets.UTF_8);
            // Replies with exactly the bytes received, so the decoded reply must equal the sent
            // item.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Echo echo = new Retrofit.Builder().client(new OkHttpClient())
                    .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                    .build().create(Echo.class);
            KeywordItem sent = new KeywordItem("大雪", "json16/cat01_001.json");
            assertEquals(sent, echo.echo(sent).blockingFirst());
            assertEquals("application/json; charset=UTF-8", seen[0]);
            // The non-ASCII word appears as raw characters rather than escapes, so this checks
            // both the Gson output and the UTF-8 bytes on the wire.
            assertEquals("{\"word\":\"大雪\",\"link\":\"json16/cat01_001.json\"}", seen[1]);
        } finally {
            // Delay 0 stops the server at once, also when an assertion above failed.
            server.stop(0);
        }
    }

    // UrlReader joins a page's lines; a missing page throws.
    @Test
    public void urlReaderJoinsLinesOrThrows() throws Exception {
        TestSupport.useNhkServer();
        String page = UrlReader.fetchText("http://www3.nhk.or.jp/news/easy/k10010000920000/k10010000920000.html");
        assertTrue(page.startsWith("<!DOCTYPE html><html lang=\"ja\"><head>") && page.endsWith("</article></body></html>"));
        assertThrows(FileNotFoundException.class, () -> UrlReader.fetchText("http://www3.nhk.or.jp/news/easy/none/none.html"));
    }
}
