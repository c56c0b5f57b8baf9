package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Redraws the player's cards after the sort order changed.
 */
public interface CardSortCallback extends Callback {

    void sortCards(TableData tableData, PlayerData player, CardConfig cardConfig);
}
