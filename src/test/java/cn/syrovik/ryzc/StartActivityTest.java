/*
 * Drives the splash StartActivity through three outcomes under Robolectric: permissions already
 * granted, permissions refused, and an ad shown before the main screen. Each test builds the
 * activity and idles the main looper so posted work runs. It then inspects the activity and the
 * intents recorded by the shadow application. The granted path also runs the started
 * DownloadDataService by hand and checks what it stored.
 */
package cn.syrovik.ryzc;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.*;

import cn.syrovik.ryzc.activities.ColumnNHKActivity;
import cn.syrovik.ryzc.data.*;
import cn.syrovik.ryzc.e.*;
import cn.syrovik.ryzc.services.DownloadDataService;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static final String MAIN = ColumnNHKActivity.class.getName();

    /**
     * Pops the next started activity intent and returns its class name, or null when nothing was
     * started; because it pops, each call sees a later launch.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    // Granted, no ad: main screen opens; the download stores all 13 units.
    @Test
    public void grantedStartDownloadsEverythingAndOpensMain() throws Exception {
        TestSupport.useNhkServer();
        // Granting up front means no permission request has to be answered during setup.
        shadowOf(app).grantPermissions(Constants.permissions);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MAIN, next(activity));
        assertTrue(activity.isFinishing());

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadDataService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run started services on its own, so the recorded intent is fed into
        // a built service; startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildIntentService(DownloadDataService.class, service).create().startCommand(0, 1);
        // The download finishes asynchronously; the test waits until completeHook shows and then
        // expects the progress bar to be hidden.
        TestSupport.idleUntil(() -> activity.completeHook.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, activity.mProgressBar.getVisibility());

        OrdinaryNewsRepository news = new OrdinaryNewsRepository();
        // Every column number from 1 to Constants.numbers.length must have a first page, and
        // column 1 must hold exactly 3 rows, matching the served feed.
        for (int column = 1; column <= Constants.numbers.length; column++) {
            assertFalse(news.queryPage(1, column).isEmpty());
        }
        assertEquals(3, news.queryPage(1, 1).size());
        assertEquals(4, new EasyNewsRepository().queryPage(1).size());
        assertFalse(new RadioNewsRepository().queryAll().isEmpty());
        for (String name : new String[]{"mainpage_mainnews.json", "mainpage_keyword.json", "radio_info.json"}) {
            assertTrue(name, new File(StorageUtils.getFilesPath() + name).length() > 0);
        }
    }

    // Refused: a toast, the app's settings page, the splash closes.
    @Test
    public void refusedPermissionsOpenAppSettingsAndClose() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // RxPermissions asks through a headless fragment found by its tag; feeding it an
        // all-denied result under its request code acts as the user refusing every permission.
        Fragment ask = activity.getFragmentManager().findFragmentByTag(RxPermissions.TAG);
        int[] denied = new int[Constants.permissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        ask.onRequestPermissionsResult(RxPermissions.REQUEST_CODE, Constants.permissions, denied);

        assertNotNull(ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(activity.isFinishing());
    }

    // Ad callbacks: countdown, dismiss/resume hand-off, Back and Home held.
    @Test
    public void adCallbacksCountDownHandOffAndHoldKeys() {
        StartActivity front = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        front.onADPresent();
        assertEquals(View.VISIBLE, front.skipView.getVisibility());
        assertEquals(View.INVISIBLE, front.splashHolder.getVisibility());
        // The countdown shows the remaining milliseconds rounded to the nearest second: 4600 shows
        // 5 and 1400 shows 1, so it is neither floor nor ceiling.
        front.onADTick(4600);
        assertEquals(app.getString(R.string.click_to_skip, 5), front.skipView.getText().toString());
        front.onADTick(1400);
        assertEquals(app.getString(R.string.click_to_skip, 1), front.skipView.getText().toString());

        // Home is consumed by onKeyDown, and a full Back press still leaves the activity running
        // while the ad shows.
        assertTrue(front.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(front.isFinishing());

        front.onADDismissed();
        assertEquals(MAIN, next(front));
        assertTrue(front.isFinishing());

        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity paused = controller.pause().get();
        shadowOf(app).clearNextStartedActivities();
        // While the activity is paused, a dismissed ad starts nothing; the main screen is launched
        // only once it resumes.
        paused.onADDismissed();
        assertNull(next(paused));
        controller.resume();
        assertEquals(MAIN, next(paused));
        assertTrue(paused.isFinishing());
    }
}
