package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayAgainConsumeData;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalConsumePlayAgainTournamentRequest extends LocalMessageRequest {

    private LocalConsumePlayAgainTournamentRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * The constructor is private, so this factory is the only way to build the request. The data
     * carries the id of the table the player was eliminated at.
     */
    public static LocalMessageRequest create(int tableId) {
        return new LocalConsumePlayAgainTournamentRequest(LocalRequestType.LOCAL_CONSUME_PLAY_AGAIN_TOURNAMENT,
                new LocalPlayAgainConsumeData(tableId));
    }
}
