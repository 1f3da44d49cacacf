/*
 * Drives WebViewActivity through Robolectric's ShadowWebView, which records loads and reloads but
 * renders nothing. Each step (start, link click, menu items, two Back presses) depends on the
 * history and loading state left by the step before it. History is therefore pushed by hand where
 * a real WebView would build it.
 */
package cn.syrovik.ryzc.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import cn.syrovik.ryzc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    // Loads the intent's page, keeps links inside, refresh, Back through history, ads item.
    @Test
    public void webColumn() {
        String page = "http://www3.nhk.or.jp/news/easy/", link = "http://www3.nhk.or.jp/news/easy/k1/k1.html";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().setData(Uri.parse(page))).setup().get();
        WebView webView = activity.findViewById(R.id.column_temp_webview);
        ShadowWebView web = shadowOf(webView);
        assertEquals(page, web.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_loading).getVisibility());
        // Shadow history starts empty, so each loaded URL is added explicitly before Back is
        // exercised.
        web.pushEntryToHistory(page);

        // Fires the client's page-load callbacks for the first page; after this and the link load
        // the loading indicator is expected to be GONE.
        web.performSuccessfulPageLoadClientCallbacks();
        // True means the activity takes the link itself and loads it in the same WebView, as the
        // next assertion confirms.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, link));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(link, web.getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.page_loading).getVisibility());
        web.pushEntryToHistory(link);
        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        assertEquals(1, web.getReloadInvocations());
        shadowOf(activity).clickMenuItem(R.id.menu_showads);
        shadowOf(Looper.getMainLooper()).idle();

        // The first Back steps to the previous history entry, and with none left the second
        // finishes the activity.
        activity.onBackPressed();
        assertEquals(page, webView.getUrl());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
