package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * An emotiken package was bought (EMOTIKEN_BUY_PACKAGE) with money of currency IdCurrency. Value
 * is the new emotiken balance and Value2 the new balance of that currency.
 */
public class EmotikenBuyPackageData extends BaseObject implements Serializable {
    private int currencyId;
    private long newEmotikenBalance;
    private long newRealMoneyBalance;

    public static EmotikenBuyPackageData getInstance(ServerMessageData data) {
        EmotikenBuyPackageData result = new EmotikenBuyPackageData();
        result.currencyId = data.getIdCurrency();
        result.newEmotikenBalance = data.getValue();
        result.newRealMoneyBalance = data.getValue2();
        return result;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public long getNewEmotikenBalance() {
        return newEmotikenBalance;
    }

    public long getNewRealMoneyBalance() {
        return newRealMoneyBalance;
    }
}
