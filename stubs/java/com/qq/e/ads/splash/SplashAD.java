// Stand-in for the Tencent ad service's splash ad (com.qq.e, an ad service: a plain stand-in).
// There is no ad network: the listener is told onNoAD on the main thread.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    /**
     * The container, skip view, ids and fetch delay are ignored here; the real splash ad fills the
     * container.
     */
    public SplashAD(Activity activity, ViewGroup container, View skipContainer, String appId,
                    String posId, SplashADListener listener, int fetchDelay) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(0, "no ad")));
    }
}
