/*
 * Holds table information entries where an entry with the same id as a stored one replaces it,
 * whatever its other fields. Order comes from the given comparator.
 */
package com.melsaro.mobilepoker.model;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;

import java.util.Comparator;

public class TableInformationPokerDataSet extends PokerDataSet<TableInformationData> {

    public TableInformationPokerDataSet(Comparator<? super TableInformationData> comparator) {
        super(comparator);
    }

    @Override
    protected boolean areItemsSame(TableInformationData item1, TableInformationData item2) {
        return item1.getId() == item2.getId();
    }
}
