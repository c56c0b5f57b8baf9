/*
 * Opens a casino page in a web view. The intent bundle from createBundle carries the casino name
 * and buy-in text; on service connect, unless the page is already loaded, the casino is looked up
 * by name in the server's list, its parameters get the username and buy-in, and an auth token is
 * requested for its product. onAuthToken stores the token and operator id and loads the URL built
 * from the landing URL and the parameter fragments. Going back sends a request that invalidates
 * the token, and the activity finishes if the named casino isn't in the list.
 */
package com.melsaro.mobilepoker.ui.casino;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.requests.CasinoAuthTokenRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.CasinoInvalidateAuthTokenRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CasinoData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.WebViewActivity;

import java.util.List;
import java.util.Objects;

/**
 * Shows a web view which leads to the casino selected by user.
 */
public class CasinoWebViewActivity extends WebViewActivity implements CasinoCallback
{
    private static final String CASINO_NAME = CasinoWebViewActivity.class.getSimpleName() + ".CASINO_NAME";
    /**
     * Holds the buy-in text, which is empty when the casino has no buy-in amount.
     */
    private static final String BUY_IN_AMOUNT = CasinoWebViewActivity.class.getSimpleName() + ".CASINO_BALANCE";
    /**
     * Set in onGameServiceConnected and read in onAuthToken, so the token reply must arrive after
     * the lookup; its parameters are filled in through setters.
     */
    private CasinoInfoData casinoInfoData;

    public static Bundle createBundle(String casinoName, String buyInAmount)
    {
        Bundle mBundle = new Bundle();
        mBundle.putString(CASINO_NAME, casinoName);
        mBundle.putString(BUY_IN_AMOUNT, buyInAmount);
        return mBundle;
    }

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState)
    {
        super.initActivityViews(screenOrientation, savedInstanceState);
        WebChromeClient webChromeClient = new WebChromeClient()
        {
            @Override
            public Bitmap getDefaultVideoPoster()
            {
                // Supplies a blank 100x100 bitmap as the poster shown for video elements before
                // playback.
                return Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            }
        };
        webView.setWebChromeClient(webChromeClient);
    }

    @Override
    protected void onGameServiceConnected(PokerData data)
    {
        super.onGameServiceConnected(data);

        // Skips the lookup and token request when the page has already loaded, e.g. when the
        // service reconnects.
        if (!alreadyLoaded)
        {

            String casinoName = getIntentBundle().getString(CASINO_NAME);
            String buyInAmount = getIntentBundle().getString(BUY_IN_AMOUNT);
            List<CasinoInfoData> casinosList = data.getCasinosInfo();
            // Cleared first so a failed search leaves null; Objects.equals also matches when both
            // names are null.
            casinoInfoData = null;
            for (CasinoInfoData item : casinosList)
            {
                if (Objects.equals(item.getName(), casinoName))
                {
                    casinoInfoData = item;
                    break;
                }
            }

            if (casinoInfoData == null)
            {
                finish();
                return;
            }

            casinoInfoData.getCasinoInfoParametersData().setUsername(data.getMemberProfile().getUsername());
            casinoInfoData.getCasinoInfoParametersData().setBuyInAmount(buyInAmount);
            // The reply comes back through onAuthToken, which builds and loads the page URL.
            sendMessage(CasinoAuthTokenRequest.create(casinoInfoData.getCasinoInfoParametersData().getProduct()));
        }
    }

    @Override
    public void onAuthToken(CasinoData casinoData)
    {
        casinoInfoData.getCasinoInfoParametersData().setToken(casinoData.getAuthToken());
        casinoInfoData.getCasinoInfoParametersData().setOperatorId(casinoData.getOperatorId());
        // Token and operator id must be stored before createUrl reads their URL fragments.
        loadWebView(createUrl(casinoInfoData));
    }

    private String createUrl(CasinoInfoData casinoInfoData)
    {
        // The landing URL is followed by "?" and the five parameter fragments in a fixed order;
        // any separators between fragments come from the getters.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(casinoInfoData.getLandingUrl());
        stringBuilder.append("?");

        stringBuilder.append(casinoInfoData.getCasinoInfoParametersData().getTokenForUrl());
        stringBuilder.append(casinoInfoData.getCasinoInfoParametersData().getOperatorIdForUrl());
        stringBuilder.append(casinoInfoData.getCasinoInfoParametersData().getProductForUrl());
        stringBuilder.append(casinoInfoData.getCasinoInfoParametersData().getBuyInAmountForUrl());
        stringBuilder.append(casinoInfoData.getCasinoInfoParametersData().getUsernameForUrl());
        return stringBuilder.toString();
    }

    @Override
    protected String getPokerTitle()
    {
        return getResources().getString(R.string.casino);
    }

    @Override
    protected void onGoingBack()
    {
        // Invalidates the casino auth token when the user leaves the page.
        sendMessage(CasinoInvalidateAuthTokenRequest.create());
    }
}
