/*
 * Passes bounty award and collect messages to callbacks only when they belong to the table the
 * player is looking at, adding that table's data, its card look and the HTTP server address. Both
 * handlers share getActiveTable, which reads the active id from PokerData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Shows ring bounties paid from and into the bounty pot on the active table.
 */
public class DealerBountyController extends DefaultController<DealerBountyCallback> {
    private final PokerData pokerData;

    public DealerBountyController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleBountyRingAward(BountyRingData data) {
        TableData tableData = getActiveTable(data.getTableId());
        if (tableData != null) {
            // Built before dispatch so the lambda captures finished values.
            CardConfig cardConfig = CardConfigs.create(tableData, pokerData);
            String serverHttp = pokerData.getServerConfigData().getServerHttp();
            dispatchData(callback -> callback.bountyAwarded(tableData, data, cardConfig, serverHttp));
        }
    }

    @Override
    protected void handleBountyRingCollect(BountyRingData data) {
        TableData tableData = getActiveTable(data.getTableId());
        if (tableData != null) {
            CardConfig cardConfig = CardConfigs.create(tableData, pokerData);
            String serverHttp = pokerData.getServerConfigData().getServerHttp();
            dispatchData(callback -> callback.bountyCollected(tableData, data, cardConfig, serverHttp));
        }
    }

    private TableData getActiveTable(int tableId) {
        // With table 7 active, a bounty for table 3 gets null here and nothing is dispatched; for
        // table 7 the stored table data is returned.
        return tableId == pokerData.getActiveTableId() ? pokerData.getTableData(tableId) : null;
    }
}
