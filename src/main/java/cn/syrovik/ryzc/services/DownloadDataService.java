/*
 * Runs NewsLoader.loadAll on the IntentService worker thread, reporting to the tracker passed to
 * start. The tracker is kept in one static field and read only when the intent is handled, so a
 * second start before then replaces it for both runs.
 */
package cn.syrovik.ryzc.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import cn.syrovik.ryzc.network.NewsLoader;

public class DownloadDataService extends IntentService {
    private static NewsLoader.LoadTracker callback;

    public DownloadDataService() {
        super("DownloadDataService");
    }

    public static void start(Context context, NewsLoader.LoadTracker cb) {
        callback = cb;
        Intent intent = new Intent(context, DownloadDataService.class);
        intent.setAction("cn.syrovik.nhknews.service.download");
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Must match the action set in start; any other intent is ignored.
            if ("cn.syrovik.nhknews.service.download".equals(action)) {
                downloadData();
            }
        }
    }

    private void downloadData() {
        NewsLoader.loadAll(callback);
    }
}
