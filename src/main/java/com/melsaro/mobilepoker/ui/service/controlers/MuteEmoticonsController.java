/*
 * Handles three server messages about muted emoticons: the answer to a mute request, the answer to
 * an unmute request, and a muted player joining a table. Each path ends in dispatchPlayer. That
 * method looks the player up in PokerData and sends that PlayerData object together with the table
 * id.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MuteUnmutePlayerResponseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MutedPlayerJoinsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Tells the table and the player dialog when a player's emoticons were muted or unmuted.
 */
public class MuteEmoticonsController extends DefaultController<MuteEmoticonsCallback> {
    private final PokerData pokerData;

    public MuteEmoticonsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleMutePlayerResponse(MuteUnmutePlayerResponseData data) {
        dispatchMuteState(data);
    }

    @Override
    protected void handleUnmutePlayerResponse(MuteUnmutePlayerResponseData data) {
        dispatchMuteState(data);
    }

    /**
     * A muted player joining carries no success flag, so it goes straight to the lookup.
     */
    @Override
    protected void handleMutedPlayerJoinsData(MutedPlayerJoinsData data) {
        dispatchPlayer(data.getTableId(), data.getPlayerId());
    }

    /**
     * A refused request changed nothing, so nothing is sent.
     */
    private void dispatchMuteState(MuteUnmutePlayerResponseData data) {
        if (data.isSuccess()) {
            dispatchPlayer(data.getTableId(), data.getPlayerId());
        }
    }

    private void dispatchPlayer(int tableId, int playerId) {
        // When PokerData has no player with this id at this table, nothing is sent.
        PlayerData player = pokerData.getPlayer(tableId, playerId);
        if (player != null) {
            dispatchData(callback -> callback.onPlayerMuteUnmute(player, tableId));
        }
    }
}
