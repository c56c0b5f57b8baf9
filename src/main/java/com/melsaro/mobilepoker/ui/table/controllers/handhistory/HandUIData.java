/*
 * Holds the display fields of one server HandData as one list row. The hand number doubles as the
 * RecyclerData id. The static create method converts a whole server list, keeping its order. The
 * card list returned by getCards is stored without being copied here.
 * HandHistoryUIController.onBindItem later changes the faded and hidden flags on those CardData
 * objects.
 */
package com.melsaro.mobilepoker.ui.table.controllers.handhistory;

import com.melsaro.mobilepoker.communication.server.messages.data.HandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HandUIData extends RecyclerData {
    private final long handNumber;
    private final String date;
    private final int variant;
    private final long blind;
    private final int idTable;
    private final List<CardData> cards;

    protected HandUIData(HandData handData) {
        super(handData.getHandNumber());
        this.handNumber = handData.getHandNumber();
        this.date = handData.getDate();
        this.variant = handData.getVariant();
        this.blind = handData.getBlind();
        this.idTable = handData.getIdTable();
        this.cards = handData.getCards();
    }

    /**
     * A null input gives null rather than an empty list; an empty input gives an empty list.
     */
    public static List<HandUIData> create(List<HandData> handDataList) {
        if (handDataList == null) {
            return null;
        }
        List<HandUIData> handUIData = new ArrayList<>();
        for (HandData handData : handDataList) {
            handUIData.add(new HandUIData(handData));
        }
        return handUIData;
    }

    public long getHandNumber() {
        return handNumber;
    }

    public String getDate() {
        return date;
    }

    public int getVariant() {
        return variant;
    }

    public int getIdTable() {
        return idTable;
    }

    public List<CardData> getCards() {
        return cards;
    }

    public long getBlind() {
        return blind;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final HandUIData handUIData = (HandUIData) o;
        // All six fields take part. Cards are compared with List.equals, so the result also
        // depends on CardData.equals.
        return handNumber == handUIData.handNumber &&
            variant == handUIData.variant &&
            idTable == handUIData.idTable &&
            blind == handUIData.blind &&
            Objects.equals(date, handUIData.date) &&
            Objects.equals(cards, handUIData.cards);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal rows hash alike.
        return Objects.hash(handNumber, date, variant, idTable, cards, blind);
    }
}
