package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;

import java.io.Serializable;
import java.util.List;

/**
 * Live details of the ring table selected in the lobby ("LiveLobbyRingSelected"): who sits there
 * and who waits for a seat.
 */
public class LiveLobbySelectedData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;

    @JsonProperty("Players")
    private List<PlayerData> players;

    @JsonProperty("WaitingListName")
    private List<String> waitingListName;

    public int getIdTable() {
        return idTable;
    }

    public List<PlayerData> getPlayers() {
        return players;
    }

    public List<String> getWaitingListName() {
        return waitingListName;
    }
}
