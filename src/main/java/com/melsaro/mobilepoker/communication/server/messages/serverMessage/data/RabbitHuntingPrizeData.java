/*
 * Holds a rabbit hunting prize read from a server message, together with the currency it is paid
 * in. getInstance fills the table id, the amount and the currency id but leaves the CurrencyData
 * unset. A caller looks the currency up by getCurrencyId and stores it with setPrizeDataCurrency.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A rabbit hunt won a prize (RABBIT_HUNTING_PRIZE). Value is the prize in currency IdCurrency,
 * whose CurrencyData the client attaches for display.
 */
public class RabbitHuntingPrizeData extends BaseObject implements Serializable {
    private int idTable;
    private long prize;
    private int currencyId;
    /**
     * Null until setPrizeDataCurrency runs; it is the only field that can change after
     * getInstance.
     */
    private CurrencyData prizeDataCurrency;

    public static RabbitHuntingPrizeData getInstance(ServerMessageData data) {
        RabbitHuntingPrizeData result = new RabbitHuntingPrizeData();
        result.idTable = data.getIdTable();
        result.prize = data.getValue();
        result.currencyId = data.getIdCurrency();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public long getPrize() {
        return prize;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public CurrencyData getPrizeDataCurrency() {
        return prizeDataCurrency;
    }

    public void setPrizeDataCurrency(CurrencyData prizeDataCurrency) {
        this.prizeDataCurrency = prizeDataCurrency;
    }
}
