/*
 * Handles taps and server draw messages only for the table that PokerData marks as active, since
 * getActiveTable drops every other table id. The discard marks live on the CardData objects of the
 * player's own hand. handleCardSelected writes them, and handleDiscardCards and countSelectedCards
 * read them back. All output goes through dispatchData to the registered TripleDrawTableCallback,
 * in the order each handler calls it.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCardSelectedData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDataTableId;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReplaceCardsOverData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.List;

/**
 * Card selection and replacement in draw games on the active table: the player picks cards to
 * discard, confirms, and sees who replaced how many.
 */
public class TripleDrawTableController extends DefaultController<TripleDrawTableCallback> {
    /**
     * Shared session state read by every handler: the active table id, the stored tables and the
     * server config.
     */
    private final PokerData pokerData;

    public TripleDrawTableController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    /**
     * A tap toggles the card's discard mark, which is kept on the card, and reports the new count.
     */
    @Override
    protected void handleCardSelected(LocalCardSelectedData data) {
        TableData tableData = getActiveTable(data.getTableId());
        // Without own player data there is no hand to mark, so the tap is ignored.
        if (tableData == null || tableData.getMyData() == null) {
            return;
        }
        List<CardData> cards = tableData.getMyData().getCardDatas();
        // The index comes from the tap. With a five-card hand only 0 to 4 pass, and a null hand is
        // ignored.
        if (cards == null || data.getCardIndex() < 0 || data.getCardIndex() >= cards.size()) {
            return;
        }
        CardData card = cards.get(data.getCardIndex());
        // Flips the mark: an unmarked card becomes marked, and a second tap unmarks it.
        boolean selected = !card.isSelectedForDiscard();
        card.setSelectedForDiscard(selected);
        // Counted after the toggle. For example, two marked cards plus a tap on an unmarked third
        // gives 3.
        int selectedCount = countSelectedCards(cards);
        // The config and the server URL are read once, so the lambda dispatches the same values to
        // every callback.
        CardConfig cardConfig = CardConfigs.create(tableData, pokerData);
        String serverHttp = pokerData.getServerConfigData().getServerHttp();
        // The card redraw is dispatched before the new count.
        dispatchData(callback -> callback.selectCard(tableData, data.getCardIndex(), selected, cardConfig, serverHttp));
        dispatchData(callback -> callback.discardCardCountChanged(selectedCount));
    }

    /**
     * Reports the own player id and the number of cards marked at the moment of confirming; the
     * marks on the cards stay as they are.
     */
    @Override
    protected void handleDiscardCards(LocalDataTableId data) {
        TableData tableData = getActiveTable(data.getTableId());
        if (tableData == null || tableData.getMyData() == null) {
            return;
        }
        int playerId = tableData.getMyData().getId();
        int selectedCount = countSelectedCards(tableData.getMyData().getCardDatas());
        dispatchData(callback -> callback.discardSelectedCards(playerId, selectedCount, true));
    }

    @Override
    protected void handleCardDiscard(CardDiscardData data) {
        // Server notice that a player at this table discarded; it is ignored unless the table is
        // the active one.
        TableData tableData = getActiveTable(data.getIdTable());
        if (tableData == null) {
            return;
        }
        PlayerData player = tableData.getPlayer(data.getIdPlayer());
        // A player id unknown at this table shows nothing.
        if (player != null) {
            CardConfig cardConfig = CardConfigs.create(tableData, pokerData);
            String serverHttp = pokerData.getServerConfigData().getServerHttp();
            dispatchData(callback -> callback.playerReplacedCards(player, tableData, cardConfig, serverHttp));
        }
    }

    /**
     * A new replacing round starts with no card marked.
     */
    @Override
    protected void handleReplaceCardsOver(ReplaceCardsOverData data) {
        // The count is reset for the active table only.
        if (getActiveTable(data.getIdTable()) != null) {
            dispatchData(callback -> callback.discardCardCountChanged(0));
        }
    }

    /**
     * A null list counts as zero. For example, marks on cards 1 and 4 of five give 2.
     */
    private static int countSelectedCards(List<CardData> cards) {
        int count = 0;
        if (cards != null) {
            for (CardData card : cards) {
                if (card.isSelectedForDiscard()) {
                    count++;
                }
            }
        }
        return count;
    }

    private TableData getActiveTable(int tableId) {
        // Returns null for any id other than the active one, even when that table is stored.
        return tableId == pokerData.getActiveTableId() ? pokerData.getTableData(tableId) : null;
    }
}
