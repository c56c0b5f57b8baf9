package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A live lobby change of one ring table ("LiveLobbyRing"), pushed while the lobby is subscribed.
 * A new table carries its whole summary; a removed one only its id.
 */
public class LiveLobbyRingData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;

    @JsonProperty("IsNewTable")
    private boolean newTable;

    @JsonProperty("IsRemoved")
    private boolean removed;

    /**
     * The full summary of a new table; null otherwise.
     */
    @JsonProperty("Summary")
    private RingSummariesData ringSummariesData;

    @JsonProperty("NbPlayers")
    private int numberOfPlayers;

    @JsonProperty("NbPlayersInWaitingList")
    private int numberOfPlayersInWaitingList;

    @JsonProperty("AveragePot")
    private long averagePot;

    /**
     * Share of players who see the flop, in percent.
     */
    @JsonProperty("PlayerFlop")
    private int playerFlop;

    @JsonProperty("HandPerHour")
    private int handPerHour;

    public int getIdTable() {
        return idTable;
    }

    public boolean isNewTable() {
        return newTable;
    }

    public boolean isRemoved() {
        return removed;
    }

    public RingSummariesData getRingSummariesData() {
        return ringSummariesData;
    }

    public int getNumberOfPlayers() {
        return numberOfPlayers;
    }

    public int getNumberOfPlayersInWaitingList() {
        return numberOfPlayersInWaitingList;
    }

    public long getAveragePot() {
        return averagePot;
    }

    public int getPlayerFlop() {
        return playerFlop;
    }

    public int getHandPerHour() {
        return handPerHour;
    }
}
