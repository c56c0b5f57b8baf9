/*
 * Forwards game, seat, card, pot and profile events from the server to the table screen's
 * TableCallback. Most handlers first pass the message's table id to getActiveTable, which returns
 * null unless that id is the active table and both its information and summaries have arrived; a
 * null result ends the handler without a dispatch. Everything else the screen needs, such as the
 * cash balance, card layout, settings, customized settings and serverHttp, is read from PokerData
 * before dispatchData is called. Profile, avatar, balance and re-entry events skip the
 * active-table check, and tournament results only need the table to be open.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.DealerTipStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyRingData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyTournamentData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.TipResponseData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerAddOnData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerRebuyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskShowCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BlindLevelData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DealerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EndOfHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GamePauseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStartData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoPlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoTableData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MoveToPotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerLeaveData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTakeSeatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerWaitingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RockPlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SendCardHiddenData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentEndResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.model.PokerDataSet;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.callbacks.TableCallback;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Drives the table screen. Every game event for the active table is passed on with the table's
 * data, which PokerDataController has already brought up to date; events for tables in the
 * background only change their data and are drawn when the table becomes active.
 */
public class TableController extends DefaultController<TableCallback> {
    /**
     * Source of tables, settings, profile and balances; only its getters are called in this class.
     */
    private final PokerData pokerData;

    public TableController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    // ------------------------------------------------------------ whole table

    @Override
    protected void handleTableInfo(TableInformationData data) {
        // Table information means a full redraw of the active table through the same path used by
        // refreshes.
        dispatchTableInformation(data.getId());
    }

    @Override
    protected void handleInfoTable(InfoTableData data) {
        // InfoTableData names its table through getTableId, whereas TableInformationData uses
        // getId; both lead to the same full redraw.
        dispatchTableInformation(data.getTableId());
    }

    /**
     * Another table became the active one (a jump to the table whose turn it is, a swipe): the
     * table screen now draws that table.
     */
    @Override
    protected void handleSwitchTable(int tableId) {
        // The switched-to id is the active one by now, so getActiveTable finds the table; a table
        // whose data has not arrived yet is drawn later, when its information message reaches
        // handleTableInfo.
        TableData tableData = getActiveTable(tableId);
        if (tableData != null && tableData.getTableInformation() != null) {
            dispatchTableInformation(tableId);
        }
    }

    /**
     * The hand replay was played, paused, stepped or stopped, or reached its end: the replay table
     * is redrawn, so its commands show whether it plays.
     */
    @Override
    protected void handleHandReplayStatusChanged(boolean isPlaying) {
        // isPlaying is not passed on, and the redraw happens only while HAND_REPLAY_TABLE is the
        // active id.
        dispatchTableInformation(PokerData.HAND_REPLAY_TABLE);
    }

    /**
     * The stopped replay is rewound to its empty seats.
     */
    @Override
    protected void handleHandReplayStop() {
        // Uses the same redraw as a status change and does nothing unless the replay table is
        // active.
        dispatchTableInformation(PokerData.HAND_REPLAY_TABLE);
    }

    @Override
    protected void handleTournamentInformationData(TournamentInformationData data) {
        TableData tableData = pokerData.getActiveTable();
        // The message is used only when the active table belongs to a tournament whose summaries
        // id matches the message; information about any other tournament is ignored.
        if (tableData == null || !tableData.isAnyTournament() || tableData.getTableSummariesData() == null
                || tableData.getTableSummariesData().getId() != data.getIdTournament()) {
            return;
        }
        // A null prize list counts as zero prizes, and a list of 3 prizes gives 3.
        int prizeCount = data.getPrizesDataList() == null ? 0 : data.getPrizesDataList().size();
        CardConfig cardConfig = createCardConfig(tableData);
        String serverHttp = getServerHttp();
        // Only the number of prizes reaches the callback, not the prize list itself.
        dispatchData(callback -> callback.tournamentInfo(tableData, prizeCount, cardConfig, serverHttp));
    }

    /**
     * Redraws the active table through the same path as a refresh; other tables are drawn when
     * they become active.
     */
    private void dispatchTableInformation(int tableId) {
        // Null for any table but the active one, or for a table still missing its information or
        // summaries.
        TableData tableData = getActiveTable(tableId);
        if (tableData == null) {
            return;
        }
        // myData is passed on even when it is null, as it is when we are not seated.
        PlayerData myData = tableData.getMyData();
        // The cash balance in the table's currency, read through getBalance.
        PlayerBalanceData balance = getBalance(tableData);
        CardConfig cardConfig = createCardConfig(tableData);
        SettingsData settings = pokerData.getSettings();
        String serverHttp = getServerHttp();
        CustomizedSettingsData customizedSettings = pokerData.getCustomizedSettingsData();
        // Every full redraw in this class passes true as the fourth argument.
        dispatchData(callback -> callback.tableInformation(tableData, myData, balance, true, cardConfig, settings, serverHttp, customizedSettings));
    }

