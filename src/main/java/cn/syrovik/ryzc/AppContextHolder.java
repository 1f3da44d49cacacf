/*
 * Keeps one static Context: init sets it from App.onCreate, and getContext returns null before
 * that call and the last value passed after it.
 */
package cn.syrovik.ryzc;

import android.content.Context;

public class AppContextHolder {

    private static Context context;

    public static void init(final Context context) {
        AppContextHolder.setContext(context);
    }

    public static Context getContext() {
        return context;
    }

    private static void setContext(Context context) {
        AppContextHolder.context = context;
    }

}
