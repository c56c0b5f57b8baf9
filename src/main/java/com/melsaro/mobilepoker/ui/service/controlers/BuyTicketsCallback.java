/*
 * Listener for shop ticket lists, which are given together with the default currency, and for the
 * ticket that was just bought.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;

import java.util.List;

public interface BuyTicketsCallback extends Callback {
    void onTickets(List<Ticket> tickets, CurrencyData startingCurrency);

    void onSuccessfullyBoughtTicket(Ticket ticket);
}
