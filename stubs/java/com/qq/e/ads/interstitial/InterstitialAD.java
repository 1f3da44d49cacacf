// Stand-in for the Tencent ad service's interstitial ad (com.qq.e, an ad service: a plain
// stand-in). There is no ad network: loadAD() tells the listener onNoAD on the main thread, and
// showing does nothing.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {
    private InterstitialADListener listener;

    /**
     * Activity, app id and position id are all ignored here; the real class uses the ids to
     * request an ad.
     */
    public InterstitialAD(Activity activity, String appId, String posId) {
    }

    public void setADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(0, "no ad")));
    }

    public void show() {
    }

    public void showAsPopupWindow(Activity activity) {
    }
}
