/*
 * Holds table summaries of any data type, where an item replaces a stored one whose getId()
 * matches under ==.
 */
package com.melsaro.mobilepoker.model;

import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;

import java.util.Comparator;

public class TableSummariesPokerDataSet<T extends TableSummariesData<?>> extends PokerDataSet<T> {

    public TableSummariesPokerDataSet(Comparator<? super TableSummariesData<?>> comparator) {
        super(comparator);
    }

    @Override
    protected boolean areItemsSame(T item1, T item2) {
        return item1.getId() == item2.getId();
    }
}
