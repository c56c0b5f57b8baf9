/*
 * Maps a generic server message onto tournament spell-use data: the tournament id and message type
 * are copied, the message's value becomes the active player count and value2 the minimum count
 * needed for spells. The public no-arg constructor and setters also let the object be filled field
 * by field.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

public class NoSpellZoneData implements Serializable {
    private int idTournament;
    private int messageType;
    private long numOfActivePlayers;
    private long minActivePlayersRequiredForSpellUse;

    public NoSpellZoneData() {
    }

    public int getIdTournament() {
        return idTournament;
    }

    public void setIdTournament(int idTournament) {
        this.idTournament = idTournament;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public long getNumOfActivePlayers() {
        return numOfActivePlayers;
    }

    public void setNumOfActivePlayers(long numOfActivePlayers) {
        this.numOfActivePlayers = numOfActivePlayers;
    }

    public long getMinActivePlayersRequiredForSpellUse() {
        return minActivePlayersRequiredForSpellUse;
    }

    public void setMinActivePlayersRequiredForSpellUse(long minActivePlayersRequiredForSpellUse) {
        this.minActivePlayersRequiredForSpellUse = minActivePlayersRequiredForSpellUse;
    }

    /**
     * Reads only four fields of data; everything else on the message is ignored.
     */
    public static NoSpellZoneData getInstance(ServerMessageData data) {
        NoSpellZoneData result = new NoSpellZoneData();
        result.setIdTournament(data.getIdTournament());
        result.setMessageType(data.getMsgType());
        result.setNumOfActivePlayers(data.getValue());
        // No comparison is made here, so with 4 active players and a minimum of 6 both numbers are
        // stored unchanged.
        result.setMinActivePlayersRequiredForSpellUse(data.getValue2());
        return result;
    }
}
