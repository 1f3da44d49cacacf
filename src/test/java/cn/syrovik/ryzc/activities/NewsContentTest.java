/*
 * Robolectric tests for the two news detail screens. Each test stores a news row through its
 * repository, then opens the detail activity with that row's store index as the "newsId" extra. It
 * then pumps the main looper until the asynchronously loaded text appears. Plain fields are read
 * from TextViews, while custom-drawn views are read from the strings a recording Canvas receives.
 * setUp calls TestSupport.useNhkServer before every test, and the article text asserted here is
 * whatever that setup provides.
 */
package cn.syrovik.ryzc.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.view.View;
import android.widget.TextView;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.TestSupport;
import cn.syrovik.ryzc.data.*;
import cn.syrovik.ryzc.e.DateUrlUtils;
import cn.syrovik.ryzc.models.objectbox.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class NewsContentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.useNhkServer();
    }

    /**
     * The extra is the long store index (indexId or id), not the news id string, and setup() takes
     * the activity through create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> type, long id) {
        return Robolectric.buildActivity(type, new Intent().putExtra("newsId", id)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Lays the view out 2000 px wide with free height, then draws it into a Canvas whose
     * five-argument drawText appends each run plus '|'. The result lists draw calls in order, for
     * example base text before its readings. Text drawn through other drawText overloads is not
     * recorded.
     */
    private static String drawn(View view) {
        // OR-ing 2000 into EXACTLY gives the same spec as makeMeasureSpec(2000, EXACTLY), because
        // the mode lives in the top bits.
        view.measure(2000 | View.MeasureSpec.EXACTLY, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 2000, view.getMeasuredHeight());
        StringBuilder sb = new StringBuilder();
        view.draw(new Canvas(Bitmap.createBitmap(2000, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, int start, int end, float x, float y, Paint paint) {
                sb.append(text, start, end).append('|');
            }
        });
        return sb.toString();
    }

    /**
     * The page URL is derived from the news id, and callers open the activity with news.id once
     * insertIfAbsent has stored the row.
     */
    private static EasyNews insertEasy(EasyNewsRepository repo, String newsId, String titleWithRuby) {
        EasyNews news = new EasyNews();
        news.newsId = newsId;
        news.newsTitleWithRuby = titleWithRuby;
        news.newsUrl = DateUrlUtils.getEasyPageUrl(newsId);
        repo.insertIfAbsent(news);
        return news;
    }

    // NHK detail shows title and date, fetches the article once, keeps it, marks it read.
    @Test
    public void ordinaryNewsDetail() throws Exception {
        OrdinaryNewsRepository repo = new OrdinaryNewsRepository();
        OrdinaryNews news = new OrdinaryNews();
        news.id = "10010000010";
        news.title = "大雪の影響";
        news.pubDate = "2026-12-16 11:30:00";
        news.link = DateUrlUtils.getNewsPageUrl("/news/html/20261216/k10010000010000.html");
        repo.insertIfAbsent(news);
        // Page one of category position 0 holds only this row, so its first entry carries the
        // index the activity needs.
        long id = repo.queryPage(1, 0).get(0).indexId;

        Activity a = open(OrdinaryNewsContent.class, id);
        assertEquals("大雪の影響", text(a, R.id.ordinary_news_title));
        assertEquals("2026-12-16 11:30:00", text(a, R.id.ordinary_news_date));
        // The body is filled later, so the looper is pumped until the TextView is non-empty.
        TestSupport.idleUntil(() -> !text(a, R.id.ordinary_news_body).isEmpty());
        String body = text(a, R.id.ordinary_news_body);
        // The check for "。\n" shows the article's text blocks are joined with newlines.
        assertTrue(body, body.startsWith("北日本の山沿い") && body.contains("。\n気象台は"));
        OrdinaryNews stored = repo.findById(id);
        assertEquals(body, stored.newsBody);
        assertTrue(stored.alreadyReadBefore);

        // A marker body lets the second open prove the stored body is shown, because a new fetch
        // would replace "kept".
        stored.newsBody = "kept";
        repo.update(stored);
        Activity again = open(OrdinaryNewsContent.class, id);
        // The sleep gives any stray background load time to finish before the looper is drained
        // and the body is read.
        Thread.sleep(500);
        TestSupport.idleUntil(() -> true);
        assertEquals("kept", text(again, R.id.ordinary_news_body));
    }

    // Easy detail draws the title with furigana and keeps the easy page's body in the store;
    // a page that fails to load shows the error and stores no body.
    @Test
    public void easyNewsDetail() throws Exception {
        EasyNewsRepository repo = new EasyNewsRepository();
        EasyNews news = insertEasy(repo, "k10010000910000", "{雪;ゆき}がたくさん");

        Activity a = open(EasyNewsContent.class, news.id);
        // Bases are drawn before readings: 雪 and がたくさん first, then ゆき.
        assertEquals("雪|がたくさん|ゆき|", drawn(a.findViewById(R.id.easy_news_title)));
        // The test waits on the store rather than the view, because the body is saved in
        // {base;reading} form.
        TestSupport.idleUntil(() -> repo.findById(news.id).newsBody != null);
        EasyNews stored = repo.findById(news.id);
        assertTrue(stored.newsBody, stored.newsBody.startsWith("{北;きた}の{地方;ちほう}の"));
        assertTrue(stored.alreadyReadBefore);
        String body = drawn(a.findViewById(R.id.easy_news_body));
        // The drawn body has the braces parsed away, with every base run drawn first and the
        // readings after them.
        assertTrue(body, body.startsWith("北|の|地方|の|") && body.contains("|きた|ちほう|") && !body.contains("{"));

        // This item's page fails to load, so its body view shows the error text and its stored
        // body stays null.
        EasyNews missing = insertEasy(repo, "k10010000999000", "{雪;ゆき}");
        Activity failed = open(EasyNewsContent.class, missing.id);
        TestSupport.idleUntil(() -> drawn(failed.findViewById(R.id.easy_news_body)).contains("Network Error"));
        assertNull(repo.findById(missing.id).newsBody);
    }
}
