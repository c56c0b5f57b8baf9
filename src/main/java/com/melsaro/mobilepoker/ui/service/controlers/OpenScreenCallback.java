/*
 * Receives screen navigation requests from OpenScreenController: errors, the leave confirmation,
 * opening, closing or switching table screens, the password dialog and tournament details.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

public interface OpenScreenCallback extends Callback {
    void onError(ErrorData errorConnectData);

    void showLeaveDialog();

    void openTable();

    void closeTable();

    void switchToTable(int tableId);

    void openPasswordDialog(int tableId, int type, int seatPosition);

    void openTournamentDetails(int tournamentId, TableType tableType);
}
