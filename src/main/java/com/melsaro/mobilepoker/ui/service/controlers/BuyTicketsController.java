/*
 * Passes shop ticket lists to listeners along with PokerData's default currency. After a purchase,
 * it first sends a refreshed list for the bought ticket's currency and then announces the ticket
 * itself.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BuyTicketData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.List;

public class BuyTicketsController extends DefaultController<BuyTicketsCallback> {
    private final PokerData pokerData;

    public BuyTicketsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleGetShopTicketsResponse(List<Ticket> ticketList) {
        dispatchData(callback -> callback.onTickets(ticketList, pokerData.getDefaultCurrency()));
    }

    @Override
    protected void handleBuyTicket(BuyTicketData buyTicketData) {
        // The ticket id is narrowed to int, and the found ticket is dereferenced inside the
        // lambda, so PokerData must know the ticket. The refreshed list is dispatched before the
        // success notice, so listeners see the updated list first.
        Ticket ticketForId = pokerData.getTicketForId((int) buyTicketData.getTicketId());
        dispatchData(callback -> callback.onTickets(pokerData.getTicketsForCurrency(ticketForId.getCurrencyId()), pokerData.getDefaultCurrency()));
        dispatchData(callback -> callback.onSuccessfullyBoughtTicket(ticketForId));
    }
}
