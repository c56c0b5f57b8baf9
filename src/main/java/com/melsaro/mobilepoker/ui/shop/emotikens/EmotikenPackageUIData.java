package com.melsaro.mobilepoker.ui.shop.emotikens;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A cell of the virtual currency shop, copied from one package; the package id is the row id,
 * which the buy dialog looks the package up by.
 */
public class EmotikenPackageUIData extends RecyclerData {

    private final String title;
    private final int emotikenCount;
    private final long cost;
    private final String buyUrl;
    private final String displayCurrency;
    private final CurrencyData currencyData;

    private EmotikenPackageUIData(EmotikenPackageData data) {
        super(data.getId());
        title = data.getTitle();
        emotikenCount = data.getEmotikenCount();
        cost = data.getCost();
        buyUrl = data.getBuyUrl();
        displayCurrency = data.getDisplayCurrency();
        currencyData = data.getCurrencyData();
    }

    /**
     * One cell per package, in the given order; a null list gives null.
     */
    public static List<EmotikenPackageUIData> create(List<EmotikenPackageData> packages) {
        if (packages == null) {
            return null;
        }
        List<EmotikenPackageUIData> result = new ArrayList<>();
        for (EmotikenPackageData data : packages) {
            result.add(new EmotikenPackageUIData(data));
        }
        return result;
    }

    public String getTitle() {
        return title;
    }

    public int getEmotikenCount() {
        return emotikenCount;
    }

    /**
     * In internal units of the currency the package is paid in.
     */
    public long getCost() {
        return cost;
    }

    /**
     * A page the package is bought on instead of in the app; null or empty when bought in the app.
     */
    public String getBuyUrl() {
        return buyUrl;
    }

    public String getDisplayCurrency() {
        return displayCurrency;
    }

    /**
     * The currency the package is paid in, attached by the service when the packages were stored.
     */
    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EmotikenPackageUIData that = (EmotikenPackageUIData) o;
        return getId() == that.getId()
                && emotikenCount == that.emotikenCount
                && cost == that.cost
                && Objects.equals(title, that.title)
                && Objects.equals(buyUrl, that.buyUrl)
                && Objects.equals(displayCurrency, that.displayCurrency)
                && Objects.equals(currencyData, that.currencyData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId(), title, emotikenCount, cost, buyUrl, displayCurrency, currencyData);
    }
}
