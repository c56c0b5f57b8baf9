/*
 * Bundles a player's PlayerData, a flag for whether it is the user, a note with its colour id, the
 * currency data and the table id into LocalPlayerInfoData, tagged LOCAL_PLAYER_INFO_MESSAGE.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayerInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalPlayerInfoRequest extends LocalMessageRequest {

    private LocalPlayerInfoRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * Sole factory, as the constructor is private; all six arguments are forwarded unchanged and
     * in order to the data constructor.
     */
    public static LocalMessageRequest create(boolean isMe, PlayerData playerData, String note, int noteColorId, CurrencyData currencyData, int tableId) {
        return new LocalPlayerInfoRequest(LocalRequestType.LOCAL_PLAYER_INFO_MESSAGE, new LocalPlayerInfoData(isMe, playerData, note, noteColorId, currencyData, tableId));
    }
}
