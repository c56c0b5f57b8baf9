/*
 * Decides when the UI should open, close or switch table screens, reacting to server events for
 * the player's tables and to local requests from the UI. Most server handlers first check that
 * PokerData knows the table. They then switch to that table, or scan all tables with
 * getTableToJumpTo for one where PokerUtil.shouldJumpToReBuy holds and it is the player's turn.
 * Local join, leave and details requests choose between opening a table, a password dialog,
 * tournament details or a leave confirmation. Every result goes out through dispatchData to
 * OpenScreenCallback.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalJoinTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLeaveTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenTableDetailsData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandReplayData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerAddOnData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerRebuyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EndOfHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MTTTableAssignedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.util.PokerUtil;

public class OpenScreenController extends DefaultController<OpenScreenCallback> {
    private final PokerData pokerData;

    public OpenScreenController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void askPlayerReBuyData(AskPlayerRebuyData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());

        // An unknown table or a missing id list ends the handler before anything is dispatched.
        if (tableData == null || data.getPlayerIdList() == null) {
            return;
        }

        boolean myPlayerRequestedReBuy = false;
        // Finds out whether the member's own id is among the players the server asked to rebuy;
        // the loop stops at the first match.
        for (Long playerId : data.getPlayerIdList()) {
            if (playerId == pokerData.getMemberProfile().getId()) {
                myPlayerRequestedReBuy = true;
                break;
            }
        }

        if (myPlayerRequestedReBuy && PokerUtil.shouldJumpToReBuy(tableData, pokerData)) {
            dispatchData(callback -> callback.switchToTable(data.getIdTable()));
        }
    }

    @Override
    protected void handleAskPlayerAddOnData(AskPlayerAddOnData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        // The table must already hold add-on data, and the switch happens only for the player's
        // own seat on a table that is not already active, so a prompt on the visible table
        // dispatches nothing.
        if (tableData != null && tableData.getAskPlayerAddOnData() != null) {
            int tableId = data.getIdTable();
            if (data.getPlayerId() == tableData.getMyPlayerId()
                    && tableId != pokerData.getActiveTableId()
                    && PokerUtil.shouldJumpToReBuy(tableData, pokerData)) {
                dispatchData(callback -> callback.switchToTable(tableId));
            }
        }
    }

    @Override
    protected void handleMTTTableAssignedData(MTTTableAssignedData tableAssignedData) {
        // Assignments for other players are ignored. For a known assigned table the UI first
        // selects it and then opens the table screen, in that order.
        if (tableAssignedData.getIdPlayer() == pokerData.getMemberProfile().getId()) {

            if (pokerData.getTableData(tableAssignedData.getIdTable()) != null) {
                dispatchData(callback -> callback.switchToTable(tableAssignedData.getIdTable()));
                dispatchData(OpenScreenCallback::openTable);
            }

            // This check runs whether or not a switch was dispatched above; when no active tables
            // remain, the table screen is closed.
            if (pokerData.getActiveTableSize() <= 0) {
                dispatchData(OpenScreenCallback::closeTable);
            }
        }
    }

    @Override
    protected void handleGameStatusChanged(GameStatusChangedData data) {
        if (pokerData.getTableData(data.getIdTable()) == null) {
            return;
        }
        // A change to showdown never triggers a jump; any other status on a known table starts a
        // scan for a table that needs the player's action.
        if (data.getGameStatus() != GameStatus.SHOWDOWN) {
            int tableToJumpTo = getTableToJumpTo();
            if (tableToJumpTo != -1) {
                dispatchData(callback -> callback.switchToTable(tableToJumpTo));
            }
        }
    }

    @Override
    protected void handleEndOfHand(EndOfHandData data) {
        if (pokerData.getTableData(data.getIdTable()) == null) {
            return;
        }
        // The end of a hand on a known table always starts the scan; -1 means no table qualifies.
        int tableToJumpTo = getTableToJumpTo();
        if (tableToJumpTo != -1) {
            dispatchData(callback -> callback.switchToTable(tableToJumpTo));
        }
    }

    @Override
    protected void handlePlayerTurnChange(PlayerTurnChangeData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || tableData.getTableInformation() == null) {
            return;
        }

        // The table whose turn changed is tried first, and all tables are scanned only when it
        // does not qualify.
        if (shouldJumpToTable(tableData)) {
            dispatchData(callback -> callback.switchToTable(data.getIdTable()));
        } else {
            int tableToJumpTo = getTableToJumpTo();
            if (tableToJumpTo != -1) {
                dispatchData(callback -> callback.switchToTable(tableToJumpTo));
            }
        }
    }

    @Override
    protected void handleHandReplayData(HandReplayData data) {
        // A non-null replay opens the table screen and switches to the replay table. A null one is
        // reported as an error carrying HAND_REPLAY_START_ERROR instead.
        if (data != null) {
            dispatchData(OpenScreenCallback::openTable);
            // -11 is the table id reserved for the hand replay screen
            dispatchData(callback -> callback.switchToTable(PokerData.HAND_REPLAY_TABLE));
        } else {
            ErrorData errorData = new ErrorData();
            errorData.setErrorCode(ErrorType.HAND_REPLAY_START_ERROR.getValue());
            dispatchData(callback -> callback.onError(errorData));
        }
    }

    @Override
    protected void handleOpenTableDetailsLocal(LocalOpenTableDetailsData data) {
        // The id is looked up among tournament summaries only. A locked, password-protected
        // tournament gets a password dialog with seat -1, an open one gets its details screen, and
        // an unknown id gets nothing.
        TableSummariesData<?> anyTournament = pokerData.getAnyTournamentSummaries(data.getTableId());
        if (anyTournament != null && anyTournament.hasPassword() && anyTournament.isLocked()) {
            dispatchData(callback -> callback.openPasswordDialog(anyTournament.getId(), anyTournament.getType(), -1));
        } else if (anyTournament != null) {
            dispatchData(callback -> callback.openTournamentDetails(anyTournament.getId(), data.getTableType()));
        }
    }

    private int getTableToJumpTo() {
        // Walks tables in the order getTableIds returns them and gives back the id from the first
        // qualifying table's information; -1 means none qualifies.
        for (int tableId : pokerData.getTableIds()) {
            TableData tableData = pokerData.getTableData(tableId);
            if (shouldJumpToTable(tableData)) {
                return tableData.getTableInformation().getId();
            }
        }
        return -1;
    }

    private boolean shouldJumpToTable(TableData tableData) {
        // Both conditions must hold: PokerUtil.shouldJumpToReBuy for this table, and stored turn
        // data saying it is the player's turn.
        return PokerUtil.shouldJumpToReBuy(tableData, pokerData)
                && tableData.getPlayerTurnChangeData().isMyTurn();
    }

    @Override
    protected void handleJoinTable(LocalJoinTableData data) {
        // A table PokerData already holds only needs its screen opened. Otherwise the summary is
        // looked up by table type.
        if (pokerData.getTableData(data.getTableId()) != null) {
            dispatchData(OpenScreenCallback::openTable);
            return;
        }
        TableSummariesData<?> summary;
        switch (data.getTableType()) {
            case RING:
                summary = pokerData.getRingSummaries(data.getTableId());
                break;
            case SIT_N_GO:
                summary = pokerData.getSitNGoSummaries(data.getTableId());
                break;
            case TOURNAMENT:
                summary = pokerData.getTournamentSummaries(data.getTableId());
                break;
            case SPIN_N_GO:
                summary = pokerData.getSpinNGoSummaries(data.getTableId());
                break;
            default:
                // Table types other than the four listed throw IllegalArgumentException instead of
                // dispatching.
                throw (new IllegalArgumentException("Type not implemented"));
        }
        // Only a locked, password-protected table produces a password dialog, and it carries the
        // requested seat; an unlocked or unknown table dispatches nothing here.
        if (summary != null && summary.hasPassword() && summary.isLocked()) {
            // Copied to an effectively final local so the lambda can capture it; summary is
            // assigned in several branches, so it is not effectively final.
            TableSummariesData<?> table = summary;
            dispatchData(callback -> callback.openPasswordDialog(table.getId(), table.getType(), data.getSeatPosition()));
        }
    }

    @Override
    protected void handleLeaveTableLocal(LocalLeaveTableData data) {
        // With no active tables the screen closes whether or not the leave is forced. Otherwise a
        // forced leave dispatches nothing. A normal leave closes directly when the active table or
        // the player's own data in it is missing, and asks for confirmation when the player has
        // data there.
        if (pokerData.getActiveTableSize() <= 0) {
            dispatchData(OpenScreenCallback::closeTable);
        } else if (!data.isForce()) {
            if (pokerData.getActiveTable() == null || pokerData.getActiveTable().getMyData() == null) {
                dispatchData(OpenScreenCallback::closeTable);
            } else {
                dispatchData(OpenScreenCallback::showLeaveDialog);
            }
        }
    }
}
