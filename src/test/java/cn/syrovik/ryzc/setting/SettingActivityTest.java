/*
 * Robolectric tests that drive SettingActivity through its preference list, after
 * TestSupport.useNhkServer(). The helpers click a preference by key, or pick an item in the dialog
 * it opens, and then idle the main looper so that posted work runs before asserting. The tests
 * check several results. These are the values stored through SettingPrefs, the toolbar colours,
 * and the intent handed back to ColumnNHKActivity together with its "themechanged" extra. They
 * also check side effects: cache deletion, a toast, and the outgoing update request.
 */
package cn.syrovik.ryzc.setting;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.Preference;
import android.support.v7.app.AppCompatDelegate;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.TestSupport;
import cn.syrovik.ryzc.activities.ColumnNHKActivity;

import java.io.*;
import java.net.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.useNhkServer();
        // setup() takes the activity through create, start and resume. The idle then runs anything
        // those steps posted, so each test starts from a settled screen.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks at every row and clicks each one whose key matches; a key that is not in the list
     * clicks nothing. The idle afterwards lets click handlers and the dialogs or preference writes
     * they post run.
     */
    private void click(String key) {
        ListView list = activity.findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            if (key.equals(((Preference) list.getItemAtPosition(i)).getKey())) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Relies on the click having opened a dialog. It picks from whichever AlertDialog was shown
     * last, using a 0-based item index.
     */
    private void choose(String key, int item) {
        click(key);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes the view's background is a ColorDrawable; any other drawable makes the cast throw.
     */
    private int toolbarColor(int id, Activity a) {
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    // Theme colour on the bars, picture and update modes stored, Up back to the main screen.
    @Test
    public void themePictureAndUpdateModes() {
        // Item 1 of the theme dialog is the one these assertions tie to #3F51B5. The colour must
        // then appear both on the settings toolbar and in SettingPrefs.
        int blue = Color.parseColor("#3F51B5");
        choose("mode_theme", 1);
        assertEquals(blue, toolbarColor(R.id.setting_toolbar, activity));
        assertEquals(blue, SettingPrefs.getThemeColor());
        click("mode_pic_off");
        assertTrue(SettingPrefs.isPicModeOff());
        choose("mode_cache_data", 0);
        assertEquals(0, SettingPrefs.getUpdateMode());

        // A RoboMenuItem with android.R.id.home stands in for a tap on the Up arrow.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(ColumnNHKActivity.class.getName(), back.getComponent().getClassName());
        // The default is true, so this passes only when the extra is present and false. A
        // theme-only change must not ask the main screen to recreate.
        assertFalse(back.getBooleanExtra("themechanged", true));
        assertTrue(activity.isFinishing());
        // Starting the main screen from the returned intent shows that it reads the stored colour
        // on creation, without any extra.
        ColumnNHKActivity main = Robolectric.buildActivity(ColumnNHKActivity.class, back).setup().get();
        assertEquals(blue, toolbarColor(R.id.toolbar, main));
    }

    // Night mode; Back hands "themechanged" to the main screen, which recreates in night mode.
    @Test
    public void nightModeReachesMainScreen() {
        // The main screen is built first so that an existing instance can receive the Back intent.
        // It also lets the test confirm that night mode starts off.
        ActivityController<ColumnNHKActivity> main = Robolectric.buildActivity(ColumnNHKActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        click("mode_night");
        assertTrue(SettingPrefs.isNightModeOn());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent back = shadowOf(activity).getNextStartedActivity();
        // The default is false, so only an extra really set to true passes.
        assertTrue(back.getBooleanExtra("themechanged", false));
        assertTrue(activity.isFinishing());

        ColumnNHKActivity before = main.get();
        // Delivers the intent to the existing activity. The idle lets the recreation it triggers
        // complete, so a new instance takes its place, as assertNotSame shows.
        main.newIntent(back);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, main.get());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    // A recreated settings screen shows one settings list, not one more each time.
    @Test
    public void recreationKeepsOneList() {
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        // recreate() runs the full destroy and create cycle. A fragment added again on each create
        // would leave two children in the container.
        settings.recreate();
        assertEquals(1, ((ViewGroup) settings.get().findViewById(R.id.container)).getChildCount());
    }

    // Clear cache empties the cache dir; donate tells when Alipay is missing; update is asked.
    @Test
    public void cacheDonateAndUpdateCheck() throws Exception {
        // Placing the file in a subdirectory checks that clearing reaches nested files. The
        // assertion after the wait checks that the cache directory itself survives.
        File cached = new File(activity.getCacheDir(), "img/a.png");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        click("clean_cache");
        // Deletion happens off the click, so the test idles until the file is gone rather than
        // asserting at once.
        TestSupport.idleUntil(() -> !cached.exists());
        assertTrue(activity.getCacheDir().exists());

        click("app_donate");
        // No Alipay package is installed at this point, so the click shows this toast.
        assertEquals("Alipay not installed", ShadowToast.getTextOfLatestToast());
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(activity.getPackageManager()).installPackage(alipay);
        click("app_donate");
        // After the package is installed, the toast count stays at 1, so the second click shows no
        // new toast.
        assertEquals(1, ShadowToast.shownToastCount());

        // Port 0 picks a free local port. With https.proxyPort pointing there, the update check's
        // HTTPS connection arrives as a CONNECT request naming its host. The 10-second accept
        // timeout makes the test fail rather than hang if no request is made. The finally block
        // runs TestSupport.useNhkServer() again even on failure, since the property was changed.
        try (ServerSocket proxy = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
            proxy.setSoTimeout(10000);
            click("check_update");
            try (Socket s = proxy.accept()) {
                String line = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
                assertTrue(line, line.startsWith("CONNECT raw.githubusercontent.com:443"));
            }
        } finally {
            TestSupport.useNhkServer();
        }
    }
}
