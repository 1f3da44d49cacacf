/*
 * Hosts the settings screen: a toolbar with an Up button and a container that receives a
 * SettingFragment. The fragment sets the public themeChanged flag when night mode is clicked. The
 * flag survives recreation through the saved-state bundle and is handed to ColumnNHKActivity as
 * the "themechanged" extra when the user leaves by Up or Back. The toolbar color is read again
 * from SettingPrefs on every resume.
 */
package cn.syrovik.ryzc.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.FrameLayout;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.activities.BaseActivity;
import cn.syrovik.ryzc.activities.ColumnNHKActivity;

public class SettingActivity extends BaseActivity {

    private FrameLayout container;

    private SettingFragment settingFragment;

    private Toolbar toolbar;
    /**
     * Written by SettingFragment and read only when leaving this screen; it stays false unless
     * night mode was clicked.
     */
    public boolean themeChanged = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        container = (FrameLayout) findViewById(R.id.container);
        toolbar = (Toolbar) findViewById(R.id.setting_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On recreation the fragment manager restores the fragments already added.
        if (savedInstanceState == null) {
            showSettingFragment();
        }
    }

    /**
     * Public because SettingFragment calls it too; each call adds a new fragment to the container
     * under the tag "settingfragment".
     */
    public void showSettingFragment() {
        settingFragment = new SettingFragment();
        getFragmentManager().beginTransaction().add(R.id.container, settingFragment, "settingfragment").commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isThemeChanged", themeChanged);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs only when a saved bundle exists, so the flag comes back exactly as
        // onSaveInstanceState stored it.
        themeChanged = savedInstanceState.getBoolean("isThemeChanged");
    }

	@Override
	protected void onResume() {
        super.onResume();
        // Reading the color on each resume means the toolbar shows the stored theme even when it
        // changed while this screen was away.
        applyTheme(SettingPrefs.getThemeColor());
	}
	
	/**
	 * Package-private; SettingFragment also calls it with a color the user just picked, before
	 * that value has been saved to preferences.
	 */
	void applyTheme(int color) {
        toolbar.setBackgroundColor(color);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                returnToColumn();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back and Up both end here: the flag goes to a newly started ColumnNHKActivity, and finish
     * then closes this screen.
     */
    private void returnToColumn() {
        Intent returnIntent = new Intent(this, ColumnNHKActivity.class);
        returnIntent.putExtra("themechanged", themeChanged);
        startActivity(returnIntent);
        finish();
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the default handling, which would only finish, never
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToColumn();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
}
