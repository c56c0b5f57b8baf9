/*
 * Builds the winner banner text for one pot and slides the banner into or out of the table
 * container through TableAnimationUtil. displayWinner writes one line for each winner still seated
 * at the table and animates the banner in only when some line was written. resetState stops any
 * running animations and hides the banner at once. init must run first, because every other method
 * uses the views it looks up.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerHandResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.HandType;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.TableAnimationUtil;

/**
 * The banner over the table that tells who won a pot, how much and with which hand. It stays
 * until the hand ends.
 */
public class HandWonController {

    /**
     * The duration handed to TableAnimationUtil both for showing and for hiding the banner.
     */
    private static final long ANIMATION_DURATION = 300;

    private StockActivity stockActivity;
    private ViewGroup handWonContainer;
    private PokerTextView handWonTextView;
    private ViewGroup tableContainer;

    public void init(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
        handWonContainer = stockActivity.findViewById(R.id.handWonContainer);
        handWonTextView = handWonContainer.findViewById(R.id.informationTextView);
        tableContainer = stockActivity.findViewById(R.id.table_activity_container);
    }

    /**
     * Names the winners of the pot; a pot without a known winner shows nothing.
     */
    public void displayWinner(TableData tableData, PotData potData) {
        StringBuilder text = new StringBuilder();
        // Winners whose player the table no longer knows are skipped, so a pot can produce no text
        // at all.
        for (PlayerHandResultData result : potData.getWinnersResult()) {
            PlayerData player = tableData.getPlayer(result.getIdPlayer());
            if (player == null) {
                continue;
            }
            // Formatted against the table's blind, so tournament amounts follow
            // getUserFriendlyValueWitRespectToTournament's rules.
            String amount = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(
                    result.getMoneyWin(), tableData.getTableSummariesData().getBlind(), stockActivity);
            HandType handType = HandType.getByValue(result.getHandResult());
            if (text.length() > 0) {
                text.append('\n');
            }
            // The hand is named only when its type is known and at least one card is given;
            // otherwise the line gives just the name and the amount.
            if (handType != null && result.getCardDataList() != null && !result.getCardDataList().isEmpty()) {
                text.append(stockActivity.getString(R.string.hand_won_with_hand, player.getName(), amount,
                        HandStrengthController.getHandTypeText(handType, result.getCardDataList(), stockActivity)));
            } else {
                text.append(stockActivity.getString(R.string.hand_won, player.getName(), amount));
            }
        }
        // With no text, the banner keeps whatever it showed before.
        if (text.length() > 0) {
            handWonTextView.setText(text);
            animateHandWonVisibility(true);
        }
    }

    public void animateHandWonVisibility(boolean visible) {
        TableAnimationUtil.animateInformation(visible, handWonContainer, tableContainer, ANIMATION_DURATION);
    }

    public void resetState() {
        // Animations are ended first so that one still running cannot undo the hide that follows.
        TableAnimationUtil.endAnimations(tableContainer);
        handWonContainer.setVisibility(View.GONE);
    }
}
