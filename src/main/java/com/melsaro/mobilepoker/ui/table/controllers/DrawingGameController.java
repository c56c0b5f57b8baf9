package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCardSelectedRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ReplaceCardsRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own cards in draw games, shown large in a row that a tap on the own seat opens and
 * closes. During a draw the user taps the cards to discard and confirms with the discard
 * command; the marked cards then go to the server to be replaced. The name of the draw is shown
 * while it lasts.
 */
public class DrawingGameController {

    private StockActivity stockActivity;
    private ViewGroup myCardsContainer;
    private PokerTextView roundNameTextView;
    private final List<CardData> myCards = new ArrayList<>();
    private int tableId;
    private int handNumber;

    public void init(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
        myCardsContainer = stockActivity.findViewById(R.id.my_cards_container);
        roundNameTextView = stockActivity.findViewById(R.id.draw_round_text);
    }

    public void setMyCards(List<CardData> cards) {
        myCards.clear();
        if (cards != null) {
            myCards.addAll(cards);
        }
        if (myCardsContainer != null && myCardsContainer.getVisibility() == View.VISIBLE) {
            showMyCards();
        }
    }

    /**
     * Opens the row of own cards, or closes it when it is open.
     */
    public void toggleMyCards(PlayerData player) {
        if (myCardsContainer == null || player == null) {
            return;
        }
        if (myCardsContainer.getVisibility() == View.VISIBLE) {
            myCardsContainer.setVisibility(View.GONE);
        } else {
            setMyCards(player.getCardDatas());
            showMyCards();
            myCardsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cards keep the order they were dealt in, so a tap reports the index the service keeps.
     */
    private void showMyCards() {
        for (int i = 0; i < myCardsContainer.getChildCount(); i++) {
            CardView cardView = (CardView) myCardsContainer.getChildAt(i);
            if (i < myCards.size()) {
                CardData card = myCards.get(i);
                card.setAlreadyAnimated(true);
                cardView.setCardDrawable(CardView.CARD_PLAYER_TYPE, card);
                int index = i;
                cardView.setOnClickListener(v -> stockActivity.sendLocalMessage(LocalCardSelectedRequest.create(tableId, index)));
            } else {
                cardView.resetData();
                cardView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes the row and forgets the cards; does nothing before init.
     */
    public void resetMyCards(StockActivity stockActivity) {
        myCards.clear();
        if (myCardsContainer != null) {
            myCardsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the draw's name while the players replace cards, e.g. "Draw 2 of 3".
     */
    public void updateRoundNameAndVisibility(TableData tableData) {
        if (tableData.getTableInformation() == null || roundNameTextView == null) {
            return;
        }
        tableId = tableData.getTableInformation().getId();
        handNumber = tableData.getTableInformation().getHandNumber();
        GameStatus status = GameStatus.getByValue(tableData.getTableInformation().getStatus());
        if (status != null && status.isCardReplacing()) {
            int draw = status.getValue() - GameStatus.CARD_REPLACING_1.getValue() + 1;
            roundNameTextView.setText(stockActivity.getString(R.string.draw_round, draw, 3));
            roundNameTextView.setVisibility(View.VISIBLE);
        } else {
            roundNameTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the marked cards of the user to be replaced when isMove is set, then closes the row.
     */
    public void discardSelectedCards(StockActivity stockActivity, int playerId, int selectedCount, boolean isMove) {
        if (isMove) {
            List<CardData> discarded = new ArrayList<>();
            for (CardData card : myCards) {
                if (card.isSelectedForDiscard()) {
                    discarded.add(card);
                }
            }
            stockActivity.sendMessage(ReplaceCardsRequest.create(tableId, handNumber, discarded));
        }
        resetMyCards(stockActivity);
    }
}
