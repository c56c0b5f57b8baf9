/*
 * Immutable view model of a Ticket for the recycler adapter, built only through create, which
 * converts a whole list and gives each item the same currency. The ticket fields are copied at
 * construction, and getUserFriendlyValue formats the value with that currency. equals and hashCode
 * cover the copied ticket fields, but not the id passed to RecyclerData or the currency.
 */
package com.melsaro.mobilepoker.ui.shop.tickets;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TicketLimit;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TicketUIData extends RecyclerData {

    private final String name;
    private final long value;
    private final long quantity;
    private final long emotikenValue;
    private final long emotikenCurrencyId;
    private final String expirationDate;

    private final TicketLimit ticketsPerPlayer;
    private final TicketLimit unusedTicketsPerPlayer;
    private final TicketLimit ticketsPerAllPlayers;
    
    private final CurrencyData currencyData;

    /**
     * Private, so instances come only from create.
     */
    private TicketUIData(Ticket ticket, CurrencyData currencyData) {
        // The ticket id goes to RecyclerData, which supplies the getIntId used by the buy button.
        super(ticket.getId());
        name = ticket.getName();
        value = ticket.getValue();
        emotikenCurrencyId = ticket.getEmotikenCurrencyId();
        emotikenValue = ticket.getEmotikenValue();
        quantity = ticket.getQuantity();
        expirationDate = ticket.getExpirationDate();
        ticketsPerPlayer = ticket.getTicketsPerPlayer();
        unusedTicketsPerPlayer = ticket.getUnusedTicketsPerPlayer();
        ticketsPerAllPlayers = ticket.getTicketsPerAllPlayers();

        this.currencyData = currencyData;
    }

    public static List<TicketUIData> create(List<Ticket> tickets, CurrencyData currencyData) {
        // A null list gives null rather than an empty list, while an empty list gives a new empty
        // list.
        if (tickets == null) {
            return null;
        }

        ArrayList<TicketUIData> ticketUIData = new ArrayList<>();
        for (Ticket ticket : tickets) {
            ticketUIData.add(new TicketUIData(ticket, currencyData));
        }

        return ticketUIData;
    }

    public String getName() {
        return name;
    }

    public long getValue() {
        return value;
    }

    public long getQuantity() {
        return quantity;
    }

    public long getEmotikenValue() {
        return emotikenValue;
    }

    public long getEmotikenCurrencyId() {
        return emotikenCurrencyId;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public TicketLimit getTicketsPerPlayer() {
        return ticketsPerPlayer;
    }

    public TicketLimit getUnusedTicketsPerPlayer() {
        return unusedTicketsPerPlayer;
    }

    public TicketLimit getTicketsPerAllPlayers() {
        return ticketsPerAllPlayers;
    }

    /**
     * Null when no currency was given; otherwise the result formats value, not emotikenValue.
     */
    public String getUserFriendlyValue() {
        if (currencyData != null) {
            return currencyData.getUserFriendlyValue(getValue());
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TicketUIData that = (TicketUIData) o;
        // Longs are compared with ==, and references with Objects.equals, so two null fields count
        // as equal; TicketLimit decides its own equality.
        return value == that.value && emotikenValue == that.emotikenValue && emotikenCurrencyId == that.emotikenCurrencyId && quantity == that.quantity && Objects.equals(name, that.name) && Objects.equals(expirationDate, that.expirationDate) && Objects.equals(ticketsPerPlayer, that.ticketsPerPlayer) && Objects.equals(unusedTicketsPerPlayer, that.unusedTicketsPerPlayer) && Objects.equals(ticketsPerAllPlayers, that.ticketsPerAllPlayers);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects always have equal
        // hashes.
        return Objects.hash(name, value, emotikenValue, emotikenCurrencyId, quantity, expirationDate, ticketsPerPlayer, unusedTicketsPerPlayer, ticketsPerAllPlayers);
    }
}
