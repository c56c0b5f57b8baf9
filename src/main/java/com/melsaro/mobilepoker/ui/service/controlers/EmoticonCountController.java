/*
 * Forwards free-emoticon counts to registered callbacks, but only for the table PokerData reports
 * as active. On a table switch, the count stored in the newly active table's TableData is resent,
 * so the display follows the table being shown.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmoticonCountData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Shows how many free emoticons are left on the active table.
 */
public class EmoticonCountController extends DefaultController<EmoticonCountCallback> {
    private final PokerData pokerData;

    public EmoticonCountController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleEmoticonCountData(EmoticonCountData data) {
        // Counts for background tables are dropped; for example, a count for table 7 while table 3
        // is active is never shown.
        if (data.getTableId() == pokerData.getActiveTableId()) {
            dispatchData(callback -> callback.onEmoticonCount(data.getCount()));
        }
    }

    @Override
    protected void handleSwitchTable(int tableId) {
        // Each table has its own count.
        TableData tableData = pokerData.getActiveTable();
        // With no active table, nothing is sent.
        if (tableData != null) {
            int count = tableData.getEmoticonCount();
            dispatchData(callback -> callback.onEmoticonCount(count));
        }
    }
}
