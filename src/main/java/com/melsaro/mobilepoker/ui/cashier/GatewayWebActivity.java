/*
 * Shows payment gateway pages in a web view. Callers build the extras with createBundle. On
 * creation, the activity loads the URL stored there and takes its title from the string resource
 * id stored with it.
 */
package com.melsaro.mobilepoker.ui.cashier;

import android.os.Bundle;

import com.melsaro.mobilepoker.ui.stockUI.WebViewActivity;

public class GatewayWebActivity extends WebViewActivity {
    /**
     * Both keys are prefixed with the class's simple name so they do not collide with other extras
     * in the same bundle.
     */
    private static final String URL = GatewayWebActivity.class.getSimpleName() + ".URL";
    private static final String TITLE_ID = GatewayWebActivity.class.getSimpleName() + ".TITLE_ID";

    public static Bundle createBundle(String url, int titleId) {
        Bundle extras = new Bundle();
        extras.putString(URL, url);
        extras.putInt(TITLE_ID, titleId);

        return extras;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadWebView(getIntentBundle().getString(URL));
    }

    @Override
    protected String getPokerTitle() {
        // TITLE_ID must hold a valid string resource id. getInt gives 0 when the key is missing,
        // and getString(0) throws Resources.NotFoundException.
        return getResources().getString(getIntentBundle().getInt(TITLE_ID));
    }

}
