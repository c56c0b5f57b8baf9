package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerReplaceCardsTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReplaceCardsOverData;
import com.melsaro.mobilepoker.ui.service.data.WritablePokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Keeps the draw-game state of the tables in PokerData: whose turn it is to replace cards, and the
 * discard marks, which are cleared when a replacing round or the hand ends. Used by
 * PokerDataController.
 */
public class TripleDrawSubController {
    private final WritablePokerData pokerData;

    public TripleDrawSubController(WritablePokerData pokerData) {
        this.pokerData = pokerData;
    }

    /**
     * The player whose turn it is to replace cards gets the turn timer, like a betting turn.
     */
    public void handlePlayerCardReplaceTurnChange(PlayerReplaceCardsTurnChangeData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || tableData.getTableInformation() == null) {
            return;
        }
        tableData.getTableInformation().setCurrentPlayerTurn(data.getIdPlayer());
        PlayerData player = tableData.getPlayer(data.getIdPlayer());
        if (player != null) {
            player.setPlayerTurnStarted(System.currentTimeMillis());
        }
    }

    /**
     * The replacing round is over: nobody's turn, and no card stays marked for discarding.
     */
    public void handleReplaceCardsOver(ReplaceCardsOverData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || tableData.getTableInformation() == null) {
            return;
        }
        tableData.getTableInformation().setCurrentPlayerTurn(-111);
        PlayerData myData = tableData.getMyData();
        if (myData != null && myData.getCardDatas() != null) {
            for (CardData card : myData.getCardDatas()) {
                card.setSelectedForDiscard(false);
            }
        }
    }

    public void clearCardsReplacedForAllPlayers(TableData tableData) {
        if (tableData.getTableInformation() == null || tableData.getTableInformation().getPlayers() == null) {
            return;
        }
        for (PlayerData player : tableData.getTableInformation().getPlayers()) {
            if (player != null) {
                player.setReplacedCards(null);
            }
        }
    }
}
