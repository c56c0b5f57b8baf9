/*
 * Supplies a fixed table summary for the hand-replay view through the TableSummariesData
 * interface. Most getters return constants and most setters do nothing; only the name, currency
 * and seat count hold state. update also does nothing, so summary updates never change it.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;

public class HandReplaySummariesData implements TableSummariesData<HandReplaySummariesData> {

    private int currencyId;
    private String name = "Hand-Replay";
    /**
     * setMaxSeats changes only getMaxSeatsPerTable, while getMaxPlayers keeps returning 10.
     */
    private int maxSeats = 10;

    @Override
    public int getMaxSeatsPerTable() {
        return maxSeats;
    }

    @Override
    public void update(HandReplaySummariesData updatedSummary) {
        //noop
    }

    @Override
    public int getId() {
        // Every instance reports the same TableData constant as its id, whatever name or currency
        // it holds.
        return TableData.HAND_REPLAY_TABLE_ID;
    }

    @Override
    public int getVariant() {
        // The variant, type and blind are all reported as -1, and the limit, speed, stake and ante
        // as 0.
        return -1;
    }

    @Override
    public boolean isHiLo() {
        return false;
    }

    @Override
    public int getLimit() {
        return 0;
    }

    @Override
    public int getType() {
        return -1;
    }

    @Override
    public int getSpeed() {
        return 0;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public long getAnte() {
        return 0;
    }

    @Override
    public void setAnte(long ante) {
        //noop
    }

    @Override
    public int getStake() {
        return 0;
    }

    @Override
    public int getMaxPlayers() {
        return 10;
    }

    @Override
    public void setPlayerCount(int playerCount) {
        //noop
    }

    @Override
    public void setIsLocked(boolean isLocked) {
        //noop
    }

    /**
     * Reports no password, and setPassword ignores its argument, so hasPassword stays false.
     */
    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public boolean hasPassword() {
        return false;
    }

    @Override
    public void setPassword(String password) {
        //noop
    }

    @Override
    public boolean playerAgeRating() {
        return false;
    }

    @Override
    public void setVariant(int variant) {
        //noop
    }

    @Override
    public boolean isImSitOnTheTable() {
        // Always reports the player as seated, and the setter below cannot change that.
        return true;
    }

    @Override
    public void setImSitOnTheTable(boolean imSitOnTheTable) {
        //noop
    }

    @Override
    public boolean isStraddle() {
        return false;
    }

    @Override
    public boolean isFast() {
        return false;
    }

    @Override
    public long getBlind() {
        return -1;
    }

    @Override
    public boolean canTip() {
        return false;
    }

    @Override
    public int getCurrency() {
        // The currency is the only numeric field that round-trips through its setter, and it
        // starts at 0.
        return currencyId;
    }

    @Override
    public void setCurrency(int currency) {
        this.currencyId = currency;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean playerProfitabilityRating() {
        return false;
    }

    @Override
    public String playerRatingDescription() {
        return "";
    }

    public void setMaxSeats(final int maxSeats) {
        this.maxSeats = maxSeats;
    }
}
