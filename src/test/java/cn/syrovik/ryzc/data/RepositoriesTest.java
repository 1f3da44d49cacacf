/*
 * Exercises the ObjectBox-backed repositories directly: insert-once by key, pages of ten newest
 * first, the ordinary list's category filter, and ordered radio sounds. The helpers build minimal
 * entities holding only a key, a category and a zero-padded date string, so text order matches day
 * order. The easy test also replaces AppBoxStore.boxStore to show that saved rows outlive the
 * store instance that wrote them.
 */
package cn.syrovik.ryzc.data;

import cn.syrovik.ryzc.models.objectbox.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.*;
import java.util.stream.Collectors;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

    private static EasyNews easy(String newsId, int day) {
        EasyNews news = new EasyNews();
        news.newsId = newsId;
        // %02d pads the day, so day 5 becomes "05" and sorts before "12" as text.
        news.newsDate = String.format("2026-12-%02d", day);
        return news;
    }

    private static OrdinaryNews ordinary(String id, String cate, int day) {
        OrdinaryNews news = new OrdinaryNews();
        news.id = id;
        news.cate = cate;
        news.pubDate = String.format("2026-12-%02d", day);
        return news;
    }

    private static List<String> easyIds(List<EasyNews> page) {
        return page.stream().map(news -> news.newsId).collect(Collectors.toList());
    }

    // Pages of 10, newest first, one row per newsId; a second store on the dir sees them.
    @Test
    public void easyNewsPagingAndDuplicates() {
        EasyNewsRepository repository = new EasyNewsRepository();
        // Days go in out of order, and every first insert returns true.
        for (int day : new int[]{5, 12, 1, 9, 3, 11, 7, 2, 10, 4, 8, 6}) assertTrue(repository.insertIfAbsent(easy("k" + day, day)));
        // A repeated newsId is refused even with a later date, so k5 keeps day 5 and the order
        // below is unchanged.
        assertFalse(repository.insertIfAbsent(easy("k5", 20)));
        // Page 1 holds the ten newest, day 12 down to day 3, and page 2 holds the remaining two.
        assertEquals(Arrays.asList("k12", "k11", "k10", "k9", "k8", "k7", "k6", "k5", "k4", "k3"), easyIds(repository.queryPage(1)));
        assertEquals(Arrays.asList("k2", "k1"), easyIds(repository.queryPage(2)));

        // Querying through a fresh repository on a rebuilt store shows the rows were persisted,
        // not held by the old instance.
        AppBoxStore.boxStore = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).build();
        assertEquals(Arrays.asList("k2", "k1"), easyIds(new EasyNewsRepository().queryPage(2)));
    }

    // Unique by id, newest first, spinner position n filters cate numbers[n-1].
    @Test
    public void ordinaryNewsCategoriesAndDuplicates() {
        OrdinaryNewsRepository repository = new OrdinaryNewsRepository();
        // Even days get cate "8" and odd days cate "2", six of each.
        for (int day = 1; day <= 12; day++) assertTrue(repository.insertIfAbsent(ordinary("n" + day, day % 2 == 0 ? "8" : "2", day)));
        assertFalse(repository.insertIfAbsent(ordinary("n3", "8", 30)));
        List<OrdinaryNews> all = repository.queryPage(1, 0), cate8 = repository.queryPage(1, 2);
        // Position 0 applies no filter: page 1 has 10 rows starting with n12, and page 2 has 2
        // rows.
        assertEquals(Arrays.asList(10, "n12", 2), Arrays.asList(all.size(), all.get(0).id, repository.queryPage(2, 0).size()));
        // Position 2 keeps the six even-day rows, n12 down to n2, so its page 2 is empty. Position
        // 8 returns n1 as its sixth row, so it selects cate "2": the odd days n11 down to n1.
        assertEquals(Arrays.asList(6, "n12", "n2", 0, "n1"), Arrays.asList(cate8.size(), cate8.get(0).id, cate8.get(5).id,
                repository.queryPage(2, 2).size(), repository.queryPage(1, 8).get(5).id));
    }

    // Radio items keep their sounds as fast, normal, slow; remove drops only that item.
    @Test
    public void radioInsertRemoveAndSoundOrder() {
        RadioNewsRepository repository = new RadioNewsRepository();
        for (long id = 1; id <= 2; id++) {
            RadioNewsEntity entity = new RadioNewsEntity();
            entity.id = id;
            entity.title = "t" + id;
            for (String speed : new String[]{"fast", "normal", "slow"}) entity.soundList.add(new SoundDetail("1", "mp3", "60", speed + id));
            repository.insert(entity);
        }
        // Removing the first queried row leaves only t2, which proves t1 was listed first and only
        // it was dropped.
        repository.remove(repository.queryAll().get(0));
        List<RadioNewsEntity> all = repository.queryAll();
        assertEquals("t2", all.get(0).title);
        // The three sounds come back from the store in insertion order.
        assertEquals(Arrays.asList("fast2", "normal2", "slow2"), all.get(0).soundList.stream().map(sound -> sound.filename).collect(Collectors.toList()));
    }
}
