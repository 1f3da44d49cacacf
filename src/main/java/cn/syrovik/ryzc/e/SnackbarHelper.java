/*
 * Shows long snackbars, styled with the theme color, on a view registered through setView; until a
 * view is set, showSnackbar does nothing.
 */
package cn.syrovik.ryzc.e;

import android.annotation.SuppressLint;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.setting.SettingPrefs;

public class SnackbarHelper {
	private static View view;

	public static void setView(View view) {
		SnackbarHelper.view = view;
	}

	@SuppressLint("ResourceAsColor")
	public static void showSnackbar(String message) {
		if (view == null) return;
		Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
		View sView = snackbar.getView();
		sView.setBackgroundColor(SettingPrefs.getThemeColor());
		((TextView) sView.findViewById(R.id.snackbar_text)).setTextSize(14);
		snackbar.show();
	}
}
