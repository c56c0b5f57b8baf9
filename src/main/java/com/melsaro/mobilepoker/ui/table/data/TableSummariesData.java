package com.melsaro.mobilepoker.ui.table.data;

import java.io.Serializable;

/**
 * What the lobby and the table know of any table or tournament listed in the lobby, whatever its
 * type. T is the implementing class, so update takes a newer summary of the same kind.
 */
public interface TableSummariesData<T extends TableSummariesData<T>> extends Serializable {

    /**
     * Copies the values of a newer summary of the same table into this one.
     */
    void update(T updatedSummary);

    int getId();

    String getName();

    /**
     * A TableType value.
     */
    int getType();

    /**
     * A ring (cash game) table of the lobby's ring tab.
     */
    default boolean isRing() {
        return getType() == TableType.RING.getValue();
    }

    /**
     * A sit & go, spin & go or scheduled tournament.
     */
    default boolean isAnyTournament() {
        int type = getType();
        return type == TableType.SIT_N_GO.getValue()
                || type == TableType.TOURNAMENT.getValue()
                || type == TableType.SPIN_N_GO.getValue();
    }

    int getCurrency();

    void setCurrency(int currency);

    int getVariant();

    void setVariant(int variant);

    boolean isHiLo();

    int getLimit();

    /**
     * A mixed table changes its limit with each game of the rotation; other tables ignore this.
     */
    default void setLimit(int limit) {
    }

    int getSpeed();

    boolean isFast();

    int getStake();

    long getBlind();

    long getAnte();

    void setAnte(long ante);

    int getMaxPlayers();

    int getMaxSeatsPerTable();

    void setPlayerCount(int playerCount);

    boolean isStraddle();

    boolean canTip();

    boolean hasPassword();

    String getPassword();

    void setPassword(String password);

    /**
     * A table with a password stays locked until the password is accepted.
     */
    boolean isLocked();

    void setIsLocked(boolean isLocked);

    boolean isImSitOnTheTable();

    void setImSitOnTheTable(boolean imSitOnTheTable);

    /**
     * The run-it-twice choice made for this table; tables that cannot run twice ignore it.
     */
    default void setRun2Times(int run2Times) {
    }

    boolean playerAgeRating();

    boolean playerProfitabilityRating();

    String playerRatingDescription();
}
