/*
 * Glide configuration that moves the disk cache to the external cache directory when external
 * storage is emulated; otherwise Glide keeps its default disk cache.
 */
package cn.syrovik.ryzc.setting.controllers;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

import cn.syrovik.ryzc.e.StorageUtils;

public class MyGlideModule extends AppGlideModule {

	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
		if (StorageUtils.isExternalStorageEmulated()) {
			// Uses the folder "imageCache", capped at 300 * 1024 * 1024 = 314,572,800 bytes.
			builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, "imageCache", 300 * 1024 * 1024));
		}
	}
	
}
