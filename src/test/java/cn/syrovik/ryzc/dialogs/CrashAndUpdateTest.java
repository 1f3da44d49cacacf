/*
 * Covers the crash path and the self-update path. On a crash, CrashHandler writes crash.log,
 * starts GlobalErrorHandlerDialog with the exception text, and kills the process. press replays
 * that dialog once per button. On update, a positive click on UpdateDialogFragment starts
 * UpdateService, which enqueues one DownloadManager request, and the completion broadcast then
 * produces a package install intent. The update check test serves its own version file through
 * nhk.UpdateHost and calls TestSupport.useNhkServer again in finally.
 */
package cn.syrovik.ryzc.dialogs;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.database.Cursor;
import android.os.*;
import android.os.Process;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import cn.syrovik.ryzc.*;
import cn.syrovik.ryzc.activities.ColumnNHKActivity;
import cn.syrovik.ryzc.e.StorageUtils;
import cn.syrovik.ryzc.e.UpdateChecker;
import cn.syrovik.ryzc.services.UpdateService;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrashAndUpdateTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a fresh dialog activity from the same crash intent, and the dialog message
     * must equal the "msg" extra. It returns null when the button starts nothing.
     */
    private static Intent press(Intent crash, int button) {
        GlobalErrorHandlerDialog activity = Robolectric.buildActivity(GlobalErrorHandlerDialog.class, crash).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(crash.getStringExtra("msg"), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // Button handlers may post work, so the looper is drained before checking that the
        // activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    // crash.log and the dialog; send mails, cancel closes, restart relaunches.
    @Test
    public void crashLogsAndDialogButtons() throws Exception {
        // The handler is called directly on the test thread, so the logged stack trace contains
        // this test method's name.
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        String log = new String(Files.readAllBytes(Paths.get(StorageUtils.getFilesPath() + "crash.log")));
        assertTrue(log.contains("java.lang.IllegalStateException: boom") && log.contains("crashLogsAndDialogButtons"));
        Intent crash = shadowOf(app).getNextStartedActivity();
        assertEquals(GlobalErrorHandlerDialog.class.getName(), crash.getComponent().getClassName());
        assertEquals("java.lang.IllegalStateException: boom", crash.getStringExtra("msg"));
        // ShadowProcess only records the kill, so the JVM keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // The started intent carries the mail intent inside EXTRA_INTENT.
        Intent mail = press(crash, BUTTON_POSITIVE).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(crash.getStringExtra("msg"), mail.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(press(crash, BUTTON_NEUTRAL));
        // The negative button relaunches StartActivity with FLAG_ACTIVITY_CLEAR_TASK set.
        Intent restart = press(crash, BUTTON_NEGATIVE);
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * Runs UpdateService once for the given intent and requires exactly one enqueued download. It
     * returns the URI's last segment with its leading '/', for example "/name.apk".
     */
    private String downloaded(Intent service) {
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        Cursor download = ((DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        assertTrue(download.moveToFirst() && download.getCount() == 1);
        String uri = download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI));
        return uri.substring(uri.lastIndexOf('/'));
    }

    // The update dialog keeps its version when its screen is recreated.
    @Test
    public void updateDialogKeepsVersionOnRecreation() throws Exception {
        TestSupport.useNhkServer();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<ColumnNHKActivity> main = Robolectric.buildActivity(ColumnNHKActivity.class).setup();
        UpdateDialogFragment dialog = new UpdateDialogFragment();
        // The version is set before show, and after recreate the fragment found by tag belongs to
        // the new activity. The download name therefore proves the version survived recreation.
        dialog.setVersion("v1.7.0");
        dialog.show(main.get().getFragmentManager(), "UpdateDialog");
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment restored = (DialogFragment) main.get().getFragmentManager().findFragmentByTag("UpdateDialog");
        ((AlertDialog) restored.getDialog()).getButton(BUTTON_POSITIVE).performClick();
        assertEquals("/WoJ_v1.7.0_release_Github.apk", downloaded(shadowOf(app).getNextStartedService()));
    }

    // A newer version: dialog, download, install; the newest: a toast when asked.
    @Test
    public void updateCheckDialogDownloadAndInstall() throws Exception {
        TestSupport.useNhkServer();
        Path root = Files.createTempDirectory("update");
        Path info = root.resolve("raw.githubusercontent.com/example-user/WoJUpdater/master/info.json");
        Files.createDirectories(info.getParent());
        Files.write(info, "v1.7.0\n".getBytes());
        nhk.UpdateHost server = new nhk.UpdateHost(root).start();
        try {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ColumnNHKActivity activity = Robolectric.buildActivity(ColumnNHKActivity.class).setup().get();
            FragmentManager fragments = activity.getFragmentManager();
            // The version check finishes asynchronously after startup, so the test idles until the
            // dialog fragment exists.
            TestSupport.idleUntil(() -> fragments.findFragmentByTag("UpdateDialog") != null);
            DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag("UpdateDialog");
            ((AlertDialog) dialog.getDialog()).getButton(BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());

            // A leftover WoJ.apk in Downloads must be gone after the new download, as the
            // assertion message below explains.
            File stale = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WoJ.apk");
            stale.getParentFile().mkdirs();
            assertTrue(stale.createNewFile());
            assertEquals("/WoJ_v1.7.0_release_Github.apk", downloaded(service));
            assertFalse("the new download takes the name that installApk opens", stale.exists());

            // FileProvider keeps its parsed path roots in the static sCache. The roots are cleared
            // so they are rebuilt after the public directory changes below, rather than reused
            // from earlier state.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
            // The download-complete broadcast leads to an ACTION_VIEW intent with the
            // package-archive type and a content URI from the app's file provider.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            shadowOf(Looper.getMainLooper()).idle();
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.xcj.ryzc.fileprovider", install.getData().getAuthority());

            // With the served version lowered, an explicit check (second argument true) shows the
            // up-to-date toast and no dialog.
            Files.write(info, "v1.6.0\n".getBytes());
            UpdateChecker.checkForUpdate(activity, true);
            TestSupport.idleUntil(() -> app.getString(R.string.update_newest).equals(ShadowToast.getTextOfLatestToast()));
            assertNull(fragments.findFragmentByTag("UpdateDialog"));
        } finally {
            // The host is stopped and the default setup restored even when an assertion fails.
            server.stop();
            TestSupport.useNhkServer();
        }
    }
}
