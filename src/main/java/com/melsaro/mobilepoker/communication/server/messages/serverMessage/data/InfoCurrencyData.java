/*
 * Carries the currency of a replayed hand. getInstance takes it from the raw server message, and
 * getCurrencyData reads it back.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The currency of a replayed hand (INFO_CURRENCY), in Currency.
 */
public class InfoCurrencyData extends BaseObject implements Serializable {
    private CurrencyData currencyData;

    public static InfoCurrencyData getInstance(ServerMessageData data) {
        InfoCurrencyData result = new InfoCurrencyData();
        // Stores whatever getCurrency returns with no check, so if that is null, getCurrencyData
        // returns null too.
        result.currencyData = data.getCurrency();
        return result;
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }
}
