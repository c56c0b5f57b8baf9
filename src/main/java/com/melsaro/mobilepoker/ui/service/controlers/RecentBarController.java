/*
 * Recomputes the recent tables bar from PokerData after any of fifteen events. These cover
 * opening, joining, switching, activating and leaving tables; tournament table openings and
 * assignments; hand replays; and in-hand events such as turns, cards, folds, seating, player
 * status and hand ends. Every handler ignores its payload and calls dispatchRecentTables. The bar
 * therefore shows whatever list PokerData builds at that moment. If PokerData has not yet applied
 * a message when this handler runs, the bar shows the state from before that message.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDataTableId;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalJoinTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLeaveTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenTournamentTableData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandReplayData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EndOfHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MTTTableAssignedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerLeaveData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTakeSeatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SendCardHiddenData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableBarCallback;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableUIData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.List;

/**
 * Keeps the recent tables bar current: which tables are open, which one is active, whose turn it
 * is and the player's cards at each.
 */
public class RecentBarController extends DefaultController<RecentTableBarCallback> {
    private final PokerData pokerData;

    public RecentBarController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleTableInfo(TableInformationData data) {
        dispatchRecentTables();
    }

    @Override
    protected void handleJoinTable(LocalJoinTableData data) {
        dispatchRecentTables();
    }

    /**
     * Only a table id arrives here, and even that is not used: the whole list is rebuilt from
     * PokerData.
     */
    @Override
    protected void handleSwitchTable(int tableId) {
        dispatchRecentTables();
    }

    @Override
    protected void handleChangeActiveTable(LocalDataTableId data) {
        dispatchRecentTables();
    }

    @Override
    protected void handleLeaveTableLocal(LocalLeaveTableData data) {
        dispatchRecentTables();
    }

    @Override
    protected void handleTournamentTableOpen(LocalOpenTournamentTableData data) {
        dispatchRecentTables();
    }

    @Override
    protected void handleMTTTableAssignedData(MTTTableAssignedData data) {
        dispatchRecentTables();
    }

    @Override
    protected void handleHandReplayData(HandReplayData data) {
        dispatchRecentTables();
    }

    /**
     * Turn changes, hidden cards and folds are covered because the bar shows whose turn it is and
     * the player's cards at each table. Each of these can change without the table list changing.
     */
    @Override
    protected void handlePlayerTurnChange(PlayerTurnChangeData data) {
        dispatchRecentTables();
    }

    @Override
    protected void handleSendCardHidden(SendCardHiddenData data) {
        dispatchRecentTables();
    }

    @Override
    protected void handleFold(PlayerBidActionData data) {
        dispatchRecentTables();
    }

    @Override
    protected void handlePlayerStatus(PlayerStatusData data) {
        dispatchRecentTables();
    }

    @Override
    protected void handlePlayerTakeSeat(PlayerTakeSeatData data) {
        dispatchRecentTables();
    }

    @Override
    protected void handlePlayerLeave(PlayerLeaveData data) {
        dispatchRecentTables();
    }

    @Override
    protected void handleEndOfHand(EndOfHandData data) {
        dispatchRecentTables();
    }

    /**
     * A new list is fetched on every call, with one dispatch per message. A busy hand can
     * therefore resend the bar many times in a row.
     */
    private void dispatchRecentTables() {
        List<RecentTableUIData> recentTables = pokerData.getRecentTablesList();
        dispatchData(callback -> callback.updateRecentBar(recentTables));
    }
}
