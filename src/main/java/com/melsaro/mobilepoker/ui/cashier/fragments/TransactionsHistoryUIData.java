/*
 * Turns the server's transaction history into rows for the cashier list. create copies each
 * TransactionsHistoryData into a row once, by value, so later changes to the source object never
 * reach a row already built. equals and hashCode cover the id and every shown field, which lets
 * the list's differ keep a row in place by its id and redraw it only when a shown value has
 * changed.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import com.melsaro.mobilepoker.ui.cashier.TransactionsHistoryData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A row of the cashier history, copied from one TransactionsHistoryData; the transaction id is the
 * row id.
 */
public class TransactionsHistoryUIData extends RecyclerData {

    private final String date;
    private final int type;
    private final String extraInfo;
    private final long amount;
    private final int status;

    /**
     * Private, so rows are only made through create. Every field is read here once and is final.
     */
    private TransactionsHistoryUIData(TransactionsHistoryData data) {
        super(data.getId());
        date = data.getDate();
        type = data.getType();
        extraInfo = data.getExtraInfo();
        amount = data.getAmount();
        status = data.getStatus();
    }

    /**
     * One row per transaction, in the server's order; a null list gives null, which the adapter
     * shows as the empty row.
     */
    public static List<TransactionsHistoryUIData> create(List<TransactionsHistoryData> transactions) {
        if (transactions == null) {
            return null;
        }
        List<TransactionsHistoryUIData> result = new ArrayList<>();
        // A null element in a non-null list fails in the constructor with a NullPointerException.
        // Rows keep the input order and are neither sorted nor de-duplicated.
        for (TransactionsHistoryData transaction : transactions) {
            result.add(new TransactionsHistoryUIData(transaction));
        }
        return result;
    }

    public String getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public long getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransactionsHistoryUIData that = (TransactionsHistoryUIData) o;
        // The ids are longs and compare by value. If only the status differs, equals is false, so
        // the differ rebinds that row where it is (same id) instead of removing and inserting it.
        return getId() == that.getId()
                && type == that.type
                && amount == that.amount
                && status == that.status
                && Objects.equals(date, that.date)
                && Objects.equals(extraInfo, that.extraInfo);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal rows always hash alike.
        return Objects.hash(getId(), date, type, extraInfo, amount, status);
    }
}
