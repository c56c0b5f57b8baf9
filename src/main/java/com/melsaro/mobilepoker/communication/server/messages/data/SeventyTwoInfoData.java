package com.melsaro.mobilepoker.communication.server.messages.data;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SeventyTwoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The 7-2 side game result of a hand, code 88 SEVENTY_TWO_INFO_RESPONSE: one entry per player
 * who won or paid a bonus. The table's currency is attached by the client to format the amounts.
 */
public class SeventyTwoInfoData implements Serializable {

    private int tableId;
    private List<SeventyTwoInfo> seventyTwoInfoList = new ArrayList<>();
    private CurrencyData currencyData;

    /**
     * Reads IdTable and SeventyTwoInfo (the entries); a missing list gives an empty one.
     */
    public static SeventyTwoInfoData getInstance(ServerMessageData data) {
        SeventyTwoInfoData result = new SeventyTwoInfoData();
        result.tableId = data.getIdTable();
        if (data.getSeventyTwoInfo() != null) {
            result.seventyTwoInfoList = data.getSeventyTwoInfo();
        }
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public List<SeventyTwoInfo> getSeventyTwoInfoList() {
        return seventyTwoInfoList;
    }

    public void setCurrencyData(CurrencyData currencyData) {
        this.currencyData = currencyData;
    }

    /**
     * The amount in the table's currency, e.g. "$2.50"; setCurrencyData must have been called.
     */
    public String getFriendlyValue(double amount) {
        return currencyData.getUserFriendlyValue(amount);
    }
}
