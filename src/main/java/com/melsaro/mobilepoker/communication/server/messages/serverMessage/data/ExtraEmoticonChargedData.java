/*
 * Reports the balance left after an extra emoticon was paid for, keyed by the currency that paid
 * it.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * An extra emoticon was paid for (EXTRA_EMOTICON_CHARGED) with currency IdCurrency. Value is the
 * balance left.
 */
public class ExtraEmoticonChargedData extends BaseObject implements Serializable {
    private int currencyId;
    private long amountLeft;

    /**
     * Value is the balance after the charge, not the price. For example, Value 900 with IdCurrency
     * 2 means 900 is left in currency 2.
     */
    public static ExtraEmoticonChargedData getInstance(ServerMessageData data) {
        ExtraEmoticonChargedData result = new ExtraEmoticonChargedData();
        result.currencyId = data.getIdCurrency();
        result.amountLeft = data.getValue();
        return result;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public long getAmountLeft() {
        return amountLeft;
    }
}
