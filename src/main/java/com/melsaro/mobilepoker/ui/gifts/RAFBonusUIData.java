/*
 * Turns referral bonus records from the server into immutable rows for a recycler list. Each row
 * copies the member, progress, currency, unlock state and expected amount, and wraps an optional
 * referrer gift as GiftUIData. The static create method numbers the rows, and the stored
 * CurrencyData is used only to format amounts for display.
 */
package com.melsaro.mobilepoker.ui.gifts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RAFBonusUIData extends RecyclerData {

    private final int idMember;
    private final String username;
    private final int progress;
    private final int currency;
    private final boolean unlocked;
    private final int expectedAmount;
    @Nullable
    private final GiftUIData referrerGift;
    private final CurrencyData currencyData;

    /**
     * Wraps the referrer gift only when the record has one; otherwise referrerGift stays null,
     * which the view code checks before using it.
     */
    protected RAFBonusUIData(long id, @NonNull RAFBonusData data, CurrencyData currencyData, PlayerBalanceData playerBalanceData) {
        super(id);
        this.idMember = data.getIdMember();
        this.username = data.getUsername();
        this.progress = data.getProgress();
        this.currency = data.getCurrency();
        this.unlocked = data.isUnlocked();
        this.expectedAmount = data.getExpectedAmount();
        this.currencyData = currencyData;
        this.referrerGift = data.getReferrerGift() != null
                ? GiftUIData.create(data.getReferrerGift(), currencyData, playerBalanceData) : null;
    }

    /**
     * A null input list gives null rather than an empty list. Row ids are positions in the input
     * starting at 0, so three records get ids 0, 1 and 2, and the same list sent again yields the
     * same ids.
     */
    public static List<RAFBonusUIData> create(List<RAFBonusData> data, CurrencyData currencyData, PlayerBalanceData playerBalanceData) {
        if (data == null) {
            return null;
        }

        List<RAFBonusUIData> result = new ArrayList<>();
        long id = 0;
        for (RAFBonusData bonusData : data) {
            result.add(new RAFBonusUIData(id, bonusData, currencyData, playerBalanceData));
            id++;
        }
        return result;
    }

    public int getIdMember() {
        return idMember;
    }

    public String getUsername() {
        return username;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public int getExpectedAmount() {
        return expectedAmount;
    }

    public int getCurrency() {
        return currency;
    }

    @Nullable
    public GiftUIData getReferrerGift() {
        return referrerGift;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RAFBonusUIData that = (RAFBonusUIData) o;
        // Compares only the copied display fields and the gift. Neither currencyData nor the row
        // id passed to the constructor takes part, so two rows can be equal while formatting
        // amounts with different currencies.
        return idMember == that.idMember &&
                progress == that.progress &&
                expectedAmount == that.expectedAmount &&
                currency == that.currency &&
                unlocked == that.unlocked &&
                Objects.equals(username, that.username) &&
                Objects.equals(referrerGift, that.referrerGift);
    }

    @Override
    public int hashCode() {
        return Objects.hash(idMember, username, progress, expectedAmount, currency, referrerGift, unlocked);
    }

    /**
     * Formats any amount through the stored currency, for example the expected amount shown on a
     * row.
     */
    public String getUserFriendlyValue(int amount) {
        return currencyData.getUserFriendlyValue(amount);
    }
}
