package com.melsaro.mobilepoker.ui.recentTableBar;

import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.List;
import java.util.Objects;

/**
 * One open table in the recent table bar: its name or the player's cards, and the flags that pick
 * the notifications shown on it. The id is the table id.
 */
public class RecentTableUIData extends RecyclerData {

    private final int tableId;
    private final List<CardUIData> cardDataList;
    private final String tableName;
    private final boolean active;
    private final boolean myTurn;
    private final boolean fold;
    private final boolean sitOut;
    private final boolean addOnActive;

    /**
     * @param cards the player's cards, or null when the player has none at this table
     */
    public RecentTableUIData(int tableId, List<CardUIData> cards, String tableName, boolean active,
                             boolean myTurn, boolean fold, boolean sitOut, boolean addOnActive) {
        super(tableId);
        this.tableId = tableId;
        this.cardDataList = cards;
        this.tableName = tableName;
        this.active = active;
        this.myTurn = myTurn;
        this.fold = fold;
        this.sitOut = sitOut;
        this.addOnActive = addOnActive;
    }

    public int getTableId() {
        return tableId;
    }

    public List<CardUIData> getCardDataList() {
        return cardDataList;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * True for the table the player is looking at.
     */
    public boolean isActive() {
        return active;
    }

    public boolean isMyTurn() {
        return myTurn;
    }

    public boolean isFold() {
        return fold;
    }

    public boolean isSitOut() {
        return sitOut;
    }

    public boolean isAddOnActive() {
        return addOnActive;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecentTableUIData that = (RecentTableUIData) o;
        return tableId == that.tableId &&
                active == that.active &&
                myTurn == that.myTurn &&
                fold == that.fold &&
                sitOut == that.sitOut &&
                addOnActive == that.addOnActive &&
                Objects.equals(cardDataList, that.cardDataList) &&
                Objects.equals(tableName, that.tableName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tableId, cardDataList, tableName, active, myTurn, fold, sitOut, addOnActive);
    }
}
