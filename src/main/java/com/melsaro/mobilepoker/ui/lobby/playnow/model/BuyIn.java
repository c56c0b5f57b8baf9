package com.melsaro.mobilepoker.ui.lobby.playnow.model;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;

import java.io.Serializable;

/**
 * The stake chosen for play now: the default buy-in with the small and big blind it belongs to,
 * in the currency of the tables. The id is that of the table it was taken from.
 */
public class BuyIn implements Serializable {

    private final int id;
    private final CurrencyData currency;
    private long buyIn;
    private long blindLow;
    private long blindHigh;
    private int players;

    /**
     * @param players the players seated at the table it was taken from
     */
    public BuyIn(int id, long buyIn, CurrencyData currency, long blindLow, long blindHigh, int players) {
        this.id = id;
        this.buyIn = buyIn;
        this.currency = currency;
        this.blindLow = blindLow;
        this.blindHigh = blindHigh;
        this.players = players;
    }

    public int getId() {
        return id;
    }

    public CurrencyData getCurrency() {
        return currency;
    }

    public long getBuyIn() {
        return buyIn;
    }

    public void setBuyIn(long buyIn) {
        this.buyIn = buyIn;
    }

    public long getBlindLow() {
        return blindLow;
    }

    public void setBlindLow(long blindLow) {
        this.blindLow = blindLow;
    }

    public long getBlindHigh() {
        return blindHigh;
    }

    public void setBlindHigh(long blindHigh) {
        this.blindHigh = blindHigh;
    }

    public int getPlayers() {
        return players;
    }

    public void setPlayers(int players) {
        this.players = players;
    }
}
