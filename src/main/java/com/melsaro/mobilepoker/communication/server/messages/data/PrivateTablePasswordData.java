package com.melsaro.mobilepoker.communication.server.messages.data;

import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.Serializable;

/**
 * The server's check of a private table or tournament password, code 48 PRIVATE_TABLE_PASSWORD.
 * A correct password unlocks the table for this session.
 */
public class PrivateTablePasswordData implements Serializable {

    private int tableId;
    private int tournamentId;
    private TableType tableType;
    private boolean passwordCorrect;

    /**
     * Reads IdTable, IdTournament, Value (1 when the password is correct) and Value2 (the
     * TableType value of what was unlocked).
     */
    public static PrivateTablePasswordData getInstance(ServerMessageData data) {
        PrivateTablePasswordData result = new PrivateTablePasswordData();
        result.tableId = data.getIdTable();
        result.tournamentId = data.getIdTournament();
        result.passwordCorrect = data.getValue() == 1;
        result.tableType = TableType.getByValue((int) data.getValue2());
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public TableType getTableType() {
        return tableType;
    }

    public boolean isPasswordCorrect() {
        return passwordCorrect;
    }

    /**
     * The table stays locked unless the password was correct.
     */
    public boolean isLocked() {
        return !passwordCorrect;
    }
}
