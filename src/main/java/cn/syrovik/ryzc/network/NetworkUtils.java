/*
 * Answers connectivity questions from one ConnectivityManager, fetched in the static initializer
 * from AppContextHolder's context, which must be non-null when the class first loads.
 */
package cn.syrovik.ryzc.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.syrovik.ryzc.AppContextHolder;

public class NetworkUtils {

    private static Context context = AppContextHolder.getContext();

    private static ConnectivityManager connectivityManager;

    static {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isAvailable();
    }

    /**
     * @return 1: WIFI ; 0: 流量
     */
    public static int getNetworkType() {
        // Expects an active network, since getActiveNetworkInfo returns null without one.
        return connectivityManager.getActiveNetworkInfo().getType();
    }

}