    @Override
    protected void handleLiveLobbyRing(LiveLobbyRingData data) {
        // Live lobby data for the active ring table only updates the table info through
        // updateTableInfoData, without a full redraw.
        dispatchTableInfoData(getActiveTable(data.getIdTable()));
    }

    @Override
    protected void handleLiveLobbyTournament(LiveLobbyTournamentData data) {
        // Tournament messages carry a tournament id, not a table id, so the active table is
        // matched through its summaries id instead.
        dispatchTableInfoData(getActiveTournamentTable(data.getIdTournament()));
    }

    @Override
    protected void handleBlindLevel(BlindLevelData data) {
        // A new blind level for the active table's tournament refreshes the same table info as
        // live lobby data.
        dispatchTableInfoData(getActiveTournamentTable(data.getIdTournament()));
    }

    private void dispatchTableInfoData(TableData tableData) {
        // A null table means the event was for another table or tournament, so it is dropped.
        if (tableData != null) {
            dispatchData(callback -> callback.updateTableInfoData(tableData));
        }
    }

    // ------------------------------------------------------------ hand flow

    @Override
    protected void handleHandStart(HandStartData data) {
        TableData tableData = getActiveTable(data.getIdTable());
        if (tableData != null) {
            // The hand number is read from the table information, not from the message;
            // getActiveTable has already ensured that information is not null.
            int handNumber = tableData.getTableInformation().getHandNumber();
            dispatchData(callback -> callback.handStart(tableData, handNumber, true));
        }
    }

    @Override
    protected void handleEndOfHand(EndOfHandData data) {
        TableData tableData = getActiveTable(data.getIdTable());
        if (tableData != null) {
            // As at hand start, the hand number comes from the table information, which
            // getActiveTable guarantees is present.
            int handNumber = tableData.getTableInformation().getHandNumber();
            CustomizedSettingsData customizedSettings = pokerData.getCustomizedSettingsData();
            dispatchData(callback -> callback.handEnd(tableData, customizedSettings, handNumber, true));
        }
    }

    @Override
    protected void handleGameStatusChanged(GameStatusChangedData data) {
        TableData tableData = getActiveTable(data.getIdTable());
        if (tableData != null) {
            CustomizedSettingsData customizedSettings = pokerData.getCustomizedSettingsData();
            // Unlike most hand-flow handlers, the raw message is passed on alongside the table and
            // customized settings.
            dispatchData(callback -> callback.gameStatusChanged(tableData, customizedSettings, data));
        }
    }

    @Override
    protected void handlePlayerTurnChange(PlayerTurnChangeData data) {
        TableData tableData = getActiveTable(data.getIdTable());
        if (tableData != null) {
            CustomizedSettingsData customizedSettings = pokerData.getCustomizedSettingsData();
            dispatchData(callback -> callback.playerTurnChange(tableData, customizedSettings, true));
        }
    }

    @Override
    protected void handleDealer(DealerData data) {
        if (getActiveTable(data.getIdTable()) != null) {
            // The callback only needs the dealer's player id, so no table data is passed.
            dispatchData(callback -> callback.dealer(data.getIdPlayer()));
        }
    }

    @Override
    protected void handleAskShowCard(AskShowCardData data) {
        TableData tableData = getActiveTable(data.getTableId());
        if (tableData != null) {
            CustomizedSettingsData customizedSettings = pokerData.getCustomizedSettingsData();
            dispatchData(callback -> callback.askShowCard(tableData, customizedSettings));
        }
    }

    @Override
    protected void handleGamePause(GamePauseData data) {
        TableData tableData = getActiveTournamentTable(data.getIdTournament());
        if (tableData != null) {
            // The pause message names only the tournament, so the table id is taken from the
            // active table; false is passed unchanged as the last argument.
            int tableId = tableData.getTableInformation().getId();
            dispatchData(callback -> callback.gamePause(data.getGamePauseEndTimestamp(), tableId, false));
        }
    }

    // ------------------------------------------------------------ bets

