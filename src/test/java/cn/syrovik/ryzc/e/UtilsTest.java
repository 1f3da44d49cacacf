/*
 * Unit checks for the static helpers: DateUrlUtils date formatting and URL building,
 * NewsHtmlParser body extraction, DensityHelper, StorageUtils paths and cache clearing, and
 * SnackbarHelper. These helpers hold state across calls, so each test sets the global state it
 * relies on before calling them. That state covers the density, emulated external storage, the
 * snackbar view and the theme preference.
 */
package cn.syrovik.ryzc.e;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import static cn.syrovik.ryzc.e.DateUrlUtils.*;
import static cn.syrovik.ryzc.e.NewsHtmlParser.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    // Dates become display text and sort keys, ids NHK URLs; bad dates pass through.
    @Test
    public void dateAndUrlConversions() {
        // The offset is computed for that same local time, so the string parses back to 19:05:07
        // in the default zone wherever the test runs. Month 9 is October because GregorianCalendar
        // months start at 0.
        String zone = new SimpleDateFormat("Z").format(new GregorianCalendar(2019, 9, 1, 19, 5, 7).getTime());
        String rfc = "Tue, 01 Oct 2019 19:05:07 " + zone;
        assertEquals("10月01日", formatMonthDay(rfc));
        assertEquals("2019-10-01 19:05:07", formatDateTime(rfc));
        // parseTimestamp packs the fields into one yyyyMMddHHmmss number. Text without a time
        // gives 0, while formatDateTime returns it unchanged.
        assertEquals(20191001190507L, parseTimestamp(rfc));
        assertEquals("2019-10-01", formatDateTime("2019-10-01"));
        assertEquals(0, parseTimestamp("2019-10-01"));

        assertEquals("http://www3.nhk.or.jp/news/html/20191001/k1.html", getNewsPageUrl("/news/html/20191001/k1.html"));
        assertEquals("https://nhks-vh.akamaihd.net/i/news/v/k1.mp4/master.m3u8", getVideoUrl("v/k1.mp4"));
        assertEquals("http://www3.nhk.or.jp/news/easy/k1/k1.html", getEasyPageUrl("k1"));
        assertEquals("http://www3.nhk.or.jp/news/easy/k1/k1.mp3", getEasyAudioUrl("k1"));
        // The given index is replaced by the next one wherever it appears as three digits, so 009
        // becomes 010 in both the folder and the file name.
        assertEquals("a_010/b_010.mp3", bumpEpisodeIndex("a_009/b_009.mp3", 9));
        assertEquals("a_013.mp3", bumpEpisodeIndex("a_012.mp3", 12));

        DisplayMetrics metrics = new DisplayMetrics();
        metrics.density = 1.5f;
        DensityHelper.setDensity(metrics);
        // 15 dp at density 1.5 is 22.5, and the result 22 shows the fraction is dropped rather
        // than rounded up.
        assertEquals(22, DensityHelper.toPx(15));
    }

    // Easy body loses p/span/a tags; news text joins textbody and textmore.
    @Test
    public void parsesBothPageKinds() {
        String easy = "<div class=\"article-main__body article-body\" id=\"js-article-body\">"
                + "<p><ruby>地震<rt>じしん</rt></ruby>が<span class=\"colorL\">起</span>きた。<a href=\"#\">練習</a></p>"
                + "<p>二</p><p></p></div>";
        // Only the article body div's content is kept: p, span and a tags are stripped, ruby and
        // rt remain, and the empty paragraph adds nothing.
        assertEquals("<ruby>地震<rt>じしん</rt></ruby>が起きた。練習二", extractArticleBody(easy));
        assertEquals("", extractArticleBody("<html><p>x</p></html>"));
        String news = "<div id=\"news_textbody\">本文<br />二行</div>\n<div id=\"news_textmore\">続き</div>\n";
        // br becomes a newline, and textmore follows textbody after a newline. With neither div
        // present, only that joining newline is returned.
        assertEquals("本文\n二行\n続き", extractNewsText(news));
        assertEquals("\n", extractNewsText("<div>none</div>"));
    }

    // Files path (external when emulated); clear cache empties both caches, keeps dirs.
    @Test
    public void filesPathAndClearCache() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        assertEquals(app.getFilesDir() + "/", StorageUtils.getFilesPath());
        // Once external storage is emulated, getFilesPath switches to the external files
        // directory.
        ShadowEnvironment.setIsExternalStorageEmulated(true);
        String external = app.getExternalFilesDir(null).getParent();
        assertEquals(external + "/files/", StorageUtils.getFilesPath());

        // Both the internal cache and the "cache" directory beside the external files directory
        // get a nested folder and a file.
        File[] caches = {app.getCacheDir(), new File(external, "cache")};
        for (File cache : caches) {
            assertTrue(new File(cache, "sub/deeper").mkdirs());
            assertTrue(new File(cache, "sub/deeper/a.png").createNewFile() && new File(cache, "b.json").createNewFile());
        }
        File kept = new File(app.getFilesDir(), "keep.json");
        assertTrue(kept.createNewFile());
        StorageUtils.clearCache();
        // clearCache completes asynchronously, so the test waits until both directories are empty.
        // The directories themselves and files outside the caches are kept.
        TestSupport.idleUntil(() -> caches[0].list().length == 0 && caches[1].list().length == 0);
        assertTrue(caches[0].isDirectory() && caches[1].isDirectory() && kept.exists());
    }

    // No snackbar without a view; with one, it shows in the theme colour.
    @Test
    public void snackbarNeedsViewAndUsesThemeColour() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With a null view, showSnackbar returns quietly, and reaching the next line shows it did
        // not throw.
        SnackbarHelper.setView(null);
        SnackbarHelper.showSnackbar("nothing");
        // commit writes synchronously, so the colour is already stored when the bar is built.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("mode_theme", "#3F51B5").commit();
        SnackbarHelper.setView(content);
        SnackbarHelper.showSnackbar("saved");
        shadowOf(Looper.getMainLooper()).idle();
        // The snackbar is attached as the last child of the content view.
        ViewGroup bar = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals("saved", ((TextView) bar.findViewById(R.id.snackbar_text)).getText().toString());
        // The "#3F51B5" preference becomes the opaque background colour 0xFF3F51B5.
        assertEquals(0xFF3F51B5, ((ColorDrawable) bar.getBackground()).getColor());
    }
}
