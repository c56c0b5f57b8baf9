package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;

/**
 * Told when a player's emoticons were muted or unmuted at a table.
 */
public interface MuteEmoticonsCallback extends Callback {

    void onPlayerMuteUnmute(PlayerData player, int tableId);
}