    @Override
    protected void handleFold(PlayerBidActionData data) {
        TableData tableData = getActiveTable(data.getTableId());
        if (tableData != null) {
            // Fold does not go through dispatchBid because its callback takes the player id and a
            // flag rather than the whole message.
            dispatchData(callback -> callback.fold(tableData, data.getPlayerId(), true));
        }
    }

    @Override
    protected void handleBidAnte(PlayerBidActionData data) {
        // Each bid type maps to its TableCallback method through a method reference that fits
        // BidDispatch.
        dispatchBid(data, TableCallback::bidAnte);
    }

    @Override
    protected void handleBidSmallBlind(PlayerBidActionData data) {
        dispatchBid(data, TableCallback::bidSmallBlind);
    }

    @Override
    protected void handleBidBigBlind(PlayerBidActionData data) {
        dispatchBid(data, TableCallback::bidBigBlind);
    }

    @Override
    protected void handleBidCheck(PlayerBidActionData data) {
        dispatchBid(data, TableCallback::bidCheck);
    }

    @Override
    protected void handleBidBet(PlayerBidActionData data) {
        dispatchBid(data, TableCallback::bidBet);
    }

    @Override
    protected void handleBidCall(PlayerBidActionData data) {
        dispatchBid(data, TableCallback::bidCall);
    }

    @Override
    protected void handleBidRaise(PlayerBidActionData data) {
        dispatchBid(data, TableCallback::bidRaise);
    }

    @Override
    protected void handleBidAllIn(PlayerBidActionData data) {
        dispatchBid(data, TableCallback::bidAllIn);
    }

    @Override
    protected void handleBidRock(PlayerBidActionData data) {
        dispatchBid(data, TableCallback::bidRock);
    }

    @Override
    protected void handleBidStraddle(PlayerBidActionData data) {
        // StraddleController also handles this message to update the straddle state; here the
        // posted straddle itself is drawn as a bid.
        dispatchBid(data, TableCallback::bidStraddle);
    }

    /**
     * Shared path for all ten bid types: it checks for the active table, then calls the given
     * method with the callback, the table and the message.
     */
    private void dispatchBid(PlayerBidActionData data, BidDispatch bid) {
        TableData tableData = getActiveTable(data.getTableId());
        if (tableData != null) {
            dispatchData(callback -> bid.invoke(callback, tableData, data));
        }
    }

    /**
     * Matches an unbound reference such as TableCallback::bidCall, whose receiver becomes the
     * first argument, followed by the method's own table and message parameters.
     */
    private interface BidDispatch {
        void invoke(TableCallback callback, TableData tableData, PlayerBidActionData data);
    }

    @Override
    protected void handleRockPlayer(RockPlayerData data) {
        TableData tableData = getActiveTable(data.getIdTable());
        if (tableData != null) {
            // The callback reads the rock state from the table data, and nothing from the message
            // is passed.
            dispatchData(callback -> callback.rockPlayer(tableData));
        }
    }

    // ------------------------------------------------------------ cards

    @Override
    protected void handleSendCardHidden(SendCardHiddenData data) {
        TableData tableData = getActiveTable(data.getIdTable());
        if (tableData != null) {
            // The card layout is built for each event from the table's current data.
            CardConfig cardConfig = createCardConfig(tableData);
            // Our own cards also go to the card row shown under the table.
            boolean mine = data.getIdPlayer() == pokerData.getMemberProfile().getId();
            // mine is true when the dealt player's id equals the logged-in member's profile id;
            // the card list is passed exactly as received.
            dispatchData(callback -> callback.sendCardHidden(data.getCardList(), data.getIdPlayer(), cardConfig, mine));
        }
    }

    @Override
    protected void handleRevealCard(RevealCardData data) {
        TableData tableData = getActiveTable(data.getIdTable());
        if (tableData != null) {
            CardConfig cardConfig = createCardConfig(tableData);
            // The whole reveal message goes through together with the card layout and a true flag.
            dispatchData(callback -> callback.revealCard(data, cardConfig, true));
        }
    }

    @Override
    protected void handleCardDiscard(CardDiscardData data) {
        // These card events need no table data in the callback, but they still fire only for the
        // active table.
        if (getActiveTable(data.getIdTable()) != null) {
            dispatchData(callback -> callback.cardDiscard(data));
        }
    }

    @Override
    protected void handleCommunityCards(CommunityCardsData data) {
        // The community cards message is passed whole; the table data is used only for the
        // active-table check.
        if (getActiveTable(data.getIdTable()) != null) {
            dispatchData(callback -> callback.communityCards(data));
        }
    }

