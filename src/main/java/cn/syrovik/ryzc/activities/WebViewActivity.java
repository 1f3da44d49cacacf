/*
 * Shows the web page named by the launching intent's data inside an in-app WebView under the
 * navigation drawer layout. onCreate sets the layout and initializes the drawer views. It then
 * calls loadPage, which installs the view client and stores the settings that onResume and onPause
 * later use to switch JavaScript on and off. Back presses walk back through the page history
 * before leaving the activity. onDestroy empties and detaches the view before destroying it.
 */
package cn.syrovik.ryzc.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.setting.controllers.InterstitialAdHelper;

public class WebViewActivity extends NavDrawerActivity {
    /**
     * Set by loadPage and reset to null in onDestroy; the other callbacks assume it has already
     * been set.
     */
    private WebView webView;
    private WebSettings webSettings;


    public void loadPage(String url) {
        webView = (WebView) findViewById(R.id.column_temp_webview);
        //防止接管所有跳转，打开外部应用
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page_loading indicator is shown when a page starts and hidden here once it
                // finishes, so it tracks each navigation.
                findViewById(R.id.page_loading).setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                findViewById(R.id.page_loading).setVisibility(View.VISIBLE);
            }
        });
        webView.loadUrl(url);
        webSettings = webView.getSettings();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);
        super.initViews();
        // Runs before onResume, so webSettings is already set when JavaScript is enabled there.
        loadPage(getIntent().getDataString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JavaScript runs only while the activity is in the foreground; onPause turns it off
        // again.
        webSettings.setJavaScriptEnabled(true);
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webSettings.setJavaScriptEnabled(false);
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The view is emptied and its history cleared, then removed from its parent before
            // destroy is called; the field is nulled afterwards so this block runs only once.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_showads:
                // Shows an interstitial ad through InterstitialAdHelper.
                InterstitialAdHelper.loadAd(this, 3);
                break;
            case R.id.menu_refresh:
                if (webView != null)
                    webView.reload();
                break;
        }
        // Returns true for every item, including ids not handled above, so the event is always
        // reported as consumed.
        return true;
    }
}
