/*
 * Copies the fields of a tournament end message out of a ServerMessageData entry into a read-only
 * object. getInstance is the only way to fill it, since the class has no setters or JSON bindings.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The user is out of a tournament (TOURNAMENT_END_RESULT). Value is the place finished and Value2
 * the prize won, 0 for none.
 */
public class TournamentEndResultData extends BaseObject implements Serializable {
    private int idTournament;
    private int idTable;
    private int place;
    private long prize;

    public static TournamentEndResultData getInstance(ServerMessageData data) {
        TournamentEndResultData result = new TournamentEndResultData();
        result.idTournament = data.getIdTournament();
        result.idTable = data.getIdTable();
        // The place is narrowed to int, while the prize keeps Value2 unchanged; for example, Value
        // 3 and Value2 1500 give place 3 and prize 1500.
        result.place = (int) data.getValue();
        result.prize = data.getValue2();
        return result;
    }

    public int getIdTournament() {
        return idTournament;
    }

    public int getIdTable() {
        return idTable;
    }

    public int getPlace() {
        return place;
    }

    public long getPrize() {
        return prize;
    }
}
