package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellExecutedData;

/**
 * "BountySpellExecuted": the outcome of a bounty spell that was cast at a table.
 */
public class SpellExecutedResponse extends MessageResponse {

    @JsonProperty("data")
    private SpellExecutedData data;

    public SpellExecutedData getData() {
        return data;
    }
}
