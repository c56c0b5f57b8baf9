/*
 * Builds an in-memory hand history for each table id from server game events and local table
 * requests. Most handlers map their message to an event type and optional text and call addEvent,
 * which drops events for tables or players PokerData does not know. Handlers whose events carry
 * cards or a departed player build the LogEvent themselves and call add directly. add appends
 * under a lock and pushes the line live only when its table is active. Switching, joining or
 * leaving a table, or registering a callback, replays the active table's whole log through
 * restoreActiveLog.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDataTableId;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalJoinTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLeaveTableData;
import com.melsaro.mobilepoker.communication.server.messages.data.TipResponseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EndOfHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStartData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerLeaveData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTakeSeatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotDonationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RockPlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StartedRabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.model.EventSubject;
import com.melsaro.mobilepoker.model.LogEvent;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes the hand history log of every open table from the game events, and shows the active
 * table's log. The log of a table is dropped when the table is left.
 */
public class TableHistoryLogController extends DefaultController<TableHistoryLogCallback> {
    private final PokerData pokerData;
    /**
     * Lines logged so far, per table id, in arrival order; the server and local threads share it,
     * so every read and write holds its monitor.
     */
    private final Map<Integer, List<LogEvent>> logsByTable = new HashMap<>();
    /**
     * One counter serves all tables, so event ids rise in creation order across tables; it
     * advances only when a LogEvent is built, so dropped events use no id.
     */
    private int nextEventId = 0;

    public TableHistoryLogController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleHandStart(HandStartData data) {
        // -1 makes the dealer the subject; hand number 42 is logged with the text "#42".
        addEvent(data.getIdTable(), -1, LogEvent.EventType.HAND_START, "#" + data.getHandNumber());
    }

    @Override
    protected void handleEndOfHand(EndOfHandData data) {
        addEvent(data.getIdTable(), -1, LogEvent.EventType.HAND_END, "#" + data.getHandNumber());
    }

    @Override
    protected void handleGameStatusChanged(GameStatusChangedData data) {
        LogEvent.EventType eventType;
        // Only flop, turn and river are logged; any other status returns before the log is
        // touched. The dealer is the subject, and the board cards travel with the event instead of
        // text.
        if (data.getGameStatus() == GameStatus.FLOP) {
            eventType = LogEvent.EventType.GAME_STATUS_CHANGED_FLOP;
        } else if (data.getGameStatus() == GameStatus.TURN) {
            eventType = LogEvent.EventType.GAME_STATUS_CHANGED_TURN;
        } else if (data.getGameStatus() == GameStatus.RIVER) {
            eventType = LogEvent.EventType.GAME_STATUS_CHANGED_RIVER;
        } else {
            return;
        }
        TableData tableData = pokerData.getTableData(data.getIdTable());
        // Cards need the LogEvent constructor that takes a list, so addEvent is bypassed and its
        // open-table check is repeated here.
        if (tableData != null) {
            add(data.getIdTable(), new LogEvent(nextEventId++, eventType, EventSubject.dealer(), data.getCardsList()));
        }
    }

    @Override
    protected void handleFold(PlayerBidActionData data) {
        // Null text makes addEvent use the constructor without additional info, since fold and
        // check carry no amount.
        addEvent(data.getTableId(), data.getPlayerId(), LogEvent.EventType.FOLD, null);
    }

    @Override
    protected void handleBidCheck(PlayerBidActionData data) {
        addEvent(data.getTableId(), data.getPlayerId(), LogEvent.EventType.BID_CHECK, null);
    }

    @Override
    protected void handleBidBet(PlayerBidActionData data) {
        // Bet, call, raise, all-in, rock and straddle share addBid, which formats the money bet in
        // the table's currency.
        addBid(data, LogEvent.EventType.BID_BET);
    }

    @Override
    protected void handleBidCall(PlayerBidActionData data) {
        addBid(data, LogEvent.EventType.BID_CALL);
    }

    @Override
    protected void handleBidRaise(PlayerBidActionData data) {
        addBid(data, LogEvent.EventType.BID_RAISE);
    }

    @Override
    protected void handleBidAllIn(PlayerBidActionData data) {
        addBid(data, LogEvent.EventType.BID_ALL_IN);
    }

