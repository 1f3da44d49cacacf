/*
 * Requests an interstitial ad from an AdFactory-created object and shows it as soon as it arrives,
 * either as a popup window or full screen. One static field holds the ad for all callers, so each
 * loadAd call replaces the previous one. All callbacks except onADReceive do nothing.
 */
package cn.syrovik.ryzc.setting.controllers;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Calendar;

import cn.syrovik.ryzc.e.AdFactory;

public class InterstitialAdHelper {

	private static InterstitialAD interstitialAd;

	public static void showInterstitial(final Activity activity) {
		// type 3 is the only ad type handled by loadAd
		loadAd(activity, 3);
	}

	/**
	 * Hides only the given layout; the activity argument is not used.
	 */
	public static void hideLayout(final FrameLayout layout, final Activity activity) {
		layout.setVisibility(View.GONE);
	}

	public static void loadAd(final Activity activity, final int type) {
		if (type == 3) {
			// The listener reads this static field when it fires, so it acts on whatever ad the
			// latest call stored.
			interstitialAd = AdFactory.createInterstitialAd(activity);
			interstitialAd.setADListener(new InterstitialADListener() {
				// 插屏广告请求成功回调
				@Override
				public void onADReceive() {
					int second = Calendar.getInstance().get(Calendar.SECOND);
					// The current second picks the display: at second 37, 37 % 2 = 1 shows a
					// popup, and at second 20 the remainder 0 calls show().
					if (second % 2 == 1) {
						interstitialAd.showAsPopupWindow(activity);
					} else {
						interstitialAd.show();
					}
				}

				// 插屏广告请求失败回调，参数为错误信息对象
				@Override
				public void onNoAD(AdError error) {
					
				}

				// 插屏广告曝光回调
				@Override
				public void onADExposure() {
					
				}

				// 插屏广告点击回调
				@Override
				public void onADClicked() {
					
				}

				// 插屏广告被用户关闭回调
				@Override
				public void onADClosed() {
				}

				// 插屏广告离开当前应用回调
				@Override
				public void onADLeftApplication() {

				}

				// 插屏广告打开回调
				@Override
				public void onADOpened() {
					
				}
			});
			// Loading starts only after the listener is set, so the receive callback has a handler
			// when it fires.
			interstitialAd.loadAD();

		}

	}

}
