/*
 * Downloads an update package to the public Downloads folder as WoJ.apk and opens the installer
 * when a download finishes. setApkUrl must be called before the service starts. onStartCommand
 * then registers a completion receiver and asks for storage permission through
 * ColumnNHKActivity.instance, starting the download only if permission is granted. installApk
 * reads the same path that startDownload writes.
 */
package cn.syrovik.ryzc.services;

import android.Manifest;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.activities.ColumnNHKActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

public class UpdateService extends Service {

    private DownloadManager downloadManager;
    private long downloadId;
    private BroadcastReceiver downloadReceiver;
    private static String apkUrl;

    public static void setApkUrl(String apkUrl) {
        UpdateService.apkUrl = apkUrl;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IntentFilter intentFilter;
        // A repeated start replaces the earlier receiver, so one completion broadcast does not
        // open the installer twice.
        if (downloadReceiver != null) unregisterReceiver(downloadReceiver);
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Opens the installer from the fixed path and stops the service, whose onDestroy
                // unregisters this receiver.
                UpdateService.installApk(context);
                stopSelf();
            }
        };
        intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, intentFilter);
        // ColumnNHKActivity.instance must be non-null here, since RxPermissions is built on that
        // activity. A denied permission stops the service without downloading.
        new RxPermissions(ColumnNHKActivity.instance)
                .request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe((Consumer<Boolean>) aBoolean -> {
                    if (aBoolean) {
                        startDownload(apkUrl);
                    } else {
                        stopSelf();
                    }
                });
        return START_STICKY;
    }

    public static void installApk(Context context) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WoJ.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because context may be a service or receiver context rather than an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0
            Uri fileProviderUri = FileProvider.getUriForFile(context, "com.xcj.ryzc.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileProviderUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    private void startDownload(String url) {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // An earlier WoJ.apk would make the download take another name, and installApk opens WoJ.apk.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WoJ.apk").delete();
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "WoJ.apk");
        // Keeps the system notification shown during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(getResources().getString(R.string.app_name));
        // enqueue returns at once because the download runs in the system service. Its end arrives
        // as the broadcast registered in onStartCommand.
        downloadId = downloadManager.enqueue(request);
        Toast.makeText(this, getResources().getString(R.string.begin_download), Toast.LENGTH_SHORT).show();
    }
}
