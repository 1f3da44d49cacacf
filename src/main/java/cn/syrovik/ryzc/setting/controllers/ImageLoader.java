/*
 * Loads images into ImageViews through Glide with the application context, or hides the views when
 * picture mode is off in SettingPrefs. URL loads use shared default options, and resource loads
 * use Glide's defaults.
 */
package cn.syrovik.ryzc.setting.controllers;

import android.view.View;
import android.widget.ImageView;

import cn.syrovik.ryzc.AppContextHolder;
import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.setting.SettingPrefs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

	/**
	 * Used by every URL load: a placeholder while loading, a fallback drawable on failure, and
	 * disk caching of both source and transformed data.
	 */
	private static RequestOptions DEFAULT_OPTIONS = new RequestOptions().placeholder(R.drawable.placeholder_loading).error(R.drawable.noimg).diskCacheStrategy(DiskCacheStrategy.ALL);

	public static void loadImage(final String url, final ImageView imageView) {
		// With picture mode off the view is hidden and no request is made; otherwise it is shown again.
		if (SettingPrefs.isPicModeOff()) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.VISIBLE);
			// The application context ties requests to the app rather than to an activity, so they
			// are not paused or cleared when a screen stops.
			Glide.with(AppContextHolder.getContext()).load(url).apply(DEFAULT_OPTIONS).into(imageView);
		}
	}
	
	public static void loadImage(final int resourceId, final ImageView imageView) {
		if (SettingPrefs.isPicModeOff()) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.VISIBLE);
			// Loaded as a resource id with Glide's default options, with no placeholder or error
			// drawable, unlike the URL overload.
			Glide.with(AppContextHolder.getContext()).load(Integer.valueOf(resourceId)).into(imageView);
		}
	}
}
