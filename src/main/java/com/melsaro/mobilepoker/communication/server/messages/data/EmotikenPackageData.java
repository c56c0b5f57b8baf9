package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A shop package of virtual currency (emotikens), code 154 EMOTIKEN_PACKAGES. It is paid in
 * currencyId, or bought on a web page when buyUrl is set. Currency id -2 marks a package paid
 * outside the app's currencies; displayCurrency then names the money it costs.
 */
public class EmotikenPackageData implements Serializable {

    @JsonProperty("Id")
    private int id;

    @JsonProperty("Title")
    private String title;

    @JsonProperty("CurrencyId")
    private int currencyId;

    @JsonProperty("Cost")
    private long cost;

    @JsonProperty("EmotikenCount")
    private int emotikenCount;

    @JsonProperty("BuyUrl")
    private String buyUrl;

    @JsonProperty("DisplayCurrency")
    private String displayCurrency;

    /**
     * The currency of currencyId, attached when the packages are stored.
     */
    @JsonIgnore
    private CurrencyData currencyData;

    /**
     * The packages of an EMOTIKEN_PACKAGES entry (its EmotikenPackages list); never null.
     */
    public static List<EmotikenPackageData> getList(ServerMessageData data) {
        return data.getEmotikenPackages() != null ? data.getEmotikenPackages() : new ArrayList<>();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public long getCost() {
        return cost;
    }

    public int getEmotikenCount() {
        return emotikenCount;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public String getDisplayCurrency() {
        return displayCurrency;
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    public void setCurrencyData(CurrencyData currencyData) {
        this.currencyData = currencyData;
    }
}
