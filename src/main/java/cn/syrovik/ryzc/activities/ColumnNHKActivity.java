/*
 * Hosts the main screen. onCreate applies the saved night-mode choice, records the activity in the
 * static instance, and sets up the drawer. It then fills a ViewPager with one page per entry of
 * column_titles and links the tab strip to it. It also points SnackbarHelper at the content view
 * and starts an update check. A later intent carrying the "themechanged" flag rebuilds the
 * activity so the new mode takes effect.
 */
package cn.syrovik.ryzc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDelegate;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.adapters.NewsPagerAdapter;
import cn.syrovik.ryzc.e.SnackbarHelper;
import cn.syrovik.ryzc.e.UpdateChecker;
import cn.syrovik.ryzc.setting.SettingPrefs;

import java.util.Arrays;

/**
 * The main screen: three news tabs under the drawer's toolbar. It is single task, so settings
 * return to this same instance through onNewIntent.
 */
public class ColumnNHKActivity extends NavDrawerActivity {

    /**
     * The running main screen, used by UpdateService to ask for the storage permission.
     */
    public static ColumnNHKActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that AppCompat applies it to this activity.
        AppCompatDelegate.setDefaultNightMode(SettingPrefs.isNightModeOn()
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        // Every onCreate overwrites this, including the one after recreate(), so it points at the
        // latest instance.
        instance = this;
        setContentView(R.layout.activity_column_nhk);
        initViews();
        ViewPager viewPager = (ViewPager) findViewById(R.id.column_viewpager);
        viewPager.setAdapter(new NewsPagerAdapter(getSupportFragmentManager(),
                Arrays.asList(getResources().getStringArray(R.array.column_titles))));
        ((TabLayout) findViewById(R.id.column_tabs)).setupWithViewPager(viewPager);
        SnackbarHelper.setView(findViewById(android.R.id.content));
        UpdateChecker.checkForUpdate(this, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Settings pass "themechanged" when night mode was clicked; onCreate of the recreated
        // screen applies it.
        if (intent.getBooleanExtra("themechanged", false)) {
            recreate();
        }
    }
}
