/*
 * Static readers for the app's default shared preferences. Each call fetches the preferences
 * again, so nothing is cached here, and a missing key yields the default shown in the method.
 */
package cn.syrovik.ryzc.setting;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import cn.syrovik.ryzc.AppContextHolder;

public class SettingPrefs {

	public static boolean isPicModeOff() {
		SharedPreferences sharedPre = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
		return sharedPre.getBoolean("mode_pic_off", false);
	}

	public static boolean isNightModeOn() {
		return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext()).getBoolean("mode_night", false);
	}

	public static int getUpdateMode() {
		String value = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext()).getString("mode_cache_data", "2");
		// Stored as a string: a missing key gives 2, and a non-numeric value throws
		// NumberFormatException.
		return Integer.parseInt(value);
	}

	public static int getThemeColor() {
		final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
		int color;
		// Any failure, such as an unparsable string or a non-string value under the key, falls
		// back to the same default.
		try {
			color = Color.parseColor(defaultSharedPreferences.getString("mode_theme", "#795548"));
		} catch (Exception e) {
			color = Color.parseColor("#795548");
		}
		return color;
	}

}
