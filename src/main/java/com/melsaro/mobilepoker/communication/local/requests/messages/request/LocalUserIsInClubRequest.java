/*
 * Builds a LOCAL_USER_JOINED_LEFT_CLUB request holding one isInClub flag in LocalUserIsInClubData;
 * joining and leaving share this type and differ only by the flag, and create is the only factory.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserIsInClubData;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalUserIsInClubRequest extends LocalMessageRequest {

    private LocalUserIsInClubRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    public static LocalMessageRequest create(boolean isInClub) {
        return new LocalUserIsInClubRequest(LocalRequestType.LOCAL_USER_JOINED_LEFT_CLUB, new LocalUserIsInClubData(isInClub));
    }
}
