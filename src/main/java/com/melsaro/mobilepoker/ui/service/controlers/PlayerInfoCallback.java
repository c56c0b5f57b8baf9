package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;

/**
 * Opens a seated player's details, and shows or hides the cards a player folded.
 */
public interface PlayerInfoCallback extends Callback {

    void onPlayerInfo(boolean isMe, String avatarServerUrl, PlayerData player, String note, int noteColorId, CurrencyData currency, int tableId);

    void onShowFoldedCards(PlayerData player, CardConfig cardConfig, boolean shouldEnlarge);
}
