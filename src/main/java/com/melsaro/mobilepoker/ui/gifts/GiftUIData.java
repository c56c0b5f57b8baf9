/*
 * Holds a snapshot of one gift for a recycler row: GiftData's fields copied at creation, plus the
 * currency and points balance supplied with them. GiftsFragment builds these rows in bulk through
 * the list form of create and reads them when binding. Equality and hashing cover only the copied
 * gift fields.
 */
package com.melsaro.mobilepoker.ui.gifts;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;
import com.melsaro.mobilepoker.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class GiftUIData extends RecyclerData {

    private final int type;
    private final int amountTotal;
    private final int pointsRequired;
    private final int amountRemaining;
    private final String expiration;
    private final int progress;
    private final int data;
    private final CurrencyData currencyData;
    private final PlayerBalanceData pointsBalance;

    private GiftUIData(GiftData giftData, CurrencyData currencyData, PlayerBalanceData pointsBalance) {
        // The gift's id goes to RecyclerData. GiftsFragment later reads it through getIntId for
        // unlock requests.
        super(giftData.getId());
        this.type = giftData.getType();
        this.amountTotal = giftData.getAmountTotal();
        this.pointsRequired = giftData.getPointsRequired();
        this.progress = giftData.getProgress();
        this.data = giftData.getData();
        this.amountRemaining = giftData.getAmountRemaining();
        this.expiration = giftData.getExpiration();
        this.currencyData = currencyData;
        this.pointsBalance = pointsBalance;
    }

    public static GiftUIData create(GiftData giftData, CurrencyData currencyData, PlayerBalanceData pointsBalance) {
        return new GiftUIData(giftData, currencyData, pointsBalance);
    }

    /**
     * A null list gives null, and an empty list gives an empty list. All the rows share the same
     * currency and balance objects.
     */
    public static List<GiftUIData> create(List<GiftData> data, CurrencyData currencyData, PlayerBalanceData pointsBalance) {
        if (data == null) {
            return null;
        }

        List<GiftUIData> result = new ArrayList<>();
        for (GiftData giftData : data) {
            result.add(new GiftUIData(giftData, currencyData, pointsBalance));
        }
        return result;
    }

    public PlayerBalanceData getPointsBalance() {
        return pointsBalance;
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    public int getAmountTotal() {
        return amountTotal;
    }

    public int getPointsRequired() {
        return pointsRequired;
    }

    public int getAmountRemaining() {
        return amountRemaining;
    }

    public int getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }

    public int getData() {
        return data;
    }

    public Date getExpirationDate() {
        // The date is parsed again on each call.
        Date date = DateUtil.parseDate(expiration);
        Date now = new Date();
        // Null is returned unless the expiry is strictly after the current time, so a past expiry
        // hides the expiry icon in GiftsFragment.
        return date.after(now) ? date : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GiftUIData giftUIData = (GiftUIData) o;
        // The currency, the points balance and the RecyclerData id are not compared, so rows that
        // differ only in those compare equal.
        return type == giftUIData.type
                && amountTotal == giftUIData.amountTotal
                && pointsRequired == giftUIData.pointsRequired
                && progress == giftUIData.progress
                && data == giftUIData.data
                && amountRemaining == giftUIData.amountRemaining
                && Objects.equals(expiration, giftUIData.expiration);
    }

    @Override
    public int hashCode() {
        // These are the same fields equals compares, which keeps equal rows' hashes equal.
        return Objects.hash(type, amountTotal, pointsRequired, progress, data, amountRemaining, expiration);
    }
}
