/*
 * Carries a table's state as Jackson reads it from a server message, with each field bound to the
 * JSON key on its annotation. getInstance takes this object out of a ServerMessageData entry and
 * fills in a missing table id from the entry; apart from that, the class only stores values. Every
 * field has a getter, and every field except the jackpot prize has a setter.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * The state of a table (INFO, sent in TableInformation): its seats, board, pots and the hand in
 * play. Players has one entry per seat, indexed by rank, with null for an empty seat. The board
 * and pot lists are replaced as the hand goes on.
 */
public class TableInformationData extends BaseObject implements Serializable {
    /**
     * Zero counts as no id, and getInstance then replaces it with the entry's IdTable.
     */
    @JsonProperty("IdTable")
    private int id;
    @JsonProperty("IdTournament")
    private int idTournament;
    @JsonProperty("Players")
    private List<PlayerData> players;
    @JsonProperty("PublicCards")
    private List<CardData> publicCards;
    @JsonProperty("CommunityCardsR2T1")
    private List<CardData> communityCardsR2T1;
    @JsonProperty("CommunityCardsR2T2")
    private List<CardData> communityCardsR2T2;
    @JsonProperty("PotDetail")
    private List<PotDetailData> potDetail;
    /**
     * The id of the player whose turn it is.
     */
    @JsonProperty("CurrentPlayerTurn")
    private int currentPlayerTurn;
    @JsonProperty("HandNumber")
    private int handNumber;
    @JsonProperty("PreviousHandNumber")
    private int previousHandNumber;
    @JsonProperty("JackPotPrize")
    private long jackPotPrize;
    @JsonProperty("RingBounty")
    private long ringBounty;
    @JsonProperty("SmallBlind")
    private long smallBlind;
    /**
     * A GameStatus value.
     */
    @JsonProperty("Status")
    private int status;

    /**
     * Jackson needs this no-argument constructor to create the object before it fills the
     * annotated fields, and getInstance uses it when the entry carries no table information.
     */
    public TableInformationData() {
    }

    /**
     * Returns the TableInformation the entry carries. A table id the object leaves out is taken
     * from the entry's IdTable.
     */
    public static TableInformationData getInstance(ServerMessageData data) {
        // When the entry has no table information, an empty object is used instead, so callers
        // never get null; its numbers are 0 and its lists are null.
        TableInformationData result = data.getTableInformation() != null ? data.getTableInformation() : new TableInformationData();
        // Example: an entry with IdTable 12 whose object has no IdTable, so id is 0, yields id 12;
        // an object that already has id 7 keeps 7.
        if (result.id == 0) {
            result.id = data.getIdTable();
        }
        return result;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdTournament() {
        return idTournament;
    }

    public void setIdTournament(int idTournament) {
        this.idTournament = idTournament;
    }

    /**
     * This is null when the JSON had no Players key or the object is getInstance's empty fallback,
     * so check it before iterating; entries can also be null for empty seats.
     */
    public List<PlayerData> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerData> players) {
        this.players = players;
    }

    public List<CardData> getPublicCards() {
        return publicCards;
    }

    public void setPublicCards(List<CardData> publicCards) {
        this.publicCards = publicCards;
    }

    public List<CardData> getCommunityCardsR2T1() {
        return communityCardsR2T1;
    }

    public void setCommunityCardsR2T1(List<CardData> communityCardsR2T1) {
        this.communityCardsR2T1 = communityCardsR2T1;
    }

    public List<CardData> getCommunityCardsR2T2() {
        return communityCardsR2T2;
    }

    public void setCommunityCardsR2T2(List<CardData> communityCardsR2T2) {
        this.communityCardsR2T2 = communityCardsR2T2;
    }

    public List<PotDetailData> getPotDetail() {
        return potDetail;
    }

    public void setPotDetail(List<PotDetailData> potDetail) {
        this.potDetail = potDetail;
    }

    public int getCurrentPlayerTurn() {
        return currentPlayerTurn;
    }

    public void setCurrentPlayerTurn(int currentPlayerTurn) {
        this.currentPlayerTurn = currentPlayerTurn;
    }

    public int getHandNumber() {
        return handNumber;
    }

    public void setHandNumber(int handNumber) {
        this.handNumber = handNumber;
    }

    public int getPreviousHandNumber() {
        return previousHandNumber;
    }

    public void setPreviousHandNumber(int previousHandNumber) {
        this.previousHandNumber = previousHandNumber;
    }

    /**
     * With no setter, this value is set only when Jackson fills the field from JackPotPrize.
     */
    public long getJackPotPrize() {
        return jackPotPrize;
    }

    public long getRingBounty() {
        return ringBounty;
    }

    public void setRingBounty(long ringBounty) {
        this.ringBounty = ringBounty;
    }

    public long getSmallBlind() {
        return smallBlind;
    }

    public void setSmallBlind(long smallBlind) {
        this.smallBlind = smallBlind;
    }

    /**
     * GameStatus.getByValue turns this into a constant and returns null for a value no constant
     * has.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
