/*
 * Holds app-wide static tables and the default Glide options for loading images.
 */
package cn.syrovik.ryzc.e;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import cn.syrovik.ryzc.R;

public class Constants {
	public static final int[] numbers = {
		1, 8, 3, 4, 5, 6, 7, 2, 9
	};

	/**
	 * Index 0 is empty, so the seven names sit at indexes 1 to 7.
	 */
	public static final String[] weekdayNames = { "", "日", "月", "火", "水", "木", "金", "土" };

	public static final String[] permissions = {
		android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
		android.Manifest.permission.READ_PHONE_STATE,
		android.Manifest.permission.ACCESS_COARSE_LOCATION
	};

	/**
	 * Shows the loading drawable until an image arrives and the noimg drawable on failure, caching
	 * both source and transformed images on disk.
	 */
	public static RequestOptions imageOptions =
		new RequestOptions()
			.placeholder(R.drawable.placeholder_loading)
			.error(R.drawable.noimg)
			.diskCacheStrategy(DiskCacheStrategy.ALL);

}
