/*
 * Checks the model layer. EasyNewsItem.pattern scans raw list text, and createEasyNews builds one
 * EasyNews per match. Keyword JSON written to the files path reads back through LocalFileReader
 * and Gson into KeywordItems. ITEM is a per-news template whose %s slots take the news id and the
 * web image, web movie, easy image and easy movie flags, so items differ only in which media they
 * report.
 */
package cn.syrovik.ryzc.models;

import cn.syrovik.ryzc.e.StorageUtils;
import cn.syrovik.ryzc.models.json.nhk.EasyNewsItem;
import cn.syrovik.ryzc.models.json.nhk.keyword.KeywordItem;
import cn.syrovik.ryzc.models.json.nhk.keyword.KeywordJson;
import cn.syrovik.ryzc.models.objectbox.EasyNews;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileWriter;
import java.util.*;
import java.util.regex.Matcher;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    private static final String ITEM = "{\"news_priority_number\":\"2\",\"news_prearranged_time\":\"2026-12-16 11:30:00\","
            + "\"news_id\":\"%s\",\"title\":\"\\u96ea\\u304c\",\"title_with_ruby\":\"<ruby>\\u96ea<rt>ゆき<\\/rt><\\/ruby>が\","
            + "\"news_file_ver\":false,\"news_creation_time\":\"\",\"news_preview_time\":\"\",\"news_publication_time\":\"\","
            + "\"news_publication_status\":true,\"has_news_web_image\":%s,\"has_news_web_movie\":%s,\"has_news_easy_image\":%s,"
            + "\"has_news_easy_movie\":%s,\"has_news_easy_voice\":false,\"news_web_image_uri\":\"http:\\/\\/w\\/a.jpg\","
            + "\"news_web_movie_uri\":\"wm\",\"news_easy_image_uri\":\"e.jpg\",\"news_easy_movie_uri\":\"em\",\"news_easy_voice_uri\":\"\","
            + "\"news_display_flag\":true,\"news_web_url\":\"http:\\/\\/w\\/p.html\"}";

    // Easy-list items become EasyNews; image web>easy, movie easy>web, voice/page from id.
    @Test
    public void easyNewsItemsFromList() {
        // The first id "k1 0" has a space that createEasyNews removes, giving k10. Item 2 has only
        // web movie and easy image, and item 3 has no media.
        String list = "[{\"2026-12-16\":[" + String.format(ITEM, "k1 0", "true", "true", "true", "true") + ","
                + String.format(ITEM, "k2", "false", "true", "true", "false") + "," + String.format(ITEM, "k3", "false", "false", "false", "false") + "]}]";
        List<EasyNews> news = new ArrayList<>();
        Matcher matcher = EasyNewsItem.pattern.matcher(list);
        while (matcher.find()) news.add(EasyNewsItem.createEasyNews(matcher));
        EasyNews first = news.get(0);
        // The ruby HTML title becomes {雪;ゆき}が in {base;reading} form.
        assertEquals(Arrays.asList("k10", "2026-12-16 11:30:00", "雪が", "{雪;ゆき}が", "http://w/p.html"),
                Arrays.asList(first.newsId, first.newsDate, first.newsTitle, first.newsTitleWithRuby, first.newsWebUrl));
        assertTrue(first.newsVoice.endsWith("/k10/k10.mp3") && first.newsUrl.endsWith("/k10/k10.html"));
        // Item 1 has every flag, so the image comes from the web URI and the movie from the easy
        // one. Item 2 falls back to e.jpg and the web movie, and item 3 gets null for both. Movie
        // paths are wrapped into master.m3u8 stream URLs.
        assertEquals(Arrays.asList("http://w/a.jpg", "https://nhks-vh.akamaihd.net/i/news/em/master.m3u8", "e.jpg",
                "https://nhks-vh.akamaihd.net/i/news/wm/master.m3u8", null, null), Arrays.asList(first.newsImage, first.newsMovie,
                news.get(1).newsImage, news.get(1).newsMovie, news.get(2).newsImage, news.get(2).newsMovie));
    }

    // The saved keyword file reads back and parses into equal, hashable KeywordItems.
    @Test
    public void keywordFileReadBack() throws Exception {
        // The file is written under the files path, which LocalFileReader then reads by bare file
        // name.
        try (FileWriter writer = new FileWriter(StorageUtils.getFilesPath() + "mainpage_keyword.json")) {
            writer.write("{\"item\":[\n{\"word\":\"主要\",\"link\":\"json16/syuyo.json\"},\n{\"word\":\"大雪\",\"link\":null}]}");
        }
        String text = LocalFileReader.read("mainpage_keyword.json");
        // The file holds three lines with two newlines, but the read text has three, so read ends
        // every line, including the last, with a newline.
        assertEquals(3, text.split("\n", -1).length - 1);
        KeywordJson json = new Gson().fromJson(text, KeywordJson.class);
        // The item with word 主要 and its link equals KeywordItem.mainNewsItem, and the null link
        // survives parsing.
        assertEquals(Arrays.asList(KeywordItem.mainNewsItem, new KeywordItem("大雪", null)), json.getItem());
        // toString writes one word--link line per item and prints a null link as null.
        assertEquals("主要--json16/syuyo.json\n大雪--null\n", json.toString());
        // A missing file reads back as the empty string.
        assertEquals("", LocalFileReader.read("missing.json"));

        // Five items collapse to three because identical word and link pairs, both-null included,
        // hash alike and compare equal.
        assertEquals(3, new HashSet<>(Arrays.asList(new KeywordItem("a", "l"), new KeywordItem("a", "l"),
                new KeywordItem(null, null), new KeywordItem(null, null), new KeywordItem("a", null))).size());
        // Equality compares both fields and copes with a null word on one side.
        assertNotEquals(new KeywordItem(null, "l"), new KeywordItem("a", "l"));
        assertNotEquals(new KeywordItem("a", "l"), new KeywordItem("a", "m"));
    }
}
