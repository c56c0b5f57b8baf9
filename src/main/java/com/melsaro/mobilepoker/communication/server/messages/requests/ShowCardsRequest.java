/*
 * Builds the end-of-hand answer about showing cards. showCards and hideCards differ only in the
 * Show flag they pass to the private constructor.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Answers the show-cards question at the end of a hand: show the cards or muck them.
 */
public class ShowCardsRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;
    @JsonProperty("HandNumber")
    private final int handNumber;
    /**
     * Written as a JSON boolean, true or false. Several other settings here use 1 or 0 instead.
     */
    @JsonProperty("Show")
    private final boolean show;

    private ShowCardsRequest(int tableId, int handNumber, boolean show) {
        // The MUCK_CARDS code is used for both answers. The server tells showing from mucking only
        // by the Show field.
        super(RequestType.MUCK_CARDS.getValue());
        this.tableId = tableId;
        this.handNumber = handNumber;
        this.show = show;
    }

    public static MessageRequest hideCards(int tableId, int handNumber) {
        return new ShowCardsRequest(tableId, handNumber, false);
    }

    public static MessageRequest showCards(int tableId, int handNumber) {
        return new ShowCardsRequest(tableId, handNumber, true);
    }
}
