package cn.syrovik.ryzc.setting.controllers;

import android.view.View;
import android.widget.ImageView;

import cn.syrovik.ryzc.AppContextHolder;
import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.setting.SettingPrefs;

import com.a.a.c.b.i;
import com.a.a.e_2;

public class ImageLoader {

	/**
	 * Built once and shared by every URL load; resource-id loads do not use it.
	 */
	private static com.a.a.g.e DEFAULT_OPTIONS = new com.a.a.g.e().d(R.drawable.placeholder_loading).c(R.drawable.noimg).b(i.a);

	public static void loadImage(final String url, final ImageView imageView) {
		// With picture mode off the view is hidden and no request is made.
		if (SettingPrefs.isPicModeOff()) {
			imageView.setVisibility(View.GONE);
		} else {
			e_2.b(AppContextHolder.getContext()).b(url).b(DEFAULT_OPTIONS).a(imageView);
		}
	}
	
	public static void loadImage(final int resourceId, final ImageView imageView) {
		if (SettingPrefs.isPicModeOff()) {
			imageView.setVisibility(View.GONE);
		} else {
			// Boxing with Integer.valueOf selects the Integer overload rather than the Object or
			// String one.
			e_2.b(AppContextHolder.getContext()).b(Integer.valueOf(resourceId)).a(imageView);
		}
	}
}
