package cn.syrovik.ryzc.setting.controllers;

import android.content.Context;

import com.a.a.c.b.b.f;
import com.a.a.f_2;

import cn.syrovik.ryzc.e.StorageUtils;

public class MyGlideModule extends com.a.a.e.a_2 {

	@Override
	public void a(Context context, f_2 builder) {
		if (StorageUtils.isExternalStorageEmulated()) {
			// 300 * 1024 * 1024 = 314,572,800 bytes, named "imageCache". It is set only when
			// StorageUtils.isExternalStorageEmulated() is true.
			builder.a(new f(context, "imageCache", 300 * 1024 * 1024));
		}
	}
	
}
