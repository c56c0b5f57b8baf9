package com.melsaro.mobilepoker.ui.lobby.playnow;

import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * The landscape cards stand side by side, so each popup drops down from its own card and takes
 * that card's width.
 */
class LandscapePlayNowFragmentViewController extends PlayNowFragmentViewController {

    public LandscapePlayNowFragmentViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    public void initView(View fragmentLayout) {
        super.initView(fragmentLayout);
        playNowFilterDetailsPopup = new PlayNowFilterDetailsPopup(stockActivity, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
    }

    @Override
    protected void onGameTypeCardClick(View view) {
        playNowFilterDetailsPopup.showGameTypeValues(view, true);
    }

    @Override
    protected void onBuyInCardClick(View view) {
        playNowFilterDetailsPopup.showBuyInValues(view, true);
    }

    @Override
    protected void onNumOfPlayersCardClick(View view) {
        playNowFilterDetailsPopup.showPossibleNumberOfPlayers(view, true);
    }
}
