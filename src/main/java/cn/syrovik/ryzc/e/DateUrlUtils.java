/*
 * Builds page, audio and video addresses for news items and converts RFC-style date strings into
 * display text or sortable numbers. SimpleDateFormat is not thread-safe, so every method that uses
 * the shared formats is synchronized on the class. A nested helper converts dp to pixels from a
 * stored density.
 */
package cn.syrovik.ryzc.e;

import android.util.DisplayMetrics;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUrlUtils {
	private static SimpleDateFormat rfcDateFormat =
		new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
	private static SimpleDateFormat dateTimeFormat =
		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat compactDateFormat =
		new SimpleDateFormat("yyyyMMddHHmmss");

	public static String getVideoUrl(String url) {
		return "https://nhks-vh.akamaihd.net/i/news/" + url + "/master.m3u8";
	}

	public static String getNewsPageUrl(String link) {
		return "http://www3.nhk.or.jp/news/" + link.replace("/news/", "");
	}

	/**
	 * Replaces the zero-padded suffix for i with the one for i+1. For example, i=9 turns "_009"
	 * into "_010", and i=12 turns "_012" into "_013". Every occurrence is replaced, and a uri
	 * without the suffix comes back unchanged.
	 */
	public static String bumpEpisodeIndex(String uri, int i) {
		String before = i < 10 ? "_00" + i :
			"_0" + i;
		String after = i + 1 < 10 ? "_00" + (i + 1) :
			"_0" + (i + 1);

		return uri.replace(before, after);
	}

	public static synchronized String formatMonthDay(String date) {
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
		StringBuffer result = new StringBuffer();
		try {
			result.append(format.format(rfcDateFormat.parse(date)));
		} catch (ParseException e) {
			// Unparseable input is returned as given.
			result.append(date);
		} finally {
			return result.toString();
		}
	}

	public static synchronized String formatDateTime(String date) {
		StringBuffer result = new StringBuffer();
		try {
			Date dateTime = rfcDateFormat.parse(date);
			result.append(dateTimeFormat.format(dateTime));
		} catch (ParseException e) {
			result.append(date);
		} finally {
			return result.toString();
		}
	}

	public static String getEasyAudioUrl(String articleId) {
		return "http://www3.nhk.or.jp/news/easy/" + articleId +
			"/" + articleId + ".mp3";
	}

	public static String getEasyPageUrl(String articleId) {
		return "http://www3.nhk.or.jp/news/easy/" + articleId +
			"/" + articleId + ".html";
	}

	public static synchronized long parseTimestamp(String date) {
		long time = 0;
		try {
			Date dateTime = rfcDateFormat.parse(date);
			// Reformatting as yyyyMMddHHmmss gives a 14-digit number whose order matches time
			// order; 0 is returned when parsing fails.
			time = Long.parseLong(compactDateFormat.format(dateTime));
		} catch (ParseException e) {
			Log.e("TAG--", e.toString());
			e.printStackTrace();
		}
		return time;
	}

	public static class DensityHelper {
		private static float density;
		public static void setDensity(DisplayMetrics metrics) {
			density = metrics.density;
		}

		/**
		 * Truncates toward zero, so density 2.75 and 10 dp give 27; the result is 0 until
		 * setDensity has been called.
		 */
		public static int toPx(int dp) {
			return (int) (density * dp);
		}
	}
}