    @Override
    protected void handleHandStrengthData(HandStrengthData data) {
        if (getActiveTable(data.getTableId()) != null) {
            // A hand strength message is forwarded only when its table is active.
            dispatchData(callback -> callback.handStrengthChanged(data));
        }
    }

    @Override
    protected void handleSecondHandStrengthData(HandStrengthData data) {
        // The second hand strength goes to its own callback method, separate from the first.
        if (getActiveTable(data.getTableId()) != null) {
            dispatchData(callback -> callback.secondHandStrengthChanged(data));
        }
    }

    // ------------------------------------------------------------ pots and winners

    @Override
    protected void handleMoveToPotMoney(MoveToPotData data) {
        TableData tableData = getActiveTable(data.getIdTable());
        if (tableData != null) {
            // Moving bets into the pot needs only the updated table data.
            dispatchData(callback -> callback.moveToPot(tableData));
        }
    }

    @Override
    protected void handleSplitPot(MoveToPotData data) {
        TableData tableData = getActiveTable(data.getIdTable());
        if (tableData != null) {
            // Shares MoveToPotData with handleMoveToPotMoney; only the callback method differs.
            dispatchData(callback -> callback.splitPot(tableData));
        }
    }

    @Override
    protected void handleReturnBackMoney(ReturnBackMoneyData data) {
        TableData tableData = getActiveTable(data.getIdTable());
        if (tableData != null) {
            // Returned money is passed as the message alongside the table.
            dispatchData(callback -> callback.returnBackMoney(tableData, data));
        }
    }

    @Override
    protected void handlePotResultResponse(PotData data) {
        TableData tableData = getActiveTable(data.getTableId());
        if (tableData != null) {
            // Pot results carry cards, so the card layout is built before dispatching.
            CardConfig cardConfig = createCardConfig(tableData);
            dispatchData(callback -> callback.potResult(tableData, data, cardConfig));
        }
    }

    @Override
    protected void handleWinnerByFold(WinnerData data) {
        TableData tableData = getActiveTable(data.getIdTable());
        if (tableData != null) {
            // The three winner messages share WinnerData and differ only in the callback method
            // that is called.
            dispatchData(callback -> callback.winnerByFold(tableData, data));
        }
    }

    @Override
    protected void handleWinnerByStrongestHand(WinnerData data) {
        TableData tableData = getActiveTable(data.getIdTable());
        if (tableData != null) {
            // The same pattern as winning by fold, for a hand won at showdown.
            dispatchData(callback -> callback.winnerByStrongestHand(tableData, data));
        }
    }

    @Override
    protected void handleWinnerBySplit(WinnerData data) {
        TableData tableData = getActiveTable(data.getIdTable());
        if (tableData != null) {
            // The same pattern again, for a pot that is split.
            dispatchData(callback -> callback.winnerBySplit(tableData, data));
        }
    }

    // ------------------------------------------------------------ seats and players

    @Override
    protected void handlePlayerTakeSeat(PlayerTakeSeatData data) {
        TableData tableData = getActiveTable(data.getIdTable());
        // A take-seat message without player data is ignored, since there is no seat to draw.
        if (tableData == null || data.getPlayerData() == null) {
            return;
        }
        // Our own seat turns the whole table round to us, so it is redrawn, and may open the
        // buy-chips dialog with the time the server gives to buy in.
        boolean mine = data.getIdPlayer() == pokerData.getMemberProfile().getId();
        PlayerBalanceData balance = getBalance(tableData);
        CardConfig cardConfig = createCardConfig(tableData);
        String serverHttp = getServerHttp();
        // mine fills both the redraw flag and the buy-chips flag, and the seconds to buy chips are
        // passed as sent by the server.
        dispatchData(callback -> callback.playerTakeSeat(tableData, data.getPlayerData(), balance, mine, mine,
                data.getSecondsToBuyChips(), cardConfig, serverHttp));
    }

    @Override
    protected void handleInfoPlayer(InfoPlayerData data) {
        // Seats a player on the hand replay table, which is drawn like any other table.
        TableData tableData = getActiveTable(PokerData.HAND_REPLAY_TABLE);
        // InfoPlayerData carries no table id, so it is used only while the replay table is active.
        if (tableData == null || data.getPlayerData() == null) {
            return;
        }
        PlayerBalanceData balance = getBalance(tableData);
        CardConfig cardConfig = createCardConfig(tableData);
        String serverHttp = getServerHttp();
        // Replay seats are never ours, so both flags are false and the buy-in time is 0.
        dispatchData(callback -> callback.playerTakeSeat(tableData, data.getPlayerData(), balance, false, false, 0, cardConfig, serverHttp));
    }

