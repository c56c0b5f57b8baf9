package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * The hand numbers in the corner of the table: the hand in play and the last one, and on cash
 * tables the stakes. A tap on them opens the hand history (see HandHistoryUIController).
 */
public class HandIdViewController {

    private PokerTextView handIdTextView;
    private PokerTextView previousHandIdTextView;
    private PokerTextView stakeTextView;

    public void init(StockActivity stockActivity) {
        handIdTextView = stockActivity.findViewById(R.id.handIdTextView);
        previousHandIdTextView = stockActivity.findViewById(R.id.previousHandIdTextView);
        stakeTextView = stockActivity.findViewById(R.id.handIdStakeTextView);
    }

    /**
     * A hand number of 0 or less shows no line for it.
     *
     * @param stakeTitle the table's stakes, shown unless it is a tournament table or the hand replay
     *                   table (whose summaries have no blind)
     */
    public void populateData(StockActivity stockActivity, int handNumber, int previousHandNumber,
                             String stakeTitle, boolean isTournament) {
        setHandNumber(handIdTextView, stockActivity.getString(R.string.hand_id_with_number, handNumber), handNumber);
        setHandNumber(previousHandIdTextView,
                stockActivity.getString(R.string.previous_hand_id_with_number, previousHandNumber), previousHandNumber);
        if (isTournament || stakeTitle == null) {
            stakeTextView.setVisibility(View.GONE);
        } else {
            stakeTextView.setText(stakeTitle);
            stakeTextView.setVisibility(View.VISIBLE);
        }
    }

    private void setHandNumber(PokerTextView textView, String text, int handNumber) {
        textView.setText(text);
        textView.setVisibility(handNumber > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows nothing.
     */
    public static class Null extends HandIdViewController {

        @Override
        public void init(StockActivity stockActivity) {
        }

        @Override
        public void populateData(StockActivity stockActivity, int handNumber, int previousHandNumber,
                                 String stakeTitle, boolean isTournament) {
        }
    }
}
