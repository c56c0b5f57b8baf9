package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;

import java.util.List;

/**
 * The cards the user discards in a draw of a draw game, to be replaced by new ones; an empty
 * list stands pat.
 */
public class ReplaceCardsRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;
    @JsonProperty("HandNumber")
    private final int handNumber;
    @JsonProperty("Cards")
    private final List<CardData> cards;

    private ReplaceCardsRequest(int tableId, int handNumber, List<CardData> cards) {
        super(RequestType.REPLACE_CARDS.getValue());
        this.tableId = tableId;
        this.handNumber = handNumber;
        this.cards = cards;
    }

    public static MessageRequest create(int tableId, int handNumber, List<CardData> cards) {
        return new ReplaceCardsRequest(tableId, handNumber, cards);
    }
}
