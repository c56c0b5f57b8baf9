/*
 * Limits rabbit-hunting messages to the active table and turns them into three screen actions.
 * Offer, free-hunt and prize messages all go to dispatchOffer, which sends the whole TableData. A
 * started hunt is resolved to the player at that table. A hide message only needs the table to be
 * active. getActiveTable is the shared gate: a message for another table, or for an active table
 * missing from PokerData, is dropped.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.FreeRabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HideRabbitHuntingButtonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingPrizeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StartedRabbitHuntingData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Shows rabbit hunting on the active table: the offer (with its free hunts and prize), who
 * started a hunt, and the end of the offer.
 */
public class RabbitHuntingController extends DefaultController<RabbitHuntingCallback> {
    private final PokerData pokerData;

    public RabbitHuntingController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleRabbitHunting(RabbitHuntingData data) {
        dispatchOffer(data.getTableId());
    }

    @Override
    protected void handleFreeRabbitHunting(FreeRabbitHuntingData data) {
        dispatchOffer(data.getTableId());
    }

    @Override
    protected void handleRabbitHuntingPrize(RabbitHuntingPrizeData data) {
        dispatchOffer(data.getIdTable());
    }

    @Override
    protected void handleStartedRabbitHunting(StartedRabbitHuntingData data) {
        TableData tableData = getActiveTable(data.getTableId());
        if (tableData != null) {
            // A player id that is not found among the table's players sends nothing.
            PlayerData player = tableData.getPlayer(data.getIdPlayer());
            if (player != null) {
                dispatchData(callback -> callback.rabbitHuntingStarted(player));
            }
        }
    }

    @Override
    protected void handleHideRabbitHunting(HideRabbitHuntingButtonData data) {
        if (getActiveTable(data.getTableId()) != null) {
            dispatchData(RabbitHuntingCallback::hideRabbitHuntingButton);
        }
    }

    private void dispatchOffer(int tableId) {
        TableData tableData = getActiveTable(tableId);
        if (tableData != null) {
            dispatchData(callback -> callback.offerRabbitHunting(tableData));
        }
    }

    private TableData getActiveTable(int tableId) {
        // Example: with active table 7, a message for table 7 returns its TableData, or null if
        // PokerData lacks it. A message for table 3 returns null without any lookup.
        return tableId == pokerData.getActiveTableId() ? pokerData.getTableData(tableId) : null;
    }
}
