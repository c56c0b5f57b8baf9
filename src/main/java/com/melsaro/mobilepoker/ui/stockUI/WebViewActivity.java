package com.melsaro.mobilepoker.ui.stockUI;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeType;

/**
 * A screen that shows a web page under the toolbar; subclasses supply the title and load the
 * page with loadWebView. Back goes back in the page history first and leaves the screen only
 * from the first page, calling onGoingBack just before.
 */
public abstract class WebViewActivity extends StockActivity {

    protected WebView webView;
    /**
     * Set once a page has finished loading.
     */
    protected boolean alreadyLoaded = false;

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.web_view_activity;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);
        webView = findViewById(R.id.web_view);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links stay in this screen instead of opening a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                alreadyLoaded = true;
            }
        });
    }

    protected void loadWebView(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            onGoingBack();
            super.onBackPressed();
        }
    }

    /**
     * Called when the user leaves the screen with back.
     */
    protected void onGoingBack() {
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
