package com.melsaro.mobilepoker.model;

import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;

import java.util.Comparator;

public class PokerTableSummariesDataSetComparator implements Comparator<TableSummariesData<?>> {

    @Override
    public int compare(TableSummariesData<?> o1, TableSummariesData<?> o2) {
        // Null items sort last. Otherwise the order is ascending id, the same key
        // TableSummariesPokerDataSet uses for sameness.
        if (o1 == null) {
            return 1;
        } else if (o2 == null) {
            return -1;
        }

        return Integer.compare(o1.getId(), o2.getId());
    }
}