    @Override
    protected void handleBidRock(PlayerBidActionData data) {
        addBid(data, LogEvent.EventType.BID_ROCK);
    }

    @Override
    protected void handleBidStraddle(PlayerBidActionData data) {
        addBid(data, LogEvent.EventType.BID_STRADDLE);
    }

    @Override
    protected void handleRockPlayer(RockPlayerData data) {
        addEvent(data.getIdTable(), data.getIdPlayer(), LogEvent.EventType.PLAYER_ROCK, null);
    }

    @Override
    protected void handlePotDonation(PotDonationData data) {
        addEvent(data.getIdTable(), data.getIdPlayer(), LogEvent.EventType.POT_DONATION, formatMoney(data.getIdTable(), data.getAmount()));
    }

    @Override
    protected void handlePlayerTakeSeat(PlayerTakeSeatData data) {
        addEvent(data.getIdTable(), data.getIdPlayer(), LogEvent.EventType.PLAYER_JOIN, null);
    }

    /**
     * The seat is already empty, so the name comes from the message.
     */
    @Override
    protected void handlePlayerLeave(PlayerLeaveData data) {
        // addEvent cannot be used here: it looks the player up at the table and would drop the
        // line. Only the open-table check is kept, and a message without player data gives a null
        // name.
        if (pokerData.getTableData(data.getIdTable()) == null) {
            return;
        }
        String name = data.getPlayerData() == null ? null : data.getPlayerData().getName();
        add(data.getIdTable(), new LogEvent(nextEventId++, LogEvent.EventType.PLAYER_LEAVE, subject(data.getIdPlayer(), name)));
    }

    @Override
    protected void handlePlayerBuyChipsHand(PlayerBuyChipsData data) {
        addEvent(data.getTableId(), data.getPlayerId(), LogEvent.EventType.PLAYER_BUY_CHIPS, formatMoney(data.getTableId(), data.getChips()));
    }

    @Override
    protected void handleWinnerByFold(WinnerData data) {
        // The three ways of winning log the same PLAYER_WON line with the amount won.
        addWinner(data);
    }

    @Override
    protected void handleWinnerByStrongestHand(WinnerData data) {
        addWinner(data);
    }

    @Override
    protected void handleWinnerBySplit(WinnerData data) {
        addWinner(data);
    }

    @Override
    protected void handleRevealCard(RevealCardData data) {
        // Only a player still found at the table is logged, with the revealed cards attached.
        PlayerData player = pokerData.getPlayer(data.getIdTable(), data.getIdPlayer());
        if (player != null) {
            add(data.getIdTable(), new LogEvent(nextEventId++, LogEvent.EventType.PLAYER_REVEAL_CARDS,
                    subject(player.getId(), player.getName()), data.getCardDataList()));
        }
    }

    @Override
    protected void handleBountyRingCollect(BountyRingData data) {
        addEvent(data.getTableId(), data.getPlayerId(), LogEvent.EventType.RING_BOUNTY_COLLECTED, formatMoney(data.getTableId(), data.getBountyPot()));
    }

    @Override
    protected void handleBountyRingAward(BountyRingData data) {
        addEvent(data.getTableId(), data.getPlayerId(), LogEvent.EventType.RING_BOUNTY_AWARDED, formatMoney(data.getTableId(), data.getBountyPot()));
    }

    @Override
    protected void handleStartedRabbitHunting(StartedRabbitHuntingData data) {
        addEvent(data.getTableId(), data.getIdPlayer(), LogEvent.EventType.RABBIT_HUNTING_STARTED, null);
    }

    @Override
    protected void handleTipChange(TipResponseData data) {
        addEvent(data.getIdTable(), data.getIdPlayer(), LogEvent.EventType.TIP_TO_STRIP_DEALER_CHANGED, null);
    }

    @Override
    protected void handleTipUpgrade(TipResponseData data) {
        addEvent(data.getIdTable(), data.getIdPlayer(), LogEvent.EventType.TIP_TO_STRIP_DEALER_UPGRADED, null);
    }

    /**
     * A history tab shows the active table's log as soon as it opens.
     */
    @Override
    public void addCallback(TableHistoryLogCallback callback) {
        // The callback is added first so that the replay below reaches it too.
        super.addCallback(callback);
        restoreActiveLog();
    }

