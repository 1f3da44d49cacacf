/*
 * Builds an interstitial ad bound to the given activity, using fixed app and placement ids.
 */
package cn.syrovik.ryzc.e;

import android.app.Activity;

import com.qq.e.ads.interstitial.InterstitialAD;

public class AdFactory {

	public static InterstitialAD createInterstitialAd(Activity activity) {
		return new InterstitialAD(activity, "YOUR_APP_ID", "YOUR_PLACEMENT_ID");
	}
}
