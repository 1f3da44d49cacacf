/*
 * Robolectric tests for NewsLoader, run after TestSupport.useNhkServer(). They check how the
 * "mode_cache_data" preference decides what a load does when it meets an item that is already
 * stored, and how LoadTracker counts items. Each load test follows the same steps. It seeds one
 * stored item, writes the mode and starts a load with a Tracker. It then idles until onFinished
 * has fired once and reads back which rows the repository holds.
 */
package cn.syrovik.ryzc.network;

import android.preference.PreferenceManager;

import cn.syrovik.ryzc.TestSupport;
import cn.syrovik.ryzc.data.*;
import cn.syrovik.ryzc.models.objectbox.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class NewsLoaderTest {

    /**
     * Counts onFinished calls so a test can wait for the first one and also assert that no second
     * one follows.
     */
    static class Tracker extends NewsLoader.LoadTracker {
        int finished;

        Tracker(int total) {
            super(total, null);
        }

        @Override
        public void onFinished() {
            finished++;
        }
    }

    /**
     * commit() writes synchronously, so a load started right after this call already reads the new
     * mode.
     */
    private static void setMode(String mode) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("mode_cache_data", mode).commit();
    }

    /**
     * Starts from an empty OrdinaryNews box holding only the seeded id 10010000010, so the three
     * calls in updateModesAtDuplicate cannot see each other's rows. The tracker's total is one per
     * NewsPaths.NEWS_URLS entry. The method returns the ids stored once loading has finished
     * without error.
     */
    private static Set<String> loadCategoriesWithDuplicate(String mode) throws Exception {
        TestSupport.useNhkServer();
        io.objectbox.Box<OrdinaryNews> box = AppBoxStore.boxStore.boxFor(OrdinaryNews.class);
        // getAll returns a list built for this call, so removing rows while looping over it does
        // not disturb the loop.
        for (OrdinaryNews news : box.getAll()) box.remove(news);
        OrdinaryNews seen = new OrdinaryNews();
        seen.id = "10010000010";
        new OrdinaryNewsRepository().insertIfAbsent(seen);
        setMode(mode);
        Tracker tracker = new Tracker(NewsPaths.NEWS_URLS.length);
        NewsLoader.loadCategories(tracker);
        // Loading finishes asynchronously. Without waiting for the single onFinished, the ids read
        // below could be incomplete.
        TestSupport.idleUntil(() -> tracker.finished == 1);
        assertFalse(tracker.hasError);
        Set<String> ids = new HashSet<>();
        for (OrdinaryNews news : box.getAll()) ids.add(news.id);
        return ids;
    }

    // At a duplicate, mode 2 goes to the next page, 1 on within the page, 0 stops.
    @Test
    public void updateModesAtDuplicate() throws Exception {
        // The seeded row is the duplicate. What the three modes do after it shows up only in
        // whether the ids that follow it (…020 and …030) were stored.
        Set<String> ids = loadCategoriesWithDuplicate("2");
        assertFalse(ids.contains("10010000020"));
        assertTrue(ids.contains("10010000030"));

        ids = loadCategoriesWithDuplicate("1");
        assertTrue(ids.contains("10010000020"));
        assertTrue(ids.contains("10010000030"));

        ids = loadCategoriesWithDuplicate("0");
        assertFalse(ids.contains("10010000020"));
        assertFalse(ids.contains("10010000030"));
    }

    // The easy list stops at a duplicate except in mode 1.
    @Test
    public void easyNewsStopsAtDuplicateUnlessModeOne() throws Exception {
        // The repository is not cleared between the two modes, so their order matters. Mode "2"
        // runs first and meets the seeded item, leaving page 1 at 1 row: only the seed. Mode "1"
        // then loads past it, giving 4 rows. In the other order, the mode "2" run would already
        // see 4.
        TestSupport.useNhkServer();
        EasyNewsRepository repository = new EasyNewsRepository();
        EasyNews seen = new EasyNews();
        seen.setNewsId("k10010000910000");
        seen.setNewsDate("2026-12-16 11:30:00");
        repository.insertIfAbsent(seen);

        for (String mode : new String[]{"2", "1"}) {
            setMode(mode);
            Tracker tracker = new Tracker(1);
            NewsLoader.loadEasyNews(tracker);
            TestSupport.idleUntil(() -> tracker.finished == 1);
            assertEquals(mode.equals("1") ? 4 : 1, repository.queryPage(1).size());
        }
    }

    // LoadTracker finishes once, at the total; failures count and flag.
    @Test
    public void trackerCountsFailuresAndFinishesOnce() {
        // With total 3, a failure counts toward the total like a finished item. After done and
        // failure the count is 2, so finished stays 0 while hasError is already set. The second
        // done brings it to 3 and finishes once. A fourth item past the total does not finish
        // again.
        Tracker tracker = new Tracker(3);
        tracker.onItemDone();
        tracker.onFailure();
        assertEquals(0, tracker.finished);
        assertTrue(tracker.hasError);
        tracker.onItemDone();
        assertEquals(1, tracker.finished);
        tracker.onItemDone();
        assertEquals(1, tracker.finished);
    }
}
