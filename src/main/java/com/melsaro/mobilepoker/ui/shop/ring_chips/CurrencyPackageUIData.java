package com.melsaro.mobilepoker.ui.shop.ring_chips;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.Objects;

/**
 * A cell of the ring chips shop, copied from one currency package; the package id is the row id,
 * which the buy dialog is opened with.
 */
public class CurrencyPackageUIData extends RecyclerData {

    private final String name;
    private final int currencyId;
    private final long costAmount;
    private final int currencyToBuyId;
    private final int currencyToBuyCount;

    private CurrencyPackageUIData(CurrencyPackage currencyPackage) {
        super(currencyPackage.getId());
        name = currencyPackage.getName();
        currencyId = currencyPackage.getCurrencyId();
        costAmount = currencyPackage.getCostAmount();
        currencyToBuyId = currencyPackage.getCurrencyToBuyId();
        currencyToBuyCount = currencyPackage.getCurrencyToBuyCount();
    }

    public static CurrencyPackageUIData create(CurrencyPackage currencyPackage) {
        return new CurrencyPackageUIData(currencyPackage);
    }

    public String getName() {
        return name;
    }

    /**
     * The currency the package is paid in.
     */
    public int getCurrencyId() {
        return currencyId;
    }

    /**
     * The price, in internal units of the paying currency.
     */
    public long getCostAmount() {
        return costAmount;
    }

    /**
     * The currency the package gives.
     */
    public int getCurrencyToBuyId() {
        return currencyToBuyId;
    }

    public int getCurrencyToBuyCount() {
        return currencyToBuyCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CurrencyPackageUIData that = (CurrencyPackageUIData) o;
        return getId() == that.getId()
                && currencyId == that.currencyId
                && costAmount == that.costAmount
                && currencyToBuyId == that.currencyToBuyId
                && currencyToBuyCount == that.currencyToBuyCount
                && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId(), name, currencyId, costAmount, currencyToBuyId, currencyToBuyCount);
    }
}
