package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The reply to a gift unlock request ("GiftUnlocked"): the gift that was unlocked.
 */
public class GiftUnlockedData implements Serializable {

    @JsonProperty("IdGift")
    private int idGift;

    public int getIdGift() {
        return idGift;
    }
}
