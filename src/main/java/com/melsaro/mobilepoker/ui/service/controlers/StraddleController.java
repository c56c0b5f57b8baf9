/*
 * Turns three server events (the player's private data, a posted straddle and a hand start) into
 * one straddle redraw for the active table. Each handler passes its table id to dispatchStraddle,
 * which drops events for any other table.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStartData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerPrivateData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Tells the active table when its straddle state changed: the player's straddle setting or a
 * posted straddle.
 */
public class StraddleController extends DefaultController<StraddleCallback> {
    private final PokerData pokerData;

    public StraddleController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerPrivateData(PlayerPrivateData data) {
        dispatchStraddle(data.getTableId());
    }

    @Override
    protected void handleBidStraddle(PlayerBidActionData data) {
        dispatchStraddle(data.getTableId());
    }

    @Override
    protected void handleHandStart(HandStartData data) {
        // A hand start names its table through getIdTable, while the other two messages use
        // getTableId.
        dispatchStraddle(data.getIdTable());
    }

    private void dispatchStraddle(int tableId) {
        // Events for background tables are dropped here, so the callback only ever receives the
        // active table.
        if (tableId != pokerData.getActiveTableId()) {
            return;
        }
        TableData tableData = pokerData.getTableData(tableId);
        // No dispatch happens when PokerData holds no data for the active id.
        if (tableData != null) {
            dispatchData(callback -> callback.onStraddleStatusChanged(tableData));
        }
    }
}
