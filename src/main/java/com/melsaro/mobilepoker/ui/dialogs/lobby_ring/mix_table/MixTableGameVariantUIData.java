/*
 * Holds one game variant of a mix table as a list row: the variant, limit, blind, ante and
 * bring-in copied from the server data, plus the currency used to format them. create turns the
 * server list into rows whose item ids follow list order. equals and hashCode compare only the
 * five game values.
 */
package com.melsaro.mobilepoker.ui.dialogs.lobby_ring.mix_table;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableGameVariantData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MixTableGameVariantUIData extends RecyclerData {

    private final int variant;
    private final int limit;
    private final long blind;
    private final long ante;
    private final long bringIn;
    private final CurrencyData currencyData;

    protected MixTableGameVariantUIData(long itemId, MixTableGameVariantData variantData, CurrencyData currencyData) {
        super(itemId);

        this.variant = variantData.getVariant();
        this.limit = variantData.getLimit();
        this.blind = variantData.getBlind();
        this.ante = variantData.getAnte();
        this.bringIn = variantData.getBringIn();
        this.currencyData = currencyData;
    }


    /**
     * Returns null for null input. Otherwise it returns one item per entry with ids 0, 1, 2 and so
     * on, so a table with three variants gets ids 0 to 2.
     */
    public static List<MixTableGameVariantUIData> create(List<MixTableGameVariantData> data, CurrencyData currencyData) {

        if (data == null) return null;

        List<MixTableGameVariantUIData> uiData = new ArrayList<>();

        long index = 0;
        for (MixTableGameVariantData variantData : data) {
            uiData.add(new MixTableGameVariantUIData(index, variantData, currencyData));
            index++;
        }
        return uiData;
    }

    public int getVariant() {
        return variant;
    }

    public int getLimit() {
        return limit;
    }

    public long getBlind() {
        return blind;
    }

    public long getAnte() {
        return ante;
    }

    public long getBringIn() {
        return bringIn;
    }

    /**
     * Formats any amount through the shared currency; the dialog uses it for the ante, the
     * bring-in and both blind figures.
     */
    public String getUserFriendlyValue(long value) {
        return currencyData.getUserFriendlyValue(value);
    }

    /**
     * Currency and item id take no part in equality, so two rows with the same game values compare
     * equal even when their currencies differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MixTableGameVariantUIData that = (MixTableGameVariantUIData) o;
        return variant == that.variant &&
                limit == that.limit &&
                blind == that.blind &&
                ante == that.ante &&
                bringIn == that.bringIn;
    }

    @Override
    public int hashCode() {
        return Objects.hash(variant, limit, blind, ante, bringIn);
    }
}
