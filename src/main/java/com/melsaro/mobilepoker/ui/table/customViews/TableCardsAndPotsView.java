package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotDetailData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.ArrayList;
import java.util.List;

/**
 * The middle of the table: the community cards, with the two extra boards of a run it twice
 * hand above and below them, the pots (one chips view each, in a container of the table layout)
 * and the total pot line.
 */
public class TableCardsAndPotsView extends LinearLayout {

    private final List<CardView> firstSeriesCards = new ArrayList<>();
    private final List<CardView> sharedCards = new ArrayList<>();
    private final List<CardView> secondSeriesCards = new ArrayList<>();
    private final CardConfig r2tCardConfig = new CardConfig().setR2tSmallerCards(true);
    private ViewGroup chipsPotContainer;
    private TextView totalPotView;
    private int handNumber = -1;

    public TableCardsAndPotsView(Context context) {
        this(context, null);
    }

    public TableCardsAndPotsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableCardsAndPotsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.table_cards_and_pots_view, this);
        addRow(R.id.first_series_cards, firstSeriesCards);
        addRow(R.id.shared_cards, sharedCards);
        addRow(R.id.second_series_cards, secondSeriesCards);
        resetCards();
    }

    private void addRow(int rowId, List<CardView> cards) {
        ViewGroup row = findViewById(rowId);
        for (int i = 0; i < row.getChildCount(); i++) {
            cards.add((CardView) row.getChildAt(i));
        }
    }

    /**
     * The container the pot chips are drawn in; every child is a ChipsView, the pot of its index.
     */
    public void setChipsPotContainer(ViewGroup chipsPotContainer) {
        this.chipsPotContainer = chipsPotContainer;
    }

    public ViewGroup getChipsPotContainer() {
        return chipsPotContainer;
    }

    public void setTotalPot(TextView totalPotView) {
        this.totalPotView = totalPotView;
    }

    /**
     * Shows the sum of the pots, and with includeBets also of the bets in front of the players.
     * Hidden while it is 0.
     */
    public void setTotalPot(TableData tableData, boolean includeBets) {
        TableInformationData tableInformation = tableData.getTableInformation();
        long total = 0;
        if (tableInformation.getPotDetail() != null) {
            for (PotDetailData pot : tableInformation.getPotDetail()) {
                total += getPotAmount(tableData, pot);
            }
        }
        if (includeBets && tableInformation.getPlayers() != null) {
            for (PlayerData player : tableInformation.getPlayers()) {
                if (player != null) {
                    total += player.getMoneyBid();
                }
            }
        }
        if (total > 0 && tableData.getCurrencyData() != null) {
            totalPotView.setText(getContext().getString(R.string.total_pot_with_amount,
                    format(tableData, total)));
            totalPotView.setVisibility(View.VISIBLE);
        } else {
            totalPotView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Draws one chips view per pot, with the pot's amount; empty pots keep their place hidden.
     */
    public void setPot(TableData tableData, List<PotDetailData> pots) {
        int count = pots == null ? 0 : pots.size();
        while (chipsPotContainer.getChildCount() > count) {
            chipsPotContainer.removeViewAt(chipsPotContainer.getChildCount() - 1);
        }
        while (chipsPotContainer.getChildCount() < count) {
            chipsPotContainer.addView(new ChipsView(getContext()));
        }
        for (int i = 0; i < count; i++) {
            ChipsView chipsView = (ChipsView) chipsPotContainer.getChildAt(i);
            long amount = getPotAmount(tableData, pots.get(i));
            chipsView.clearAnimation();
            if (amount > 0 && tableData.getCurrencyData() != null) {
                chipsView.setBalance(format(tableData, amount));
                chipsView.setVisibility(View.VISIBLE);
            } else {
                chipsView.setVisibility(View.INVISIBLE);
            }
        }
        setTotalPot(tableData, true);
    }

    private long getPotAmount(TableData tableData, PotDetailData pot) {
        return tableData.isShowPotWithRakeAmount() ? pot.getAmountIncludingRake() : pot.getAmount();
    }

    private String format(TableData tableData, long amount) {
        CurrencyData currencyData = tableData.getCurrencyData();
        return currencyData.getUserFriendlyValueWitRespectToTournament(amount,
                tableData.getTableSummariesData().getBlind(), getContext());
    }

    /**
     * Draws the board and the pots of a full table snapshot, without flipping the cards.
     */
    public void parseTableInformationData(TableData tableData, TableInformationData tableInformation) {
        handNumber = tableInformation.getHandNumber();
        setCards(tableInformation.getPublicCards(), tableInformation.getCommunityCardsR2T1(),
                tableInformation.getCommunityCardsR2T2(), false);
        setPot(tableData, tableInformation.getPotDetail());
    }

    /**
     * Shows the shared cards and the two boards of a run it twice; null or empty lists show none.
     */
    public void setCards(List<CardData> shared, List<CardData> firstSeries, List<CardData> secondSeries, boolean animate) {
        showCards(sharedCards, shared, null, animate);
        showCards(firstSeriesCards, firstSeries, r2tCardConfig, animate);
        showCards(secondSeriesCards, secondSeries, r2tCardConfig, animate);
    }

    /**
     * Adds the cards a new street dealt. The new cards flip over; the ones already on the board
     * stay. A new hand number clears the board of the last hand first.
     */
    public void addSharedCards(GameStatusChangedData data, int handNumber, CardConfig cardConfig) {
        if (handNumber != this.handNumber) {
            resetCards();
            this.handNumber = handNumber;
        }
        List<CardData> board = data.getAllCardsList();
        List<CardData> newCards = data.getCardsList();
        if (board == null || board.isEmpty()) {
            return;
        }
        for (int i = 0; i < sharedCards.size(); i++) {
            CardView cardView = sharedCards.get(i);
            if (i < board.size()) {
                CardData card = board.get(i);
                boolean isNew = newCards != null && newCards.contains(card);
                if (!isNew) {
                    card.setAlreadyAnimated(true);
                }
                cardView.setCardDrawable(CardView.CARD_TABLE_TYPE, card, cardConfig, isNew);
            } else {
                hideCard(cardView);
            }
        }
    }

    private void showCards(List<CardView> cardViews, List<CardData> cards, CardConfig cardConfig, boolean animate) {
        for (int i = 0; i < cardViews.size(); i++) {
            CardView cardView = cardViews.get(i);
            if (cards != null && i < cards.size()) {
                cardView.setCardDrawable(CardView.CARD_TABLE_TYPE, cards.get(i), cardConfig, animate);
            } else {
                hideCard(cardView);
            }
        }
    }

    private void hideCard(CardView cardView) {
        cardView.resetData();
        cardView.setVisibility(View.GONE);
    }

    private void resetCards() {
        for (CardView cardView : sharedCards) {
            hideCard(cardView);
        }
        for (CardView cardView : firstSeriesCards) {
            hideCard(cardView);
        }
        for (CardView cardView : secondSeriesCards) {
            hideCard(cardView);
        }
    }

    /**
     * Empties the board, the pots and the total pot line.
     */
    public void resetData() {
        resetCards();
        handNumber = -1;
        if (chipsPotContainer != null) {
            chipsPotContainer.removeAllViews();
        }
        if (totalPotView != null) {
            totalPotView.setVisibility(View.INVISIBLE);
        }
    }
}
