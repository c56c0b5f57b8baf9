package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCardSortData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Redraws the player's cards on the active table after the sort order changed.
 */
public class CardSortController extends DefaultController<CardSortCallback> {
    private final PokerData pokerData;

    public CardSortController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleLocalCardSort(LocalCardSortData data) {
        TableData tableData = pokerData.getActiveTable();
        if (tableData == null) {
            return;
        }
        PlayerData myData = tableData.getMyData();
        if (myData != null) {
            // PokerDataController has stored the new order, which the config picks up.
            CardConfig cardConfig = CardConfigs.create(tableData, pokerData);
            dispatchData(callback -> callback.sortCards(tableData, myData, cardConfig));
        }
    }
}
