/*
 * Portrait Play Now controller. After the base view setup it builds the filter details popup sized
 * to the fragment width minus side margins. Each filter card click shows that popup anchored to
 * the play_now_anchor view.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

class PortraitPlayNowFragmentViewController extends PlayNowFragmentViewController {

    private View container;

    public PortraitPlayNowFragmentViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    public void initView(View fragmentLayout) {
        super.initView(fragmentLayout);

        // Anchor view that every popup below is shown against.
        container = fragmentLayout.findViewById(R.id.play_now_anchor);
        DisplayMetrics displayMetrics = stockActivity.getResources().getDisplayMetrics();
        // Converts 32 dp to pixels. At density 2.0 that gives margin = 64, so the popup width is
        // the measured layout width minus 128 px and both offsets are 32 px.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 32.0, displayMetrics);
        playNowFilterDetailsPopup = new PlayNowFilterDetailsPopup(stockActivity, fragmentLayout.getMeasuredWidth() - (2 * margin),
                ViewGroup.LayoutParams.WRAP_CONTENT, margin / 2, margin / 2);
    }

    /**
     * Each card handler shows a different value list in the same popup instance, anchored to the
     * same container.
     */
    protected void onGameTypeCardClick(View view) {
        playNowFilterDetailsPopup.showGameTypeValues(container, true);
    }

    protected void onBuyInCardClick(View view) {
        playNowFilterDetailsPopup.showBuyInValues(container, true);
    }

    protected void onNumOfPlayersCardClick(View view) {
        playNowFilterDetailsPopup.showPossibleNumberOfPlayers(container, true);
    }

}
