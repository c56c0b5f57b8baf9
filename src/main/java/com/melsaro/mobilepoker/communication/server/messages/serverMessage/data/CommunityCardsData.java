/*
 * Wraps one board update for a table. getInstance copies the table id and the three card lists of
 * a generic server message into named fields, which are only read afterwards.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * The board cards (COMMUNITY_CARDS). Cards is the shared board; with run it twice, Cards2 and
 * Cards3 are the first and second run-out.
 */
public class CommunityCardsData extends BaseObject implements Serializable {
    private int idTable;
    private List<CardData> cardsShared;
    private List<CardData> cardsFirstSeries;
    private List<CardData> cardsSecondSeries;

    /**
     * Each list is stored as returned, with no check or merge, so the run-outs stay apart from the
     * shared board.
     */
    public static CommunityCardsData getInstance(ServerMessageData data) {
        CommunityCardsData result = new CommunityCardsData();
        result.idTable = data.getIdTable();
        result.cardsShared = data.getCards();
        result.cardsFirstSeries = data.getCards2();
        result.cardsSecondSeries = data.getCards3();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    /**
     * CardData equality looks only at number and suit, so two lists with the same cards in the
     * same order are equal whatever their drawing flags.
     */
    public List<CardData> getCardsShared() {
        return cardsShared;
    }

    public List<CardData> getCardsFirstSeries() {
        return cardsFirstSeries;
    }

    public List<CardData> getCardsSecondSeries() {
        return cardsSecondSeries;
    }
}