    /**
     * The seat has been emptied by PokerDataController, so our own data is what is left of us at
     * the table (null once we left).
     */
    @Override
    protected void handlePlayerLeave(PlayerLeaveData data) {
        TableData tableData = getActiveTable(data.getIdTable());
        if (tableData == null) {
            return;
        }
        PlayerData myData = tableData.getMyData();
        boolean mine = data.getIdPlayer() == pokerData.getMemberProfile().getId();
        CardConfig cardConfig = createCardConfig(tableData);
        SettingsData settings = pokerData.getSettings();
        String serverHttp = getServerHttp();
        // The callback receives the leaving player's id, whether it was us, and our remaining
        // data, so it can tell our own departure from another player's.
        dispatchData(callback -> callback.playerLeave(tableData, myData, data.getIdPlayer(), mine, cardConfig, settings, serverHttp));
    }

    @Override
    protected void handlePlayerStatus(PlayerStatusData data) {
        TableData tableData = getActiveTable(data.getIdTable());
        if (tableData == null) {
            return;
        }
        PlayerData myData = tableData.getMyData();
        // The player's current data is looked up by the message's id and passed on together with
        // the status message itself.
        PlayerData player = tableData.getPlayer(data.getIdPlayer());
        CardConfig cardConfig = createCardConfig(tableData);
        SettingsData settings = pokerData.getSettings();
        String serverHttp = getServerHttp();
        dispatchData(callback -> callback.playerStatus(tableData, myData, data, player, cardConfig, settings, serverHttp));
    }

    @Override
    protected void handlePlayerBuyChipsHand(PlayerBuyChipsData data) {
        TableData tableData = getActiveTable(data.getTableId());
        if (tableData != null) {
            // The buy-chips message is passed on with the table.
            dispatchData(callback -> callback.playerBuyChips(tableData, data));
        }
    }

    @Override
    protected void handleTipUpgrade(TipResponseData data) {
        // A tip upgrade and a tip change both end in the same money update.
        dispatchPlayerMoney(data);
    }

    @Override
    protected void handleTipChange(TipResponseData data) {
        dispatchPlayerMoney(data);
    }

    /**
     * The player's money comes from the balance carried by the tip response, not from the table
     * data.
     */
    private void dispatchPlayerMoney(TipResponseData data) {
        TableData tableData = getActiveTable(data.getIdTable());
        if (tableData != null) {
            dispatchData(callback -> callback.updatePlayerMoneyOnTheTable(tableData, data.getIdPlayer(), data.getPlayerBalance()));
        }
    }

    @Override
    protected void handleDealerTipStatus(DealerTipStatusData data) {
        if (getActiveTable(data.getIdTable()) != null) {
            // Only the image url from the status reaches the callback.
            dispatchData(callback -> callback.dealerTipStatus(data.getImageUrl()));
        }
    }

    /**
     * Our waiting-list entry ended while the table has a free seat: the server is seating us.
     */
    @Override
    protected void handlePlayerWaitingData(PlayerWaitingData data) {
        // Ignores other players' entries and entries that are still waiting.
        if (data.getPlayerId() != pokerData.getMemberProfile().getId() || data.isPlayerWaiting()) {
            return;
        }
        RingSummariesData ringSummaries = pokerData.getRingSummaries(data.getTableId());
        // A seat counts as free when the player count is below the maximum: 5 of 6 passes, 6 of 6
        // does not, and with no ring summaries nothing is sent.
        if (ringSummaries != null && ringSummaries.getPlayerCount() < ringSummaries.getMaxPlayers()) {
            dispatchData(callback -> callback.onWaitingPlayerSeated(data.getTableId()));
        }
    }

    // ------------------------------------------------------------ rebuy, add-on, re-entry, result

    @Override
    protected void askPlayerReBuyData(AskPlayerRebuyData data) {
        // PokerDataController keeps the prompt only when no automatic rebuy was sent.
        TableData tableData = getActiveTable(data.getIdTable());
        // The message alone does not open the dialog: a null stored rebuy prompt ends the handler.
        if (tableData != null && tableData.getPlayerRebuyData() != null) {
            PlayerBalanceData balance = getBalance(tableData);
            dispatchData(callback -> callback.askPlayerReBuy(tableData, balance, true));
        }
    }

