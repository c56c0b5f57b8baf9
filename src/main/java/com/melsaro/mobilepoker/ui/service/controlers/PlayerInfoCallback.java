package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;

/**
 * Opens a seated player's details, and shows or hides the cards a player folded.
 */
public interface PlayerInfoCallback extends Callback {

    void onPlayerInfo(boolean mine, String idMember, PlayerData player, String playerNote, int speed, CurrencyData currency, int showVip);

    void onShowFoldedCards(PlayerData player, CardConfig cardConfig, boolean shouldEnlarge);
}
