package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Confirms a ticket purchase (BUY_TICKET_RESPONSE). Value is the ticket id and Value2 the quantity
 * the player now owns.
 */
public class BuyTicketData extends BaseObject implements Serializable {
    private long ticketId;
    private int quantity;

    public static BuyTicketData getInstance(ServerMessageData data) {
        BuyTicketData result = new BuyTicketData();
        result.ticketId = data.getValue();
        result.quantity = (int) data.getValue2();
        return result;
    }

    public long getTicketId() {
        return ticketId;
    }

    public int getQuantity() {
        return quantity;
    }
}
