/*
 * Downloads remote data into files under the app's storage and reports each download to a
 * NewsLoader.LoadTracker. The two main-page methods copy a URL's raw bytes to a named file through
 * writeData2File. getRadioInfo saves the radio list and also parses it into RadioNewsEntity rows
 * in the repository. Both paths do network work on the io scheduler and call onItemDone or
 * onFailure on the main thread. getNewestVersion uses a plain thread: it reads the first line of a
 * remote info file and compares it with a fixed tag to show either an update dialog or,
 * optionally, a toast.
 */
package cn.syrovik.ryzc.models;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import cn.syrovik.ryzc.AppContextHolder;
import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.data.RadioNewsRepository;
import cn.syrovik.ryzc.dialogs.UpdateDialogFragment;
import cn.syrovik.ryzc.models.json.nhk.RadioNewsJson;
import cn.syrovik.ryzc.models.objectbox.RadioNewsEntity;
import cn.syrovik.ryzc.network.NewsLoader;
import cn.syrovik.ryzc.e.DateUrlUtils;
import cn.syrovik.ryzc.e.StorageUtils;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class NetData2File {


    private static String TAG = "NetData2File";

    public static void getNewestVersion(Activity activity, boolean showToast) {
        new Thread(
                () -> {
                    // Gives this worker thread a Looper, which Android requires before
                    // Handler-based objects are created on it.
                    Looper.prepare();
                    try {
                        URL url = transformString2Url("https://raw.githubusercontent.com/example-user/WoJUpdater/master/info.json");
                        InputStream inputStream = getInputStream(url);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        // Only the first line is read and treated as the version tag. If the file
                        // is empty, version is null, and the calls that follow throw an exception
                        // that the catch blocks print.
                        final String version = reader.readLine();
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        Log.v("Version", version);
                        // Any tag that differs from the built-in one opens the dialog, whether it
                        // is older or newer. Both branches post their UI work to the activity's UI
                        // thread.
                        if (!version.equals("v1.6.0")) {
                            activity.runOnUiThread(() -> {
                                UpdateDialogFragment dialog = new UpdateDialogFragment();
                                dialog.setVersion(version);
                                dialog.show(activity.getFragmentManager(), "UpdateDialog");
                            });
                        } else {
                            activity.runOnUiThread(() -> {
                                // When showToast is false, an up-to-date check shows nothing.
                                if (showToast) {
                                    Toast.makeText(AppContextHolder.getContext(), R.string.update_newest, Toast.LENGTH_SHORT).show();
                                }

                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }).start();

    }

    public static void getMainPageMainNews(NewsLoader.LoadTracker callback) {
        String url = "http://www3.nhk.or.jp/news/json16/syuyo.json";
        writeData2File(url, "mainpage_mainnews.json", callback);
    }

    public static void getMainPageKeyword(NewsLoader.LoadTracker callback) {
        String url = "http://www3.nhk.or.jp/news/json16/keyword.json";
        writeData2File(url, "mainpage_keyword.json", callback);
    }

    public static void getRadioInfo(NewsLoader.LoadTracker callback) {
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            URL url = transformString2Url("http://www.nhk.or.jp/r-news/newslist.js");
            InputStream inputStream = getInputStream(url);
            // Lines go to radio_info.json with their terminators already stripped, so the saved
            // file is one concatenated line.
            FileWriter fileWriter = new FileWriter(StorageUtils.getFilesPath() + "radio_info.json");

            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String tmp;
            String content = "";
            while ((tmp = reader.readLine()) != null) {
                fileWriter.write(tmp);
                content += tmp;
            }
            // The response arrives as a script call, radionews(...);. Removing the prefix and
            // every ");" leaves plain JSON for Gson.
            content = content.replace("radionews(", "")
                    .replace(");", "");

            RadioNewsJson radioNewsJson = new Gson().fromJson(content, RadioNewsJson.class);
            RadioNewsEntity radioNewsEntity;

            RadioNewsRepository radioNewsRepository = new RadioNewsRepository();

            for (RadioNewsJson.RadioNews radioNews : radioNewsJson.news) {
                radioNewsEntity = new RadioNewsEntity();
                // The id comes from the startdate timestamp. remove receives an entity that
                // carries only this id, before the other fields are filled and insert runs.
                radioNewsEntity.id = DateUrlUtils.parseTimestamp(radioNews.startdate);
                radioNewsRepository.remove(radioNewsEntity);
                radioNewsEntity.enddate = radioNews.enddate;
                radioNewsEntity.startdate = radioNews.startdate;
                radioNewsEntity.title = radioNews.title;
                // Sound variants are appended in a fixed order: fast, normal, slow.
                radioNewsEntity.soundList.add(radioNews.soundlist.sound_fast.getObjectBoxSoundDetail());
                radioNewsEntity.soundList.add(radioNews.soundlist.sound_normal.getObjectBoxSoundDetail());
                radioNewsEntity.soundList.add(radioNews.soundlist.sound_slow.getObjectBoxSoundDetail());

                radioNewsRepository.insert(radioNewsEntity);
            }
            // The streams are closed only after a successful parse. An exception thrown earlier
            // skips this step and reaches onError instead.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A single onNext means success. onComplete is never emitted, and the observer's
            // onComplete is empty.
            emitter.onNext("");
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object radioNews) {
                        callback.onItemDone();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, e.toString());
                        callback.onFailure();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * synchronized only covers building and subscribing to the Observable. The download itself
     * runs later on the io scheduler, so two calls can still transfer at the same time.
     */
    private synchronized static void writeData2File(String url, String filepath, NewsLoader.LoadTracker callback) {
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            InputStream inputStream = getInputStream(transformString2Url(url));
            FileOutputStream fileOutputStream = getOutputStream(filepath);
            // The buffer is 20 KiB, but each read requests at most 1024 bytes. A read result of -1
            // marks the end of the stream.
            byte[] buffer = new byte[20 * 1024];
            int readLength;
            while ((readLength = inputStream.read(buffer, 0,
                    1 * 1024)) != -1) {
                fileOutputStream.write(buffer, 0, readLength);
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            emitter.onNext("");
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        callback.onItemDone();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, e.toString());
                        callback.onFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private static FileOutputStream getOutputStream(String filepath) throws FileNotFoundException {
        // filepath is appended directly to getFilesPath() with no separator added between them.
        return new FileOutputStream(new File(StorageUtils.getFilesPath() + filepath));
    }

    private static InputStream getInputStream(URL url) throws IOException {
        return url.openConnection().getInputStream();
    }

    private static URL transformString2Url(String urlString) throws MalformedURLException {
        return new URL(urlString);
    }
}
