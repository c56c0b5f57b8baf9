/*
 * Lets controllers drive card marking and replacement in draw games on the table screen. The calls
 * that draw cards come with the table data, card configuration and server address they need, while
 * the others carry only counts, flags and a player id.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Card selection and replacement in draw games on the active table.
 */
public interface TripleDrawTableCallback extends Callback {

    void selectCard(TableData tableData, int index, boolean isSelected, CardConfig cardConfig, String serverHttp);

    void discardCardCountChanged(int selectedCount);

    void discardSelectedCards(int playerId, int selectedCount, boolean isMove);

    void playerReplacedCards(PlayerData player, TableData tableData, CardConfig cardConfig, String serverHttp);
}
