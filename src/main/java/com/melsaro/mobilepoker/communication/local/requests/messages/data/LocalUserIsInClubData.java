package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Whether the player is now a member of a club.
 */
public class LocalUserIsInClubData extends BaseObject implements Serializable {

    private final boolean isInClub;

    public LocalUserIsInClubData(boolean isInClub) {
        this.isInClub = isInClub;
    }

    public boolean getIsInClub() {
        return isInClub;
    }
}
