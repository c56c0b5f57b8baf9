/*
 * Builds a LOCAL_PLAYER_SHOW_FOLDED_CARDS request holding a player, a show flag and a table id in
 * LocalPlayerShowFoldedCardsData.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayerShowFoldedCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalPlayerShowFoldedCardsRequest extends LocalMessageRequest {

    private LocalPlayerShowFoldedCardsRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * The only factory, because the constructor is private; one call serves both showing and
     * hiding, with show choosing between them, and tableId tells the handler which table the
     * request concerns.
     */
    public static LocalMessageRequest create(PlayerData playerData, boolean show, int tableId) {
        return new LocalPlayerShowFoldedCardsRequest(LocalRequestType.LOCAL_PLAYER_SHOW_FOLDED_CARDS, new LocalPlayerShowFoldedCardsData(playerData, show, tableId));
    }
}
