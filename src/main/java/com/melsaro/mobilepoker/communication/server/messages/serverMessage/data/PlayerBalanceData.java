package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * One balance of the player: an amount of a currency in one AccountType. PLAYER_BALANCE sends one:
 * IdCurrency is the currency, Value the amount and Value2 the AccountType value.
 */
public class PlayerBalanceData extends BaseObject implements Serializable {
    @JsonProperty("Currency")
    private int currency;
    @JsonProperty("Type")
    private int type;
    @JsonProperty("Value")
    private long value;

    public PlayerBalanceData() {
    }

    public static PlayerBalanceData getInstance(ServerMessageData data) {
        PlayerBalanceData result = new PlayerBalanceData();
        result.currency = data.getIdCurrency();
        result.value = data.getValue();
        result.type = (int) data.getValue2();
        return result;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
