/*
 * Orders table information by id ascending and puts a null entry after any non-null one.
 * Integer.compare avoids the overflow that subtracting ids could cause.
 */
package com.melsaro.mobilepoker.model;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;

import java.util.Comparator;

public class TableInformationDataSetComparator implements Comparator<TableInformationData> {

    @Override
    public int compare(TableInformationData o1, TableInformationData o2) {
        if (o1 == null) {
            return 1;
        } else if (o2 == null) {
            return -1;
        }

        return Integer.compare(o1.getId(), o2.getId());
    }
}
