/*
 * Gives the drawer screens a shared setup and shared menu handling. initViews tints the toolbar
 * with the colour stored in SettingPrefs, installs it as the action bar, ties an
 * ActionBarDrawerToggle to the drawer, and registers this activity as the navigation listener.
 * onNavigationItemSelected then maps the three menu ids to the main screen, a web page and
 * settings. It closes the drawer whatever was tapped.
 */
package cn.syrovik.ryzc.activities;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.setting.SettingActivity;
import cn.syrovik.ryzc.setting.SettingPrefs;

/**
 * Base of the screens with the navigation drawer. initViews() needs a layout holding the ids
 * drawer_layout, toolbar and nav_view, so it runs after setContentView.
 */
public class NavDrawerActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawerLayout;

    protected void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(SettingPrefs.getThemeColor());
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.nav_open, R.string.nav_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState makes the toggle's icon match the drawer's current open or closed state.
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_main:
                startActivity(new Intent(this, ColumnNHKActivity.class));
                break;
            case R.id.nav_web:
                // WebViewActivity loads the page given as the intent's data.
                Intent webIntent = new Intent(this, WebViewActivity.class);
                webIntent.setData(Uri.parse("http://www3.nhk.or.jp/news/easy/"));
                startActivity(webIntent);
                break;
            case R.id.nav_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
        drawerLayout.closeDrawers();
        // Returning true marks the tapped item as selected; an id that matches no case still
        // closes the drawer.
        return true;
    }
}
