/*
 * Shows, hides and wires the portrait buy chips control, made of a container view and a separate
 * label; the label text comes from the base class through setBuyChipsText.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenBuyChipsDialogRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * The buy chips (or rebuy) button of the portrait table, a chip icon in the top bar with its
 * label under it.
 */
public class RegularPortraitBuyChipsViewController extends BuyChipsViewController {

    private View buyChipsContainer;
    private PokerTextView buyChipsText;

    @Override
    public void init(StockActivity stockActivity) {
        // The container carries the buyChipsButton id, so it is the view that is shown, hidden and
        // clicked.
        buyChipsContainer = stockActivity.findViewById(R.id.buyChipsButton);
        buyChipsText = stockActivity.findViewById(R.id.buyChipsText);
        hideButtons();
    }

    @Override
    public void showButtons() {
        buyChipsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideButtons() {
        // INVISIBLE keeps the control's space in the top bar, unlike the GONE used by the
        // landscape button.
        buyChipsContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setButtonListener(StockActivity stockActivity, int tableId) {
        // As with the landscape button, the tap only sends a local request to open the buy chips
        // dialog for this table.
        buyChipsContainer.setOnClickListener(v -> stockActivity.sendLocalMessage(LocalOpenBuyChipsDialogRequest.create(tableId)));
    }

    @Override
    protected void setBuyChipsText(String buyChipsText) {
        this.buyChipsText.setText(buyChipsText);
    }
}
