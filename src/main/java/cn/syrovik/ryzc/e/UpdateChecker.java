/*
 * Starts a newest-version lookup only when the network is available; otherwise it does nothing.
 */
package cn.syrovik.ryzc.e;

import android.app.Activity;

import cn.syrovik.ryzc.models.NetData2File;
import cn.syrovik.ryzc.network.NetworkUtils;

public class UpdateChecker {
	public static void checkForUpdate(Activity context, boolean fromSetting) {
		if(NetworkUtils.isNetworkAvailable()) {
			NetData2File.getNewestVersion(context, fromSetting);
		}
	}
}
