package com.melsaro.mobilepoker.ui.jackpot;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Shows a banner over the table when a jackpot is won there. The banner is added on top of the
 * screen's content by init and stays hidden until a win arrives.
 */
public class JackpotViewController {

    private static final long BANNER_DURATION_MILLIS = 5000;
    private static final long FADE_DURATION_MILLIS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideBanner = this::resetState;

    private View banner;
    private PokerTextView bannerText;

    /**
     * Called again on every service connection; the banner is added only once.
     */
    public void init(StockActivity stockActivity) {
        if (banner != null) {
            return;
        }
        ViewGroup content = stockActivity.findViewById(android.R.id.content);
        banner = LayoutInflater.from(stockActivity).inflate(R.layout.jackpot_won_layout, content, false);
        bannerText = banner.findViewById(R.id.jackpot_won_text);
        banner.setVisibility(View.GONE);
        content.addView(banner);
    }

    /**
     * Hides the banner at once.
     */
    public void resetState() {
        handler.removeCallbacks(hideBanner);
        if (banner != null) {
            banner.animate().cancel();
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * A live win fades the banner in and hides it after a few seconds; a win replayed from a table
     * snapshot is shown at once and stays until the table is reset.
     */
    public void onJackpotWon(JackpotWonData jackpotWonData, CurrencyData currencyData, int tableId, boolean animate) {
        if (banner == null) {
            return;
        }
        handler.removeCallbacks(hideBanner);
        bannerText.setText(bannerText.getContext().getString(R.string.jackpot_won_with_amount,
                currencyData.getUserFriendlyValue(jackpotWonData.getAmount())));
        banner.setVisibility(View.VISIBLE);
        if (animate) {
            banner.setAlpha(0f);
            banner.animate().alpha(1f).setDuration(FADE_DURATION_MILLIS);
            handler.postDelayed(hideBanner, BANNER_DURATION_MILLIS);
        } else {
            banner.setAlpha(1f);
        }
    }
}
