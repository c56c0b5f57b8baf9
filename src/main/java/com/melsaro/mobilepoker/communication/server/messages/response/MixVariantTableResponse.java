/*
 * Delivers the new variant of a mixed table as one object decoded from the data key. getData
 * passes it on without copying or checks.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.MixVariantTableData;

/**
 * "MixTableVariantUpdate": the variant a mixed table switched to.
 */
public class MixVariantTableResponse extends MessageResponse {

    @JsonProperty("data")
    private MixVariantTableData data;

    public MixVariantTableData getData() {
        return data;
    }
}
