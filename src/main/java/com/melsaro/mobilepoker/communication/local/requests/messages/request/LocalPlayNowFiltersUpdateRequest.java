/*
 * Carries the three play-now lobby choices (game type, number of players and buy-in) to the
 * handler as a LOCAL_PLAY_NOW_FILTERS_UPDATE_MESSAGE request wrapped in
 * LocalPlayNowFiltersUpdateData.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayNowFiltersUpdateData;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.GameType;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.NumberOfPlayer;

public class LocalPlayNowFiltersUpdateRequest extends LocalMessageRequest {

    private LocalPlayNowFiltersUpdateRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * The only way to build one, since the constructor is private; the three values go to the data
     * object unchanged and in the same order.
     */
    public static LocalMessageRequest create(GameType gameType, NumberOfPlayer numberOfPlayer, BuyIn buyIn) {
        return new LocalPlayNowFiltersUpdateRequest(LocalRequestType.LOCAL_PLAY_NOW_FILTERS_UPDATE_MESSAGE, new LocalPlayNowFiltersUpdateData(gameType, numberOfPlayer, buyIn));
    }
}
