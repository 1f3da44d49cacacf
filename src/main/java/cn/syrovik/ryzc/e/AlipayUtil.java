/*
 * Tests whether one fixed package is installed: getPackageInfo succeeding means present, and
 * NameNotFoundException means absent.
 */
package cn.syrovik.ryzc.e;

import android.content.Context;
import android.content.pm.PackageManager;

public class AlipayUtil {
	/**
	 * True when the package manager knows the Alipay package.
	 */
	public static boolean isAlipayInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
