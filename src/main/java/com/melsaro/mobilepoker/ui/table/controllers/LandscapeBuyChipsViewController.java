/*
 * Shows, hides, labels and wires the single buy chips button of the landscape layout; the label
 * text comes from the base class through setBuyChipsText.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenBuyChipsDialogRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;

/**
 * The buy chips (or rebuy) button of the landscape table, a text button by the game commands.
 */
public class LandscapeBuyChipsViewController extends BuyChipsViewController {

    private PokerButton buyChipsButton;

    @Override
    public void init(StockActivity stockActivity) {
        buyChipsButton = stockActivity.findViewById(R.id.buyChipsButton);
        // The button starts hidden, and GONE also frees its space in the layout.
        hideButtons();
    }

    @Override
    public void showButtons() {
        buyChipsButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideButtons() {
        buyChipsButton.setVisibility(View.GONE);
    }

    @Override
    public void setButtonListener(StockActivity stockActivity, int tableId) {
        // The tap only asks the app, through a local message, to open the buy chips dialog for
        // this table; no server request is sent here.
        buyChipsButton.setOnClickListener(v -> stockActivity.sendLocalMessage(LocalOpenBuyChipsDialogRequest.create(tableId)));
    }

    @Override
    protected void setBuyChipsText(String buyChipsText) {
        buyChipsButton.setText(buyChipsText);
    }
}
