/*
 * Splash screen shown at launch. It requests Constants.permissions, and only when all of them are
 * granted does it fetch a splash ad and, if the network is available, start the background
 * download. The download's tracker swaps the progress bar for a completion mark. If permissions
 * are refused, it opens the app's system settings page and closes. The adShown flag, changed by
 * onPause, onResume and ad dismissal, holds back the jump to ColumnNHKActivity until the ad has
 * ended while the activity is in the foreground.
 */
package cn.syrovik.ryzc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syrovik.ryzc.activities.ColumnNHKActivity;
import cn.syrovik.ryzc.network.NetworkUtils;
import cn.syrovik.ryzc.network.NewsLoader;
import cn.syrovik.ryzc.services.DownloadDataService;
import cn.syrovik.ryzc.e.Constants;
import cn.syrovik.ryzc.e.DateUrlUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import io.reactivex.functions.Consumer;

public class StartActivity extends Activity implements SplashADListener {
    private SplashAD splashAd;
    @BindView(R.id.splash_container)
    ViewGroup container;
    @BindView(R.id.skip_view)
    TextView skipView;
    @BindView(R.id.splash_holder)
    ImageView splashHolder;
    @BindView(R.id.ad_progress_complete)
    ImageView completeHook;
    @BindView(R.id.ad_progress_bar)
    ProgressBar mProgressBar;
    @BindString(R.string.click_to_skip)
    String SKIP_TEXT;

    public boolean adShown = false;

    private TextView downloadHint;


    //下载完成回调
    private NewsLoader.LoadTracker downloadListener = new NewsLoader.LoadTracker(13, null) {
        @Override
        public void onFinished() {
            showDownloadComplete();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // The request emits one Boolean, true only when every requested permission is granted, so
        // startSplash runs at most once per emission.
        new RxPermissions(this)
                .request(Constants.permissions)
                .subscribe((Consumer<Boolean>) granted -> {
                    if (granted) {
                        startSplash();
                    } else {
                        Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" URI opens the details page of this app, where the user
                        // can grant the permissions.
                        intent.setData(Uri.parse("package:" + this.getPackageName()));
                        startActivity(intent);
                        finish();
                    }
                });

        //screen density
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        DateUrlUtils.DensityHelper.setDensity(dm);
    }


    /**
     * Passes this activity as the ad listener, so the SDK calls onADPresent, onADTick,
     * onADDismissed and onNoAD below; a fetch delay of 0 is passed through unchanged.
     */
    private void startSplash() {
        //拉取开屏广告
        createSplashAd(this, container, skipView, "YOUR_APP_ID", "YOUR_POS_ID", this, 0);

        //start download data service
        if (NetworkUtils.isNetworkAvailable()) {
            mProgressBar.setVisibility(View.VISIBLE);
            DownloadDataService.start(AppContextHolder.getContext(), downloadListener);
        } else {
            Toast.makeText(this, getResources().getString(R.string.tip_network_no_network), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Each view is checked for null, so a completion after the bindings are cleared does not
     * throw.
     */
    private void showDownloadComplete() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.INVISIBLE);
        if (downloadHint != null) {
            downloadHint.setText(R.string.ad_download_compelte);
            downloadHint.setTextColor(Color.RED);
        }
        if (completeHook != null) {
            completeHook.setVisibility(View.VISIBLE);
        }
    }


    private void createSplashAd(Activity activity, ViewGroup container, final View skipContainer, final String appId, final String posId, final SplashADListener adListener, final int fetchDelay) {
        splashAd = new SplashAD(activity, container, skipContainer, appId, posId, adListener, fetchDelay);
    }




    /**
     * 广告等等广点通的回调
     */
    @Override
    public void onADPresent() {
        // Once the ad is on screen, the countdown view is revealed and the placeholder image is
        // hidden behind it.
        skipView.setVisibility(View.VISIBLE);
        splashHolder.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onADTick(long l) {
        // l is a time in milliseconds, rounded to whole seconds for the skip text; for example
        // 2600 becomes 2.6 and then 3.
        skipView.setText(String.format(SKIP_TEXT, Math.round(l / 1000f)));
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADDismissed() {
        onAdFinished();
    }

    @Override
    public void onNoAD(AdError adError) {
        jumpToMain();
    }

    /**
     * Two-step gate: the first call only arms adShown, and the next call jumps. For example, if
     * the ad is dismissed after a click, the activity is paused with the flag false, so dismissal
     * just arms it; the following onResume sees true and jumps.
     */
    private void onAdFinished() {
        if (adShown) {
            jumpToMain();
        } else {
            adShown = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the flag so a dismissal while the activity is in the background only arms it and
        // does not navigate.
        adShown = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Completes a dismissal that happened while paused; then sets the flag so a later
        // dismissal in the foreground jumps at once.
        if (adShown) {
            onAdFinished();
        }
        adShown = true;
    }


    /**
     * Reached from both onNoAD and the dismissal gate; finish removes the splash so back does not
     * return to it.
     */
    private synchronized void jumpToMain() {
        startActivity(new Intent(this, ColumnNHKActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming these keys keeps the user on the splash until it navigates by itself.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
