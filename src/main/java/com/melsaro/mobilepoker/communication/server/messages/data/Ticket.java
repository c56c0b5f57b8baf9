package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A tournament ticket: one the player owns ("Tickets" message) or one the shop sells (code 182
 * TICKETS_RESPONSE). A tournament that accepts tickets names the ticket id it takes. The shop
 * sells a ticket for emotikenValue of the virtual currency.
 */
public class Ticket implements Serializable {

    @JsonProperty("Id")
    private int id;

    @JsonProperty("Name")
    private String name;

    @JsonProperty("CurrencyId")
    private int currencyId;

    /**
     * What the ticket is worth as a buy-in, in currencyId.
     */
    @JsonProperty("Value")
    private long value;

    @JsonProperty("Quantity")
    private int quantity;

    @JsonProperty("EmotikenCurrencyId")
    private int emotikenCurrencyId;

    /**
     * The shop price in the virtual currency.
     */
    @JsonProperty("EmotikenValue")
    private long emotikenValue;

    @JsonProperty("ExpirationDate")
    private String expirationDate;

    @JsonProperty("TicketsPerPlayer")
    private TicketLimit ticketsPerPlayer;

    @JsonProperty("UnusedTicketsPerPlayer")
    private TicketLimit unusedTicketsPerPlayer;

    @JsonProperty("TicketsPerAllPlayers")
    private TicketLimit ticketsPerAllPlayers;

    /**
     * The shop tickets of a TICKETS_RESPONSE entry (its Tickets list); never null.
     */
    public static List<Ticket> getList(ServerMessageData data) {
        return data.getTickets() != null ? data.getTickets() : new ArrayList<>();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public long getValue() {
        return value;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getEmotikenCurrencyId() {
        return emotikenCurrencyId;
    }

    public long getEmotikenValue() {
        return emotikenValue;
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
}
