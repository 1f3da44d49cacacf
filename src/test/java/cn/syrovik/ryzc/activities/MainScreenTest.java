/*
 * Exercises the main screen's three tabs and its drawer under Robolectric. Each test seeds the
 * repositories, builds ColumnNHKActivity on a chosen ViewPager page and idles the main looper. It
 * then drives the RecyclerViews by hand: it lays them out at a fixed 480 by 800 size so rows
 * exist, and swipes through the refresh layouts to reload or load more. Finally it reads rows,
 * their views and the intents they start.
 */
package cn.syrovik.ryzc.activities;

import android.content.Intent;
import android.os.*;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.TestSupport;
import cn.syrovik.ryzc.data.*;
import cn.syrovik.ryzc.models.objectbox.*;
import cn.syrovik.ryzc.services.AudioPlayer;
import cn.syrovik.ryzc.setting.SettingActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private ColumnNHKActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.useNhkServer();
    }

    /**
     * The page switch skips smooth scrolling and is followed by an idle, so the chosen tab's
     * fragment has created and bound its list before any check.
     */
    private void start(int page) {
        activity = Robolectric.buildActivity(ColumnNHKActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.column_viewpager)).setCurrentItem(page, false);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list(int id) {
        RecyclerView rv = activity.findViewById(id);
        // A MeasureSpec is size OR mode, since the mode sits in the top bits. Measuring and laying
        // out again after each change is what makes the list create and bind its visible rows.
        rv.measure(480 | View.MeasureSpec.EXACTLY, 800 | View.MeasureSpec.EXACTLY);
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private int count(int listId) {
        return list(listId).getAdapter().getItemCount();
    }

    /**
     * The second list() call lays the list out after the scroll; without it
     * findViewHolderForAdapterPosition would return null for a row that is not yet laid out.
     */
    private View row(int listId, int pos) {
        list(listId).scrollToPosition(pos);
        return list(listId).findViewHolderForAdapterPosition(pos).itemView;
    }

    private String text(int listId, int pos, int viewId) {
        return ((TextView) row(listId, pos).findViewById(viewId)).getText().toString();
    }

    /** Binds the row shown at one position to another, as the list does when it reuses a row. */
    private View rebind(int listId, int from, int to) {
        RecyclerView.ViewHolder holder = list(listId).findViewHolderForAdapterPosition(from);
        // Puts the data for position to into the holder still showing from, so any view the binder
        // left in one state must be reset on rebinding.
        list(listId).getAdapter().bindViewHolder(holder, to);
        return holder.itemView;
    }

    private Intent started(Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Scrolls to the top or the bottom first, then sends down, move and up events. With down true
     * the touch runs from y 100 to 700, a pull at the top that refreshes. With down false it runs
     * from 700 to 100, a swipe up at the end that loads the next page.
     */
    private void drag(int listId, int layoutId, boolean down) {
        list(listId).scrollToPosition(down ? 0 : count(listId) - 1);
        list(listId);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            float y = (i == 0) == down ? 100 : 700;
            activity.findViewById(layoutId).dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], 10, y, 0));
        }
        idle();
    }

    private static OrdinaryNews news(String title, String cate, String date) {
        OrdinaryNews n = new OrdinaryNews();
        n.id = n.title = title;
        n.cate = cate;
        n.pubDate = date;
        return n;
    }

    private static EasyNews easy(int i) {
        EasyNews n = new EasyNews();
        n.newsId = "k" + i;
        n.newsTitle = "E" + i;
        // The minute follows i, so a higher i is newer: easy(10) sorts before easy(9), and
        // easy(30) before all of them.
        n.newsDate = String.format("2026-12-16 10:%02d:00", i);
        n.newsImage = "http://www3.nhk.or.jp/news/html/img/sample01.png";
        return n;
    }

    // NHK tab pages the category's rows newest first, reloads, shows the empty indicator;
    // a reused row shows the image and video badge of its new news.
    @Test
    public void nhkNewsTab() {
        int rows = R.id.cate_rv;
        OrdinaryNewsRepository repo = new OrdinaryNewsRepository();
        // Eleven rows in category "1" with minutes 0 to 10, plus one older row in category "8":
        // twelve in all, so page one shows 10 and loading more reaches 12.
        for (int i = 0; i < 11; i++) repo.insertIfAbsent(news("T" + i, "1", String.format("2026-12-16 10:%02d:00", i)));
        repo.insertIfAbsent(news("S", "8", "2026-12-15 09:00:00"));
        start(0);
        assertEquals(10, count(rows));
        assertEquals("T10", text(rows, 0, R.id.news_ordinary_item_title));
        row(rows, 0).performClick();
        // The intent's id must be the store key of the first row of queryPage(1, 0), the same
        // ordering the list shows.
        assertEquals(repo.queryPage(1, 0).get(0).indexId, started(OrdinaryNewsContent.class).getLongExtra("newsId", -1));

        drag(rows, R.id.swipe_refresh_layout, false);
        assertEquals(12, count(rows));
        OrdinaryNews n = news("N", "1", "2026-12-17 08:00:00");
        n.imgPath = "http://www3.nhk.or.jp/news/html/img/sample01.png";
        n.videoPath = "http://www3.nhk.or.jp/news/html/movie/n.mp4";
        repo.insertIfAbsent(n);
        // N is newer than every row, so a refresh must put it first and reset the list to one page
        // of 10.
        drag(rows, R.id.swipe_refresh_layout, true);
        assertEquals(10, count(rows));
        assertEquals("N", text(rows, 0, R.id.news_ordinary_item_title));
        // Row 1 (T10) has no image, so its image view is GONE; rebinding that holder to N must
        // switch the image and the video badge back to VISIBLE.
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.news_ordinary_item_img).getVisibility());
        View reused = rebind(rows, 1, 0);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.news_ordinary_item_img).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.news_item_has_video).getVisibility());

        Spinner spinner = activity.findViewById(R.id.spinner_cate);
        // Selection 2 lists only the category "8" row; selection 3 picks a category with no rows,
        // which shows error_indicator.
        spinner.setSelection(2, false);
        idle();
        assertEquals(1, count(rows));
        assertEquals("S", text(rows, 0, R.id.news_ordinary_item_title));
        spinner.setSelection(3, false);
        idle();
        assertEquals(0, count(rows));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_indicator).getVisibility());
    }

    // Easy tab's first page, load more, refresh; a reused row shows its image and video
    // badge; images hidden once picture mode is off.
    @Test
    public void easyNewsTab() throws Exception {
        int rows = R.id.easypage_listview;
        EasyNewsRepository repo = new EasyNewsRepository();
        for (int i = 0; i < 11; i++) repo.insertIfAbsent(easy(i));
        // Page one is newest first, so index 1 is E9, whose image is cleared, and index 0 is E10,
        // which gets a movie.
        EasyNews plain = repo.queryPage(1).get(1);
        plain.newsImage = null;
        repo.update(plain);
        EasyNews top = repo.queryPage(1).get(0);
        top.newsMovie = "k10.mp4";
        repo.update(top);
        start(1);
        // The easy list fills asynchronously, so the test waits for the first page instead of
        // relying on a single idle.
        TestSupport.idleUntil(() -> count(rows) == 10);
        assertEquals("E10", text(rows, 0, R.id.news_item_title));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.news_easy_item_img).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.news_easy_item_img).getVisibility());
        View reused = rebind(rows, 1, 0);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.news_easy_item_img).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.news_item_has_video).getVisibility());
        row(rows, 0).performClick();
        assertEquals(repo.queryPage(1).get(0).id, started(EasyNewsContent.class).getLongExtra("newsId", -1));

        drag(rows, R.id.easypage_refresh, false);
        assertEquals(11, count(rows));

        // commit writes synchronously, so the setting is in place before the refresh rebinds the
        // rows. E30 is newer than the rest and must come first with its image hidden.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("mode_pic_off", true).commit();
        repo.insertIfAbsent(easy(30));
        drag(rows, R.id.easypage_refresh, true);
        TestSupport.idleUntil(() -> text(rows, 0, R.id.news_item_title).equals("E30"));
        assertEquals(10, count(rows));
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.news_easy_item_img).getVisibility());
    }

    // Radio rows newest first with the normal length; a tap plays that file, data snackbar.
    @Test
    public void radioTab() {
        RadioNewsRepository repo = new RadioNewsRepository();
        for (int i = 0; i < 2; i++) {
            RadioNewsEntity r = new RadioNewsEntity();
            // Start hours 10 and 11 make i = 1 ("Noon") the newer item, so it is listed first.
            r.id = 20261216100000L + i * 10000;
            r.startdate = "Wed, 16 Dec 2026 " + (10 + i) + ":00:00 +0900";
            r.title = i == 0 ? "Morning" : "Noon";
            r.soundList.add(new SoundDetail("1", "mp3", "100", "f" + i));
            // The second sound of each item gives the shown length: 125 + 180 × 1 = 305 seconds
            // for Noon, displayed as 5分5秒.
            r.soundList.add(new SoundDetail("1", "mp3", "" + (125 + 180 * i), "n" + i));
            r.soundList.add(new SoundDetail("1", "mp3", "150", "s" + i));
            repo.insert(r);
        }
        start(2);
        assertEquals(2, count(R.id.radio_rv));
        assertTrue(text(R.id.radio_rv, 0, R.id.radio_news_title).endsWith("  Noon"));
        assertEquals("5分5秒", text(R.id.radio_rv, 0, R.id.radio_news_duration));

        String url = "http://www.nhk.or.jp/r-news/ondemand/mp3/n1.mp3";
        // ShadowMediaPlayer needs media info registered for a data source before it can be
        // prepared: here a duration of 1000 ms and no preparation delay. The URL is built from
        // Noon's second sound file name, n1.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        row(R.id.radio_rv, 0).performClick();
        idle();
        assertTrue(AudioPlayer.getInstance(url).isPlaying());
        assertEquals(activity.getString(R.string.tip_mind_your_data),
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
    }

    // The drawer's items open the main screen, the web column with its URL, settings.
    @Test
    public void drawer() {
        start(0);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // performIdentifierAction goes through the listener in NavDrawerActivity, and each
        // started() pops one intent, so the checks must follow the order of the taps.
        menu.performIdentifierAction(R.id.nav_web, 0);
        assertEquals("http://www3.nhk.or.jp/news/easy/", started(WebViewActivity.class).getDataString());
        menu.performIdentifierAction(R.id.nav_setting, 0);
        started(SettingActivity.class);
        menu.performIdentifierAction(R.id.nav_main, 0);
        started(ColumnNHKActivity.class);
    }
}
