/*
 * Immutable set of lobby filter values for one table type, so one request can carry any subset of
 * changes. For example, hideFull 1 with every other value -1 switches on hiding full tables and
 * leaves the other filters alone.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.Serializable;

/**
 * A change of the lobby filters of one table type. Every value is -1 when it stays as it is;
 * the three flags are 1 for on and 0 for off.
 */
public class LocalUpdateFilterData extends BaseObject implements Serializable {

    private final TableType tableType;
    /**
     * hideEmpty, hideFull and showPrivate are the three flags, each 1, 0 or -1.
     */
    private final int hideEmpty;
    private final int hideFull;
    private final int showPrivate;
    /**
     * limit, speed, stake and variant are choices rather than flags. Values other than -1 are not
     * explained here and are passed on as given.
     */
    private final int limit;
    private final int speed;
    private final int stake;
    private final int variant;

    public LocalUpdateFilterData(TableType tableType, int hideEmpty, int hideFull, int showPrivate, int limit, int speed, int stake, int variant) {
        this.tableType = tableType;
        this.hideEmpty = hideEmpty;
        this.hideFull = hideFull;
        this.showPrivate = showPrivate;
        this.limit = limit;
        this.speed = speed;
        this.stake = stake;
        this.variant = variant;
    }

    public TableType getTableType() {
        return tableType;
    }

    public int getHideEmpty() {
        return hideEmpty;
    }

    public int getHideFull() {
        return hideFull;
    }

    public int getShowPrivate() {
        return showPrivate;
    }

    public int getLimit() {
        return limit;
    }

    public int getSpeed() {
        return speed;
    }

    public int getStake() {
        return stake;
    }

    public int getVariant() {
        return variant;
    }
}
