// The start of the app under Robolectric, the app's host here (not a test): the NHK stand-in server
// behind the JVM's HTTP proxy, the update host's behind its https proxy, StartActivity with its
// permissions allowed as a person would, the host's part where Robolectric leaves it undone, then
// what the main screen shows.
// Run: mvn -B -q test -Dtest=start.StartApp -Dsurefire.failIfNoSpecifiedTests=false
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.StartActivity;
import cn.syrovik.ryzc.activities.ColumnNHKActivity;
import cn.syrovik.ryzc.e.Constants;
import cn.syrovik.ryzc.services.DownloadDataService;

import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(nhk.NhkServer.start(0)));
        // The update check's https host is asked of its stand-in, not looked up outside.
        nhk.UpdateHost updateHost = new nhk.UpdateHost().start();
        Application app = RuntimeEnvironment.getApplication();

        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        // The person taps Allow.
        shadowOf(app).grantPermissions(Constants.permissions);
        int[] allowed = new int[Constants.permissions.length];
        Arrays.fill(allowed, PackageManager.PERMISSION_GRANTED);
        start.getFragmentManager().findFragmentByTag(RxPermissions.TAG)
                .onRequestPermissionsResult(RxPermissions.REQUEST_CODE, Constants.permissions, allowed);

        // The host runs the service the app started and waits for the download's tracker.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(DownloadDataService.class, service).create().startCommand(0, 1);
        View done = start.findViewById(R.id.ad_progress_complete);
        for (int i = 0; i < 1500 && done.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            idle();
        }

        // The host opens the activity the app started next: the main screen.
        ColumnNHKActivity main = Robolectric.buildActivity(ColumnNHKActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TabLayout tabs = main.findViewById(R.id.column_tabs);
        ViewPager pager = main.findViewById(R.id.column_viewpager);
        int[] lists = {R.id.cate_rv, R.id.easypage_listview, R.id.radio_rv};
        int[] titles = {R.id.news_ordinary_item_title, R.id.news_item_title, R.id.radio_news_title};
        for (int t = 0; t < tabs.getTabCount(); t++) {
            pager.setCurrentItem(t);
            idle();
            System.out.println("[" + tabs.getTabAt(t).getText() + "]");
            RecyclerView rv = pager.findViewById(lists[t]);
            for (int i = 0; i < rv.getChildCount(); i++) {
                System.out.println("  " + ((TextView) rv.getChildAt(i).findViewById(titles[t])).getText());
            }
        }
        nhk.NhkServer.stop();
        updateHost.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
