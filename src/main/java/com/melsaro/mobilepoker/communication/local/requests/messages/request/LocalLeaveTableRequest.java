/*
 * Builds the request for leaving a table and picks its type from the table id: the hand replay
 * table id gets LOCAL_LEAVE_HAND_REPLAY_TABLE, any other id LOCAL_LEAVE_TABLE, both with the id
 * and a go-to-lobby flag.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLeaveTableData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class LocalLeaveTableRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(int tableId, boolean gotoLobby) {
        // -11 is the id of the hand replay table
        if (tableId == TableData.HAND_REPLAY_TABLE_ID) {
            return new LocalLeaveTableRequest(LocalRequestType.LOCAL_LEAVE_HAND_REPLAY_TABLE, tableId, gotoLobby);
        }
        return new LocalLeaveTableRequest(LocalRequestType.LOCAL_LEAVE_TABLE, tableId, gotoLobby);
    }

    /**
     * Skips the id check and always sends LOCAL_LEAVE_TABLE with table id -1 and gotoLobby false.
     */
    public static LocalMessageRequest create() {
        return new LocalLeaveTableRequest(LocalRequestType.LOCAL_LEAVE_TABLE, -1, false);
    }

    private LocalLeaveTableRequest(LocalRequestType type, int tableId, boolean gotoLobby) {
        super(type, new LocalLeaveTableData(tableId, gotoLobby));
    }
}
