/*
 * Jackson fills this from the IdPlayer and SeventyTwoAmount JSON keys rather than from a
 * ServerMessageData. It has getters only, so it is read after binding.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * One player's 7-2 side game amount.
 */
public class SeventyTwoInfo extends BaseObject implements Serializable {
    @JsonProperty("IdPlayer")
    private int idPlayer;
    @JsonProperty("SeventyTwoAmount")
    private long seventyTwoAmount;

    public int getIdPlayer() {
        return idPlayer;
    }

    public long getSeventyTwoAmount() {
        return seventyTwoAmount;
    }
}
