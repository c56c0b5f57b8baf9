/*
 * Drives the single rabbit hunt button from the table data. handleRabbitHunting decides whether
 * the button shows, picks its label and sets a click listener that sends the request to the
 * server. resetState hides the button and drops the listener; the inactive case, a tap and an
 * announcement all call it. init must run first, because every method uses the button it looks up.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.RabbitHuntingRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingPrizeData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

/**
 * The rabbit hunt offer after a hand that ended before the whole board was dealt: a button asks
 * to see the rest of the board, saying whether the hunt is free or what it costs. Everyone at the
 * table is told who started a hunt.
 */
public class RabbitHuntingViewController {

    private PokerButton rabbitHuntingButton;

    public void init(StockActivity stockActivity) {
        rabbitHuntingButton = stockActivity.findViewById(R.id.rabbit_hunting_button);
        resetState();
    }

    /**
     * Shows the button while the table offers a hunt, hides it otherwise.
     */
    public void handleRabbitHunting(StockActivity stockActivity, TableData tableData) {
        // The table id for the request comes from the table information, so without it no button
        // is offered.
        if (!tableData.isRabbitHuntingActive() || tableData.getTableInformation() == null) {
            resetState();
            return;
        }
        RabbitHuntingPrizeData prize = tableData.getRabbitHuntingPrizeData();
        // Free hunts take precedence: with 2 free requests, the label shows that count even when a
        // prize is set.
        if (tableData.getNumberOfFreeRabbitHuntRequests() > 0) {
            rabbitHuntingButton.setText(stockActivity.getString(R.string.rabbit_hunting_free,
                    tableData.getNumberOfFreeRabbitHuntRequests()));
        } else if (prize != null && prize.getPrize() > 0 && prize.getPrizeDataCurrency() != null) {
            // The paid label needs a positive prize and a currency to format it; otherwise the
            // plain label is used.
            rabbitHuntingButton.setText(stockActivity.getString(R.string.rabbit_hunting_for,
                    prize.getPrizeDataCurrency().getUserFriendlyValue(prize.getPrize())));
        } else {
            rabbitHuntingButton.setText(R.string.rabbit_hunting);
        }
        // Read once here; the listener keeps this id even if the table data changes later.
        int tableId = tableData.getTableInformation().getId();
        rabbitHuntingButton.setOnClickListener(v -> {
            stockActivity.sendMessage(RabbitHuntingRequest.create(tableId));
            // The button hides right after the tap, so the request is sent once per offer.
            resetState();
        });
        rabbitHuntingButton.setVisibility(View.VISIBLE);
    }

    public void announceRabbitHuntingRequest(PlayerData playerData) {
        // Uses the button's context, so this needs the button from init even while it is hidden.
        PokerToast.showToast(rabbitHuntingButton.getContext(),
                rabbitHuntingButton.getContext().getString(R.string.rabbit_hunting_started, playerData.getName()),
                Toast.LENGTH_SHORT);
        resetState();
    }

    public void resetState() {
        rabbitHuntingButton.setVisibility(View.GONE);
        // Dropping the listener keeps a hidden button from holding on to an old table id.
        rabbitHuntingButton.setOnClickListener(null);
    }

    /**
     * Offers no rabbit hunt.
     */
    public static class Null extends RabbitHuntingViewController {

        @Override
        public void init(StockActivity stockActivity) {
        }

        @Override
        public void handleRabbitHunting(StockActivity stockActivity, TableData tableData) {
        }

        @Override
        public void announceRabbitHuntingRequest(PlayerData playerData) {
        }

        @Override
        public void resetState() {
        }
    }
}
