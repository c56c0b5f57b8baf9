package com.melsaro.mobilepoker.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.WebViewActivity;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

/**
 * The sign-up form, a web page from the skin settings, opened from the login screen before login.
 * When the page reports a new account through its JavaScript interface, the login screen opens
 * again and shows the registration success dialog. Back leaves without it.
 */
public class SignUpWebActivity extends WebViewActivity {

    /**
     * The intent extra LoginActivity reads to show the registration success dialog.
     */
    private static final String SHOW_SUCCESS_REGISTRATION = "SHOW_SUCCESS_REGISTRATION";
    /**
     * The name the sign-up page calls the app by, as in PokerApp.onRegistrationSuccess().
     */
    private static final String JAVASCRIPT_INTERFACE_NAME = "PokerApp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        disableLoginCheck();
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);
        webView.addJavascriptInterface(new SignUpPageInterface(), JAVASCRIPT_INTERFACE_NAME);
    }

    @Override
    protected boolean shouldShowConnectionErrors() {
        return false;
    }

    /**
     * Nothing to fill before login: the base version needs the lobby currency.
     */
    @Override
    public void initControllers(ScreenOrientation orientation, PokerData pokerData) {
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        if (!alreadyLoaded) {
            String url = pokerData.getSettings().getWebSignUpUrl();
            if (TextUtils.isEmpty(url)) {
                PokerToast.showToast(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
                finish();
            } else {
                loadWebView(url);
            }
        }
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.sign_up);
    }

    private void onRegistrationSuccess() {
        Intent intent = PokerActivityCreator.getIntent(this, LoginActivity.class)
                .putExtra(SHOW_SUCCESS_REGISTRATION, true);
        startActivity(intent);
        finish();
    }

    /**
     * Called by the sign-up page on a background thread.
     */
    private class SignUpPageInterface {

        @JavascriptInterface
        public void onRegistrationSuccess() {
            runOnUiThread(SignUpWebActivity.this::onRegistrationSuccess);
        }
    }
}