    @Override
    protected void handleSwitchTable(int tableId) {
        // The active table has changed, so the view is replaced by that table's whole log; a table
        // with no lines yet sends an empty list, which also covers a table just joined.
        restoreActiveLog();
    }

    @Override
    protected void handleChangeActiveTable(LocalDataTableId data) {
        restoreActiveLog();
    }

    @Override
    protected void handleJoinTable(LocalJoinTableData data) {
        restoreActiveLog();
    }

    @Override
    protected void handleLeaveTableLocal(LocalLeaveTableData data) {
        // PokerDataController has removed the table by now; logs of tables no longer open go.
        synchronized (logsByTable) {
            // retainAll on the key set removes the matching map entries, so every list whose table
            // id is no longer in getTableIds is discarded; leaving the last open table empties the
            // map.
            logsByTable.keySet().retainAll(pokerData.getTableIds());
        }
        // The active table may have changed with the leave, so its log is replayed.
        restoreActiveLog();
    }

    private void addBid(PlayerBidActionData data, LogEvent.EventType eventType) {
        addEvent(data.getTableId(), data.getPlayerId(), eventType, formatMoney(data.getTableId(), data.getMoneyBet()));
    }

    private void addWinner(WinnerData data) {
        addEvent(data.getIdTable(), data.getIdPlayer(), LogEvent.EventType.PLAYER_WON, formatMoney(data.getIdTable(), data.getMoneyWin()));
    }

    /**
     * A player id of -1 makes the dealer the subject. Events of tables that are not open and of
     * players not seated are not logged.
     */
    private void addEvent(int tableId, int playerId, LogEvent.EventType eventType, String additionalInfo) {
        if (pokerData.getTableData(tableId) == null) {
            return;
        }
        EventSubject subject;
        // For example, a call by player 7 at open table 3 finds the player, takes their name and
        // adds a line with the formatted amount; if player 7 is no longer seated, nothing is
        // logged and no id is used.
        if (playerId == -1) {
            subject = EventSubject.dealer();
        } else {
            PlayerData player = pokerData.getPlayer(tableId, playerId);
            if (player == null) {
                return;
            }
            subject = subject(playerId, player.getName());
        }
        LogEvent logEvent = additionalInfo == null
                ? new LogEvent(nextEventId++, eventType, subject)
                : new LogEvent(nextEventId++, eventType, subject, additionalInfo);
        add(tableId, logEvent);
    }

    private EventSubject subject(int playerId, String name) {
        // Comparing with the member profile's id gives the me subject for the logged-in member's
        // own actions and the player subject for everyone else.
        return playerId == pokerData.getMemberProfile().getId() ? EventSubject.me(name) : EventSubject.player(name);
    }

    /**
     * Server events and local requests come on different threads, so the logs are locked.
     */
    private void add(int tableId, LogEvent logEvent) {
        synchronized (logsByTable) {
            List<LogEvent> log = logsByTable.get(tableId);
            // A table's list is created with its first line, so a table with no events has no
            // entry.
            if (log == null) {
                log = new ArrayList<>();
                logsByTable.put(tableId, log);
            }
            log.add(logEvent);
        }
        // Dispatch happens after the lock is released; lines of inactive tables are only stored
        // and reach the screen at the next restore.
        if (tableId == pokerData.getActiveTableId()) {
            dispatchData(callback -> callback.onLogEventAdded(logEvent));
        }
    }

    private void restoreActiveLog() {
        // The copy is filled under the lock, so callbacks get a list that later add calls cannot
        // change; an active table with no log gives an empty list.
        List<LogEvent> logEvents = new ArrayList<>();
        synchronized (logsByTable) {
            List<LogEvent> log = logsByTable.get(pokerData.getActiveTableId());
            if (log != null) {
                logEvents.addAll(log);
            }
        }
        dispatchData(callback -> callback.onLogEventsRestored(logEvents));
    }

    private String formatMoney(int tableId, long amount) {
        TableData tableData = pokerData.getTableData(tableId);
        // Without the table or its currency the raw number is used, so 1500 becomes "1500".
        if (tableData == null || tableData.getCurrencyData() == null) {
            return String.valueOf(amount);
        }
        return tableData.getCurrencyData().getUserFriendlyValue(amount);
    }
}
