/*
 * Resolves the app's storage root and clears cache folders in the background. When external
 * storage is emulated, the root is the external app directory; otherwise it is the internal data
 * directory.
 */
package cn.syrovik.ryzc.e;

import android.os.Environment;

import cn.syrovik.ryzc.AppContextHolder;

import java.io.File;

public class StorageUtils {
	public static boolean isExternalStorageEmulated() {
		return Environment.isExternalStorageEmulated();
	}

	private static String getInternalRootPath() {
		return AppContextHolder.getContext().getFilesDir().getParentFile().getAbsolutePath();
	}

	private static String getExternalRootPath() {
		return AppContextHolder.getContext().getExternalFilesDir(null).getParent();

	}

	private static String getRootPath() {
		return isExternalStorageEmulated() ? getExternalRootPath() : getInternalRootPath();
	}

	public static String getFilesPath() {
		// The trailing slash lets callers append a file name directly, as is done with crash.log.
		return getRootPath() + "/files/";
	}

	public static void clearCache() {
		// Deletion runs on a new thread, and the method returns at once.
		new Thread(() -> {
			//内部存储～cache 清除
			deleteRecursively(new File(getInternalRootPath() + "/cache"));

			//外部存储～cache 清除
			if (isExternalStorageEmulated()) {
				deleteRecursively(new File(getExternalRootPath() + "/cache"));
			}
		}).start();
	}

	private static void deleteRecursively(File root) {
		if (!root.exists()) return;
		// For a directory only its contents are removed, so the cache folder itself remains.
		if (root.isDirectory()) {
			for (File file : root.listFiles()) {
				if (!file.isFile()) {
					deleteRecursively(file);
				}
				file.delete();
			}
		} else {
			root.delete();
		}
	}
}