    @Override
    protected void handleAskPlayerAddOnData(AskPlayerAddOnData data) {
        // Kept only when the add-on is for us and no automatic add-on was sent.
        TableData tableData = getActiveTable(data.getIdTable());
        // A null stored add-on prompt ends the handler, just as a null rebuy prompt does.
        if (tableData != null && tableData.getAskPlayerAddOnData() != null) {
            dispatchData(callback -> callback.askPlayerAddOn(tableData));
        }
    }

    @Override
    protected void handleAskPlayerReEntry(ServerMessageData data) {
        // The tournament is found by id among all tournament summaries, without any active-table
        // check; an unknown tournament sends nothing.
        TournamentSummaries tournament = pokerData.getAnyTournamentSummaries(data.getIdTournament());
        if (tournament != null) {
            // The currency is resolved from the tournament's currency id.
            CurrencyData currency = pokerData.getCurrencyForId(tournament.getCurrency());
            dispatchData(callback -> callback.askPlayerReEntry(tournament, currency));
        }
    }

    @Override
    protected void handleTournamentEndResult(TournamentEndResultData data) {
        // The result is shown for a table of ours that is open, active or not.
        TableData tableData = pokerData.getTableData(data.getIdTable());
        // Only a table that PokerData does not hold is skipped; the active id is not checked.
        if (tableData == null) {
            return;
        }
        CurrencyData currency = tableData.getCurrencyData();
        // The verification flag comes from the settings, and the currency from the table.
        boolean withdrawalRequiresVerification = pokerData.getSettings().isWithdrawalRequireVerification();
        dispatchData(callback -> callback.playerDroppedOutOfTournament(data, currency, withdrawalRequiresVerification));
    }

    // ------------------------------------------------------------ profile and balance

    @Override
    protected void handleMemberProfile(MemberProfileMessageData data) {
        String serverHttp = getServerHttp();
        // Profile updates go out whatever table is active, with both verification flags read from
        // the settings.
        boolean requireVerification = pokerData.getSettings().isWithdrawalRequireVerification();
        boolean showVerified = pokerData.getSettings().shouldShowVerifiedStatus();
        dispatchData(callback -> callback.updateMemberProfile(data, serverHttp, requireVerification, showVerified));
    }

    @Override
    protected void handleAvatarUpload(AvatarUploadData data) {
        String serverHttp = getServerHttp();
        // The avatar data is passed with serverHttp from the server config.
        dispatchData(callback -> callback.updateAvatarImage(data, serverHttp));
    }

    @Override
    protected void handlePlayerBalance(PlayerBalanceData data) {
        // The callback receives the whole balance set and the default currency, not just the one
        // balance in the message.
        PokerDataSet<PlayerBalanceData> balances = pokerData.getPlayerBalanceList();
        CurrencyData defaultCurrency = pokerData.getDefaultCurrency();
        dispatchData(callback -> callback.updatePlayerBalance(balances, defaultCurrency));
    }

    // ------------------------------------------------------------ helpers

    private TableData getActiveTable(int tableId) {
        // Any id other than the active one yields null: with table 12 active, a message for table
        // 7 returns null even if table 7 is open.
        if (tableId != pokerData.getActiveTableId()) {
            return null;
        }
        TableData tableData = pokerData.getTableData(tableId);
        // Tables missing information or summaries count as absent, so callers can use both without
        // null checks.
        if (tableData == null || tableData.getTableInformation() == null || tableData.getTableSummariesData() == null) {
            return null;
        }
        return tableData;
    }

    private TableData getActiveTournamentTable(int tournamentId) {
        // Passing the active id itself means only the data checks apply; the table is then matched
        // by the tournament id held in its summaries.
        TableData tableData = getActiveTable(pokerData.getActiveTableId());
        if (tableData != null && tableData.isAnyTournament() && tableData.getTableSummariesData().getId() == tournamentId) {
            return tableData;
        }
        return null;
    }

    private PlayerBalanceData getBalance(TableData tableData) {
        // Expects the table's currency data to be set and looks up the cash balance by its id.
        return pokerData.getCashCurrencyBalance(tableData.getCurrencyData().getId());
    }

    private String getServerHttp() {
        // serverHttp is read from the server config each time it is needed.
        return pokerData.getServerConfigData().getServerHttp();
    }

    /**
     * The card layout for the table's variant, as RefreshController builds it.
     */
    private CardConfig createCardConfig(TableData tableData) {
        // Built anew for each event from the table's current data.
        return CardConfigs.create(tableData, pokerData);
    }
}
